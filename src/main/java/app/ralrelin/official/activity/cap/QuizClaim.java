/*
 * Reward-claim screen opened from the quiz's game-over dialog with a TOKEN extra. Pressing Claim
 * requests an interstitial and shows a spinner. The ad listener shows the ad once loaded, hides
 * the spinner when it opens, and re-enables the button only when loading fails. When the user
 * leaves the app through the ad, the first two leaves start TaskService with the token and later
 * ones report an invalid click.
 */
package app.ralrelin.official.activity.cap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ralrelin.official.LoginActivity;
import app.ralrelin.official.R;
import app.ralrelin.official.app.AccountStatus;
import app.ralrelin.official.app.CheckUpdate;
import app.ralrelin.official.app.CustomHeaderInt;
import app.ralrelin.official.app.GeoLocationTask;
import app.ralrelin.official.utils.AdsPrefManager;
import app.ralrelin.official.utils.RequestHandler;
import app.ralrelin.official.utils.SharedPrefManager;
import app.ralrelin.official.utils.TaskService;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizClaim extends AppCompatActivity
{
    private InterstitialAd inter;
    private Button btnClaim;
    private ProgressBar progressBar;
    /**
     * Counts ad leaves for this activity instance only, and resets when the screen is recreated.
     */
    int leaveCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_claim);

        if(!SharedPrefManager.getInstance(this).isLoggedIn()){
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        }

        // token is effectively final, which lets the ad listener capture it and pass it on to
        // TaskService.
        int token = getIntent().getIntExtra("TOKEN",0);
        if(token == 0){
            finish();
        }

        new CustomHeaderInt(this,"Claim Reward");

        inter = new InterstitialAd(this);
        inter.setAdUnitId(AdsPrefManager.getInstance(this).getIntOne());

        btnClaim = findViewById(R.id.btnClaim);
        progressBar = findViewById(R.id.proLoad);

        btnClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button itself stays enabled here. It is disabled once the ad opens, closes
                // or is left, so repeated taps before then can start repeated load requests.
                inter.loadAd(new AdRequest.Builder().build());
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if(inter.isLoaded()){
                    inter.show();
                }
            }

            @Override
            public void onAdClosed() {
                btnClaim.setEnabled(false);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Load failure is the only path that restores the button, so the user can try
                // again.
                Toast.makeText(getApplicationContext(), "No Ads Found! Try Again", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                btnClaim.setEnabled(true);
            }

            @Override
            public void onAdLeftApplication() {
                new AccountStatus(QuizClaim.this);
                leaveCount += 1;
                // Leaves one and two start the service, while the third and later leaves send the
                // invalid-click report instead.
                if(leaveCount>2){
                    invalidClickHappen();
                }else{
                    Intent intent = new Intent(getBaseContext(), TaskService.class);
                    intent.putExtra("TOKEN", token);
                    startService(intent);
                }
                btnClaim.setEnabled(false);
            }

            @Override
            public void onAdOpened() {
                btnClaim.setEnabled(false);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same endpoint and response handling as the quiz screen's report. Network errors are ignored
     * here rather than shown to the user.
     */
    public void invalidClickHappen(){

        StringRequest request = new StringRequest(Request.Method.GET,
                "https://quiz-api.example/api/v2/invalid-click.php"+ SharedPrefManager.getInstance(this).getUsernameHash(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if(!jsonObject.getBoolean("error")){
                                Toast.makeText(QuizClaim.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            }else{
                                Toast.makeText(QuizClaim.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        return;
                    }
                });

        RequestHandler.getInstance(this).addToRequestQueue(request);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account, location and update helpers run again on every resume, including a return
        // from the ad.
        new AccountStatus(this);
        new GeoLocationTask(this);
        new CheckUpdate(this);
    }
}
