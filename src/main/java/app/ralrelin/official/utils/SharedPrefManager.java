/*
 * Stores the logged-in user's id, email and hash, plus one Base64-encoded position number, in a
 * private SharedPreferences file behind one shared instance. A nonzero id marks the user as logged
 * in. getUsernameHash turns the email and hash into a query string for server requests. logout
 * wipes the whole file, the position included, before opening LoginActivity.
 */
package app.ralrelin.official.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import app.ralrelin.official.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "loginShared1";
    /**
     * Keeps the Context from the first getInstance call; contexts passed to later calls are
     * ignored.
     */
    private static Context mCtx;
    private static SharedPrefManager mInstance;

    private static final String KEY_USER_ID = "userid";

    private static final String KEY_EMAIL = "mobile";
    private static final String KEY_USER_HASH = "userhash";
    /**
     * The position under this key is stored as Base64 text, not as an int, so it should be read
     * and written only through getCapPos and updateCapPos.
     */
    private static final String KEY_CAP_POS = "dribble";

    private SharedPrefManager(Context context) {
        mCtx = context;
    }

    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }
    /**
     * isLoggedIn checks this id, so storing 0 saves the values but leaves the user logged out.
     */
    public boolean userLoginAdd(int id, String email, String userhash) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        //creating editor to store values to shared preferences
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(KEY_USER_ID, id);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_USER_HASH, userhash);
        editor.apply();
        return true;
    }
    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // The stored id is compared with the default of 0, so a missing id and a stored 0 both
        // mean logged out.
        return sharedPreferences.getInt(KEY_USER_ID, 0) != 0;
    }

    //this method will logout the user
    public boolean logout() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes every key in the file, the position included, so getCapPos returns 0
        // afterwards.
        editor.clear();
        editor.apply();
        mCtx.startActivity(new Intent(mCtx, LoginActivity.class));
        return true;
    }
    //this method will give the logged in user

    public String getEmail() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_EMAIL, null);
    }
    public String getUserHash() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_HASH, null);
    }
    public String getUsernameHash(){
        // Builds a query string that starts with '?', so it must follow a URL that has none;
        // callers add more parameters with '&'. Each value is URL-encoded; a missing value is
        // appended as the text "null".
        return "?email="+Uri.encode(getInstance(mCtx).getEmail())+"&hash="+Uri.encode(getInstance(mCtx).getUserHash());
    }

    public boolean updateCapPos(int position) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        //creating editor to store values to shared preferences
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String pos = String.valueOf(position);
        byte[] data = new byte[0];
        // Both branches produce the same UTF-8 bytes; StandardCharsets is only used on API 19 and
        // above, where that class is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            data = pos.getBytes(StandardCharsets.UTF_8);
        }else{
            try {
                data = pos.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Example: position 3 becomes the text "3", whose single byte encodes to "Mw==", and
        // DEFAULT adds a trailing newline; getCapPos decodes that back to "3" and parses it as 3.
        String base64 = Base64.encodeToString(data, Base64.DEFAULT);

        editor.putString(KEY_CAP_POS, base64);
        editor.apply();
        return true;
    }
    public int getCapPos() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // A position that was never stored, or that logout removed, reads as 0.
        if (sharedPreferences.getString(KEY_CAP_POS,null) == null){ return 0;}

        byte[] data = Base64.decode(sharedPreferences.getString(KEY_CAP_POS,null), Base64.DEFAULT);
        String text = new String(data);
        return Integer.parseInt(text);
    }


}
