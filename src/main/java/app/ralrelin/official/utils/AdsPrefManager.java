/*
 * Keeps three ad-related strings in a private SharedPreferences file through one shared instance.
 * The storeAd methods write the strings as given, and the matching getters read them back and
 * Base64-decode them, so callers must store Base64 text. A separate integer flag records whether
 * the banner value has been saved, and clear wipes every entry at once.
 */
package app.ralrelin.official.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class AdsPrefManager {

    private static final String SHARED_PREF_NAME = "mnjni";
    /**
     * Holds the Context from the first getInstance call; every later call reuses it and ignores
     * its own argument.
     */
    private static Context mCtx;
    private static AdsPrefManager mInstance;

    private static final String KEY_ID = "vjhvb";
    private static final String KEY_BANONE = "vdfc2v41";
    private static final String KEY_INTONE = "4vfv545f";
    private static final String KEY_REWARD = "dsdsf";

    private AdsPrefManager(Context context) {
        mCtx = context;
    }

    public static synchronized AdsPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AdsPrefManager(context);
        }
        return mInstance;
    }

    /**
     * Only storeAd_ban sets this flag to 1, so this becomes true once that method has run and
     * false again after clear; storing only the other two values leaves it false.
     */
    public boolean isHaveData() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return (sharedPreferences.getInt(KEY_ID, 0) != 0);
    }

    /**
     * Removes every key in the file, including the flag, and writes in the background through
     * apply, so the returned value is always true.
     */
    public boolean clear() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        return true;
    }

    public String getBanOne() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // Decodes with Base64.DEFAULT and builds the string with the platform default charset;
        // getIntOne and getReward read their own keys the same way.
        byte[] decoded = Base64.decode(sharedPreferences.getString(KEY_BANONE,null), Base64.DEFAULT);
        return new String(decoded);
    }

    public String getIntOne() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        byte[] decoded = Base64.decode(sharedPreferences.getString(KEY_INTONE,null), Base64.DEFAULT);
        return new String(decoded);
    }

    public String getReward() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        byte[] decoded = Base64.decode(sharedPreferences.getString(KEY_REWARD,null), Base64.DEFAULT);
        return new String(decoded);
    }

    public void storeAd_ban(String banOne) {

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_BANONE, banOne);
        // Sets the flag that isHaveData checks; storeAd_int and storeAd_reward do not set it.
        editor.putInt(KEY_ID,1);
        editor.apply();

    }

    public void storeAd_int(String intOne) {

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_INTONE, intOne);
        editor.apply();

    }

    public void storeAd_reward(String rewardOne) {

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_REWARD, rewardOne);
        editor.apply();

    }
}
