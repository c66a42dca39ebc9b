/*
 * Guards on a stored session and sends a logged-out user back to LoginActivity. Otherwise it
 * offers two buttons that differ only in the quiz type they pass to startQuiz. startQuiz queues a
 * GET whose URL carries the stored username hash and the type. A success answer starts
 * QuizActivity with the server's token and target plus the type, and an error answer shows the
 * server's message. The home screen stays open in both cases, so leaving the quiz returns here.
 */
package app.ralrelin.official.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ralrelin.official.LoginActivity;
import app.ralrelin.official.R;
import app.ralrelin.official.activity.cap.QuizActivity;
import app.ralrelin.official.constant.Constants;
import app.ralrelin.official.utils.RequestHandler;
import app.ralrelin.official.utils.SharedPrefManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick the sports or the general quiz. Each asks the server for a task of its type and
 * starts QuizActivity with that task's token and target.
 */
public class HomeActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This mirrors LoginActivity's check: the two screens forward to each other on the session
        // flag, so each must return before setContentView when it redirects.
        if(!SharedPrefManager.getInstance(this).isLoggedIn()){
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        setContentView(R.layout.activity_home);

        findViewById(R.id.btnSportQuiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startQuiz(Constants.QUIZ_SPORT);
            }
        });

        findViewById(R.id.btnGlobalQuiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startQuiz(Constants.QUIZ_GLOBAL);
            }
        });
    }

    /**
     * type is final because the response listener reads it later to pass it on as the TYPE extra.
     */
    private void startQuiz(final String type){

        // The stored hash is appended directly after the path with no separator added here, and
        // the type follows as "&type=".
        StringRequest request = new StringRequest(Request.Method.GET,
                "https://quiz-api.example/api/v2/quiz-task.php" + SharedPrefManager.getInstance(this).getUsernameHash() + "&type=" + type,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);

                            if(!obj.getBoolean("error")){
                                // QuizActivity is given these four extras; token and target are
                                // read with getInt, so a non-numeric value throws JSONException
                                // and no screen opens.
                                startActivity(new Intent(HomeActivity.this, QuizActivity.class)
                                        .putExtra("INT", "limmoHeart")
                                        .putExtra("TOKEN", obj.getInt("token"))
                                        .putExtra("TARGET", obj.getInt("target"))
                                        .putExtra("TYPE", type));
                            }else{
                                Toast.makeText(HomeActivity.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // A malformed answer is only logged, and no quiz opens.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // Any network or HTTP failure shows a toast, and the user stays on the
                        // home screen.
                        Toast.makeText(getApplicationContext(), "Something Went Wrong!" + error, Toast.LENGTH_LONG).show();
                    }
                });

        RequestHandler.getInstance(this).addToRequestQueue(request);
    }
}
