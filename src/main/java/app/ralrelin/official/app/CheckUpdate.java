/*
 * Reads versionCode from the installed package and hands the check to ErrorCustom.onServerError,
 * which does the request, shows the dialog and finishes the activity.
 */
package app.ralrelin.official.app;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Sends the app's versionCode to the server; an outdated version gets the server's message in a
 * dialog whose OK finishes the activity.
 */
public class CheckUpdate {

    public CheckUpdate(Activity activity) {
        // This stays 0 if the package lookup fails, and 0 is then sent as the version.
        int version = 0;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ErrorCustom.onServerError(activity, "https://quiz-api.example/api/v2/check-update.php?version=" + version);
    }
}
