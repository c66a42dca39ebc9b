/*
 * Claims a task on the server two minutes after the service is started with a nonzero TOKEN extra.
 * onStartCommand passes the token to claimTaskLater, which shows a waiting toast at once and posts
 * a delayed request built from SharedPrefManager's email-and-hash query plus the token. When the
 * JSON reply has error set to false, the stored position is reset to 0, HomeActivity opens and the
 * service stops. A server-reported error, an unparsable reply or a network failure shows a toast
 * and stops the service.
 */
package app.ralrelin.official.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import app.ralrelin.official.activity.HomeActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import es.dmoral.toasty.Toasty;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskService extends Service {

    /**
     * Returning null means clients cannot bind to this service; it works only through start
     * commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing TOKEN extra gives 0, which claimTaskLater treats as invalid.
        int token = intent.getIntExtra("TOKEN",0);
        claimTaskLater(token);
        // If the process is killed after this returns, the system restarts the service and
        // delivers the same intent again, so claimTaskLater runs again and the two-minute wait
        // starts over.
        return START_REDELIVER_INTENT;
    }

    void claimTaskLater(final int token) {
        if (token != 0){
            // The handler is bound to the looper of the thread that calls claimTaskLater.
            // onStartCommand runs on the main thread, so the delayed claim and its toasts run
            // there too.
            Handler handler = new Handler();

            // claim the task after the waiting period has passed
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    // The URL is the endpoint, then getUsernameHash's "?email=...&hash=...", then
                    // "&hashs=" and the token; for example, token 42 ends the URL with
                    // "&hashs=42".
                    StringRequest claimRequest = new StringRequest(Request.Method.GET,
                            "https://voucher-api.example/app/api/v2/cap-claim.php"+SharedPrefManager.getInstance(getApplicationContext()).getUsernameHash()+"&hashs="+token,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    try {

                                        JSONObject obj = new JSONObject(response);
                                        if (!obj.getBoolean("error")) {
                                            Toasty.success(getApplicationContext(),obj.getString("message"),Toasty.LENGTH_SHORT,false).show();
                                            // updateCapPos always returns true, so this branch
                                            // always runs; FLAG_ACTIVITY_NEW_TASK is needed
                                            // because the activity is started from a Service
                                            // context rather than from an activity.
                                            if (SharedPrefManager.getInstance(getApplicationContext()).updateCapPos(0)){
                                                startActivity(new Intent(getApplicationContext(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                                stopSelf();
                                            }

                                        } else {
                                            Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_LONG).show();
                                            stopSelf();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getApplicationContext(), "Exception" + e.getMessage(), Toast.LENGTH_LONG).show();
                                        Log.d("VollyError", e.getMessage());
                                        stopSelf();
                                    }

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), "S-Invalid- Error" + error, Toast.LENGTH_LONG).show();
                            stopSelf();
                        }
                    });

                    RequestHandler.getInstance(getApplicationContext()).addToRequestQueue(claimRequest);


        }
    }, 120000);
            // This toast appears immediately, before the 120000 ms (two-minute) delay has passed.
            Toast.makeText(getApplicationContext(),"Wait Until Finish",Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(getApplicationContext(),"Something Went Wrong!- Try Again",Toast.LENGTH_LONG).show();
        }



}
}
