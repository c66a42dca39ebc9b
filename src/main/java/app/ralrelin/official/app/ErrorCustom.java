/*
 * Two entry points share one dialog: the constructor shows a message at once, and onServerError
 * queues a GET whose error answer becomes such a dialog. CheckUpdate and GeoLocationTask both go
 * through onServerError. Both therefore depend on the same answer shape: a boolean "error" and a
 * string "message". Every dialog from onServerError cannot be cancelled, so OK, which finishes the
 * activity, is the only way out.
 */
package app.ralrelin.official.app;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.ralrelin.official.utils.RequestHandler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a message in a dialog with an OK button. When finish is true, OK also finishes the activity.
 */
public class ErrorCustom {

    /**
     * cancelable controls whether back or a tap outside closes the dialog; with false, only OK
     * closes it.
     */
    public ErrorCustom(final Activity activity, boolean cancelable, final boolean finish, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finish) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Asks the server at url; an error answer is shown in a dialog that can't be cancelled and whose
     * OK finishes the activity. A success answer or a network failure changes nothing.
     */
    static void onServerError(final Activity activity, String url) {

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // A missing "error" key or a body that is not JSON throws into the
                            // catch and is only logged, so no dialog appears.
                            if (jsonObject.getBoolean("error")) {
                                // The instance is built only for the dialog it shows and is not
                                // kept.
                                new ErrorCustom(activity, false, true, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // A failed request shows nothing, so a device without a connection passes
                        // the update and country checks.
                        return;
                    }
                });

        RequestHandler.getInstance(activity).addToRequestQueue(request);
    }
}
