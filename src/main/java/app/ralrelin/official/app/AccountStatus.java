/*
 * Runs its whole check from the constructor: creating an instance queues one GET for the stored
 * user and returns. The result acts on the given activity later, on the main thread. Only an
 * answer with "error" true has an effect: the server's message is shown, the session is cleared
 * through SharedPrefManager.logout and the activity finishes. A success, a malformed answer or a
 * network failure changes nothing.
 */
package app.ralrelin.official.app;

import android.app.Activity;
import android.widget.Toast;

import app.ralrelin.official.utils.RequestHandler;
import app.ralrelin.official.utils.SharedPrefManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server whether the account is still active. When it is not, the user is told why,
 * logged out (which opens LoginActivity) and the activity finishes.
 */
public class AccountStatus {

    public AccountStatus(final Activity activity) {

        StringRequest request = new StringRequest(Request.Method.GET,
                "https://quiz-api.example/api/v2/account-status.php" + SharedPrefManager.getInstance(activity).getUsernameHash(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getBoolean("error")) {
                                Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                SharedPrefManager.getInstance(activity).logout();
                                activity.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // A failed request is ignored, so a user without a connection is not
                        // logged out by this check.
                        return;
                    }
                });

        RequestHandler.getInstance(activity).addToRequestQueue(request);
    }
}
