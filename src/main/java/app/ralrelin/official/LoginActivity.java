/*
 * Checks at launch whether a session is stored: if so it forwards straight to HomeActivity,
 * otherwise it shows the login form. A tap on the login button checks the two fields and posts
 * them through the shared RequestHandler queue. The Volley listeners then run on the main thread.
 * A success answer writes the session into SharedPrefManager and three ad unit ids into
 * AdsPrefManager, and only then opens HomeActivity. That order matters because later screens read
 * the session flag from storage.
 */
package app.ralrelin.official;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ralrelin.official.activity.HomeActivity;
import app.ralrelin.official.utils.AdsPrefManager;
import app.ralrelin.official.utils.RequestHandler;
import app.ralrelin.official.utils.SharedPrefManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. Logs the user in with email and password, stores the session and the ad unit ids
 * that the server gives, and opens HomeActivity.
 */
public class LoginActivity extends AppCompatActivity
{
    /**
     * These are set only on the path without a session; userLogin can only run after that, since
     * the button that calls it belongs to the same layout.
     */
    private EditText etEmail, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a stored session no layout is inflated and the fields stay null, so the return must
        // keep the rest of onCreate from running.
        if(SharedPrefManager.getInstance(this).isLoggedIn()){
            finish();
            startActivity(new Intent(this, HomeActivity.class));
            return;
        }

        setContentView(R.layout.activity_login);

        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);

        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userLogin();
            }
        });
    }

    private void userLogin(){
        // The email is trimmed but the password is sent as typed, so spaces around a password
        // count as characters.
        final String email = etEmail.getText().toString().trim();
        final String password = etPassword.getText().toString();

        // This is checked after trimming, so an email of only spaces counts as empty and no
        // request is queued.
        if(email.isEmpty() || password.isEmpty()){
            Toast.makeText(this, "Enter Email And Password", Toast.LENGTH_LONG).show();
            return;
        }

        StringRequest request = new StringRequest(Request.Method.POST,
                "https://quiz-api.example/api/v2/login.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);

                            // A false "error" means success; every key read below must be present,
                            // or getString/getInt throws into the catch and the user stays on this
                            // screen.
                            if(!obj.getBoolean("error")){
                                // The session is stored first, then the ads, so both are in
                                // storage before HomeActivity checks isLoggedIn; finish() then
                                // removes the form from the back stack.
                                SharedPrefManager.getInstance(LoginActivity.this)
                                        .userLoginAdd(obj.getInt("id"), obj.getString("email"), obj.getString("hash"));
                                AdsPrefManager ads = AdsPrefManager.getInstance(LoginActivity.this);
                                ads.storeAd_ban(obj.getString("banner"));
                                ads.storeAd_int(obj.getString("interstitial"));
                                ads.storeAd_reward(obj.getString("reward"));
                                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                finish();
                            }else{
                                Toast.makeText(LoginActivity.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // A malformed answer is only logged: no toast is shown and the form
                            // stays as it was.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // Network, timeout and HTTP failures end here, with the VolleyError's own
                        // text appended to the toast.
                        Toast.makeText(getApplicationContext(), "Something Went Wrong!" + error, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as the form body of the POST when the request is dispatched.
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("password", password);
                return params;
            }
        };

        // This returns at once; the answer arrives later through the listeners above.
        RequestHandler.getInstance(this).addToRequestQueue(request);
    }
}
