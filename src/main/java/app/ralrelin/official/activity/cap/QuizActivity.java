/*
 * Runs a timed multiple-choice quiz that is reached only with the right intent extras and a
 * logged-in user. Each choice button passes its result to answerStatus, which starts an 11-second
 * CountDownTimer. The first tick of that countdown requests an interstitial. When the countdown
 * finishes it either shows the game-over dialog or loads the next question, and it calls playNext
 * only if the interstitial opened during that countdown. The flags answerSelected, timerRunning
 * and adOpened are shared by the buttons, the timer and the ad callbacks. Leaving the app through
 * an ad reports an invalid click, and a second leave from the same ad kind ends the process.
 */
package app.ralrelin.official.activity.cap;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ralrelin.official.LoginActivity;
import app.ralrelin.official.R;
import app.ralrelin.official.app.AccountStatus;
import app.ralrelin.official.app.CheckUpdate;
import app.ralrelin.official.app.CustomHeaderInt;
import app.ralrelin.official.app.ErrorCustom;
import app.ralrelin.official.app.GeoLocationTask;
import app.ralrelin.official.constant.Constants;
import app.ralrelin.official.utils.AdsPrefManager;
import app.ralrelin.official.utils.QuestionLibrary;
import app.ralrelin.official.utils.RequestHandler;
import app.ralrelin.official.utils.SharedPrefManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vaibhavlakhera.circularprogressview.CircularProgressView;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizActivity extends AppCompatActivity
{
    private TextView mQuestionView, scoreTV, stateTV;
    private Button mButtonChoice1, mButtonChoice2, mButtonChoice3, mButtonChoice4;

    private MediaPlayer mdpRight, mdpWrong;

    /**
     * Text of the correct choice for the question on screen; it is compared by exact string
     * equality against button labels.
     */
    private String mAnswer;

    private QuestionLibrary mQuestionLibrary;

    /**
     * mQuestionNumber holds the index of the question to show next. quizCount is the persisted
     * progress counter that is compared with target.
     */
    private int mQuestionNumber, quizCount;

    /**
     * The initializer of 50 is always overwritten in onCreate by the TARGET extra, which defaults
     * to 0.
     */
    protected int target = 50, quizPlayScore = 0, interstitialLeaveCount = 0, bannerLeaveCount = 0;
    /**
     * answerSelected disables the buttons on each tick, timerRunning marks an active countdown,
     * and adOpened records whether the interstitial opened during the current countdown.
     */
    protected boolean answerSelected = false, timerRunning = false, adOpened = false;

    private CircularProgressView progressTimer;

    private Random random;
    /**
     * Passed unchanged to QuizClaim when the game-over button is pressed with quizCount at or
     * above target.
     */
    private int token;

    private CountDownTimer timer;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_main);

        if(!SharedPrefManager.getInstance(this).isLoggedIn()){
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        }

        // The activity needs an INT extra equal to the expected literal and a nonzero TOKEN,
        // otherwise it closes before any view is set up.
        String auth = getIntent().getStringExtra("INT");
        token = getIntent().getIntExtra("TOKEN",0);
        target = getIntent().getIntExtra("TARGET",0);
        String type = getIntent().getStringExtra("TYPE");

        if(auth == null || auth.isEmpty() || !auth.equals("limmoHeart") || token == 0){
            finish();
            return;
        }

        random = new Random();
        // The raw TYPE value picks the question set; only after this is type replaced by a display
        // title for the header.
        mQuestionLibrary = new QuestionLibrary(type);

        if(type.equals(Constants.QUIZ_SPORT)){
            type = "Sports Quiz";
        }else if(type.equals(Constants.QUIZ_GLOBAL)){
            type = "General Quiz";
        }
        new CustomHeaderInt(this,type);

        // Yields an index from 1 to 29 inclusive, so questions can repeat.
        mQuestionNumber = random.nextInt(29)+1;

        // Progress is read from shared preferences, so quizCount carries over between sessions
        // instead of starting at zero.
        quizCount = SharedPrefManager.getInstance(this).getCapPos();

        mQuestionView = findViewById(R.id.question);

        mButtonChoice1 = findViewById(R.id.choice1);
        mButtonChoice2 = findViewById(R.id.choice2);
        mButtonChoice3 = findViewById(R.id.choice3);
        mButtonChoice4 = findViewById(R.id.choice4);
        scoreTV = findViewById(R.id.tvQuizScore);
        stateTV = findViewById(R.id.tvQuizState);
        progressTimer = findViewById(R.id.progressView);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdsPrefManager.getInstance(this).getIntOne());

        stateTV.setText(quizCount + "/" + target);

        // The views must be bound before this call because updateQuestion writes into them.
        updateQuestion();

        mdpWrong = MediaPlayer.create(this, R.raw.wrong);
        mdpRight = MediaPlayer.create(this, R.raw.right);

        // All four listeners share one pattern: the button's own label is compared with mAnswer
        // and passed on with the button so it can be recoloured.
        mButtonChoice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mButtonChoice1.getText().toString().equals(mAnswer)){
                    answerStatus(true, mButtonChoice1);
                }else{
                    answerStatus(false, mButtonChoice1);
                }
            }
        });

        mButtonChoice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mButtonChoice2.getText().toString().equals(mAnswer)){
                    answerStatus(true, mButtonChoice2);
                }else{
                    answerStatus(false, mButtonChoice2);
                }
            }
        });

        mButtonChoice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mButtonChoice3.getText().toString().equals(mAnswer)){
                    answerStatus(true, mButtonChoice3);
                }else{
                    answerStatus(false, mButtonChoice3);
                }
            }
        });

        mButtonChoice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mButtonChoice4.getText().toString().equals(mAnswer)){
                    answerStatus(true, mButtonChoice4);
                }else{
                    answerStatus(false, mButtonChoice4);
                }
            }
        });

        // Runs for 11 seconds with a tick every second, and it starts only from answerStatus after
        // a choice is made.
        timer = new CountDownTimer(11000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // timerRunning is still false on the first tick of each countdown, so exactly one
                // interstitial request is made per answered question.
                if(!timerRunning){
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                timerRunning = true;

                // Counts elapsed seconds. For example, a tick at about 10999 ms left gives 11 - 10
                // = 1, and a tick at 5000 ms gives 6.
                progressTimer.setProgress((int) (11-millisUntilFinished/1000),true);

                // Disabling on every tick rather than once keeps the buttons locked for the rest
                // of the countdown after the first answer.
                if(answerSelected){
                    btnEnable(false);
                }
            }

            @Override
            public void onFinish() {
                timerRunning = false;

                progressTimer.setProgress(0,true);

                // The game ends only when progress has reached the target and at least one answer
                // in this session was correct. Otherwise play continues even past the target.
                if(quizCount >= target && quizPlayScore > 0){
                    gameOver(quizPlayScore);
                }else{
                    updateQuestion();
                    // Progress advances only when the interstitial opened during this countdown,
                    // so answering alone never moves quizCount.
                    if(adOpened){
                        playNext();
                    }
                }
                btnEnable(true);
                // These resets let the next answer start a new countdown and a new ad request.
                answerSelected = false;
                adOpened = false;
            }
        };

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it loads, which is during the countdown that
                // requested it.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Toast.makeText(QuizActivity.this, "No Ads Found For Display", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Toast.makeText(QuizActivity.this, "Ads Failed To Load!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLeftApplication() {
                // Any ad click that leaves the app is reported as invalid, and the second such
                // leave closes every activity and exits the process.
                invalidClickHappen();
                new AccountStatus(QuizActivity.this);
                interstitialLeaveCount += 1;
                if(interstitialLeaveCount >= 2){
                    finishAffinity();
                    System.exit(0);
                }
            }

            @Override
            public void onAdOpened() {
                // Read and cleared by the timer's onFinish, which decides whether playNext runs.
                adOpened = true;
            }

            @Override
            public void onAdClosed() {

            }
        });

        // banner ads

        RelativeLayout bannerLayout = findViewById(R.id.bannerQuiz);
        final LinearLayout bannerContainer = findViewById(R.id.lytAdsContainer);

        final AdView bannerAd = new AdView(this);
        bannerAd.setAdUnitId(AdsPrefManager.getInstance(this).getBanOne());
        bannerAd.setAdSize(AdSize.BANNER);
        bannerLayout.addView(bannerAd);
        bannerAd.loadAd(new AdRequest.Builder().build());

        // The banner container stays hidden on failure and becomes visible only once an ad has
        // loaded. Its leave counter is separate from the interstitial's.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                invalidClickHappen();
                new AccountStatus(QuizActivity.this);
                bannerLeaveCount += 1;
                if(bannerLeaveCount >= 2){
                    finishAffinity();
                    System.exit(0);
                }
            }

            @Override
            public void onAdLoaded() {
                bannerContainer.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * The button backgrounds are reset first so the colours from the last answer do not carry
     * over. The index for the following question is drawn after this one is shown.
     */
    private void updateQuestion(){
        resetButtonBackground();

        mQuestionView.setText(mQuestionLibrary.getQuestion(mQuestionNumber));
        mButtonChoice1.setText(mQuestionLibrary.getChoice1(mQuestionNumber));
        mButtonChoice2.setText(mQuestionLibrary.getChoice2(mQuestionNumber));
        mButtonChoice3.setText(mQuestionLibrary.getChoice3(mQuestionNumber));
        mButtonChoice4.setText(mQuestionLibrary.getChoice4(mQuestionNumber));

        mAnswer = mQuestionLibrary.getCorrectAnswer(mQuestionNumber);
        mQuestionNumber = random.nextInt(29)+1;
    }

    /**
     * Each correct answer adds 3, so four correct answers show 12.
     */
    private void updateScore(){
        quizPlayScore += 3;
        scoreTV.setText(String.valueOf(quizPlayScore));
    }

    private void answerStatus(boolean answer, Button button){
        answerSelected = true;

        // The countdown is started only when none is already running.
        if(!timerRunning){
            timer.start();
        }

        if(answer){
            mdpRight.start();
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.dr_quiz_round_right));
            updateScore();
        }else{
            mdpWrong.start();
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.dr_quiz_round_wrong));

            // After a wrong pick, the button whose label matches mAnswer is marked right. If two
            // labels match, only the first in button order is marked.
            if(mButtonChoice1.getText().toString().equals(mAnswer)){
                mButtonChoice1.setBackground(ContextCompat.getDrawable(this, R.drawable.dr_quiz_round_right));
            }else if(mButtonChoice2.getText().toString().equals(mAnswer)){
                mButtonChoice2.setBackground(ContextCompat.getDrawable(this, R.drawable.dr_quiz_round_right));
            }else if(mButtonChoice3.getText().toString().equals(mAnswer)){
                mButtonChoice3.setBackground(ContextCompat.getDrawable(this, R.drawable.dr_quiz_round_right));
            }else if(mButtonChoice4.getText().toString().equals(mAnswer)){
                mButtonChoice4.setBackground(ContextCompat.getDrawable(this, R.drawable.dr_quiz_round_right));
            }

        }
    }

    /**
     * The new count is written back at once so it survives the activity being destroyed.
     */
    private void playNext(){
        quizCount += 1;
        stateTV.setText(quizCount + "/" + target);
        SharedPrefManager.getInstance(this).updateCapPos(quizCount);
    }

    void btnEnable(boolean enabled){
        if(enabled){
            mButtonChoice1.setEnabled(true);
            mButtonChoice2.setEnabled(true);
            mButtonChoice3.setEnabled(true);
            mButtonChoice4.setEnabled(true);
        }else{
            mButtonChoice1.setEnabled(false);
            mButtonChoice2.setEnabled(false);
            mButtonChoice3.setEnabled(false);
            mButtonChoice4.setEnabled(false);
        }
    }

    void resetButtonBackground(){
        mButtonChoice1.setBackground(ContextCompat.getDrawable(this, R.drawable.dr_quiz_button_round_shape));
        mButtonChoice2.setBackground(ContextCompat.getDrawable(this, R.drawable.dr_quiz_button_round_shape));
        mButtonChoice3.setBackground(ContextCompat.getDrawable(this, R.drawable.dr_quiz_button_round_shape));
        mButtonChoice4.setBackground(ContextCompat.getDrawable(this, R.drawable.dr_quiz_button_round_shape));
    }

    /**
     * The dialog cannot be cancelled, so the button is its only exit.
     */
    private void gameOver(int score){
        AlertDialog.Builder overBuilder = new AlertDialog.Builder(this);
        overBuilder.setCancelable(false);

        View gameOverView = getLayoutInflater().inflate(R.layout.lyt_quiz_game_over,null);
        overBuilder.setView(gameOverView);
        AlertDialog over = overBuilder.create();
        over.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        over.show();

        ((TextView)gameOverView.findViewById(R.id.tvQuizScoreGO)).setText(String.valueOf(score));
        Button nextBtn = gameOverView.findViewById(R.id.btnQuizConvertScore);
        // Below the target the button just closes the quiz. At or above it, the button keeps the
        // layout's label and opens QuizClaim with the token. The dialog stays open behind that
        // screen.
        if(quizCount < target){
            nextBtn.setText("Close");
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    over.dismiss();
                    finish();
                }
            });
        }else{
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(QuizActivity.this, QuizClaim.class).putExtra("TOKEN",token));
                }
            });
        }

    }

    /**
     * Sends a GET to the invalid-click endpoint with the username hash appended to the path. The
     * server's JSON message is toasted whether or not its error flag is set.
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
                                Toast.makeText(QuizActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            }else{
                                Toast.makeText(QuizActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // A network or HTTP failure shows both a toast and the ErrorCustom dialog.
                        Toast.makeText(getApplicationContext(),"Invalid- Error"+error.getMessage(), Toast.LENGTH_LONG).show();
                        new ErrorCustom(QuizActivity.this,true, false,
                                "Something Went Wrong!"+error);
                    }
                });

        RequestHandler.getInstance(this).addToRequestQueue(request);

    }

    @Override
    public void onDestroy() {
        // The timer is cancelled only while a countdown is active. Both media players are released
        // because each was created in onCreate.
        if(timerRunning){
            timer.cancel();
        }
        if(mdpRight != null){
            mdpRight.release();
        }
        if(mdpWrong != null){
            mdpWrong.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These helpers are constructed on every resume, not only on creation, so returning from
        // an ad or another screen runs them again.
        new AccountStatus(this);
        new GeoLocationTask(this);
        new CheckUpdate(this);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. It shows the game-over dialog with the current score, and
        // that dialog decides between closing and claiming.
        gameOver(quizPlayScore);
    }
}
