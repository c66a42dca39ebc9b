/*
 * Takes the country from the default Locale, not from a location service, so it follows the
 * device's language and region settings and may be empty. The request and the dialog are handled
 * by ErrorCustom.onServerError.
 */
package app.ralrelin.official.app;

import android.app.Activity;

import app.ralrelin.official.utils.SharedPrefManager;

import java.util.Locale;

/**
 * Sends the device's country (from its locale) to the server; a country that the server does not
 * allow gets its message in a dialog whose OK finishes the activity.
 */
public class GeoLocationTask {

    public GeoLocationTask(Activity activity) {
        ErrorCustom.onServerError(activity, "https://quiz-api.example/api/v2/geo-location.php"
                + SharedPrefManager.getInstance(activity).getUsernameHash()
                + "&country=" + Locale.getDefault().getCountry());
    }
}
