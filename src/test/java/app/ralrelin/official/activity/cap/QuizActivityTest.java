/*
 * Tests QuizActivity by starting it directly with the extras HomeActivity would send, token 42 and
 * target 2, after a real login. rightChoice finds the correct button by looking up the question on
 * screen in QuizSport's or QuizGlobal's arrays. The tests then click choices and move the main
 * looper's clock forward. They check the score, the button backgrounds, the progress text, and the
 * dialogs at the end of the quiz and on back press.
 */
package app.ralrelin.official.activity.cap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ralrelin.official.AppTest;
import app.ralrelin.official.R;
import app.ralrelin.official.constant.Constants;
import app.ralrelin.official.utils.QuizGlobal;
import app.ralrelin.official.utils.QuizSport;
import app.ralrelin.official.utils.SharedPrefManager;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class QuizActivityTest extends AppTest {

    /**
     * Order matters only to wrongChoice, which takes the first id that is not the right one.
     */
    private static final int[] CHOICES = {R.id.choice1, R.id.choice2, R.id.choice3, R.id.choice4};

    @Before
    public void sounds() {
        // Robolectric plays no media: it creates a player only for a source it is told of.
        for (int sound : new int[]{R.raw.right, R.raw.wrong}) {
            // Each URI is the package name plus the numeric resource id; it must match the data
            // source the player is given, or the lookup finds no media info.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(250, 0));
        }
    }

    private QuizActivity quiz(String type) throws InterruptedException {
        // A real login comes first, so SharedPrefManager holds a session when QuizActivity starts.
        loggedIn("ana@example.com");
        Intent intent = new Intent(app, QuizActivity.class).putExtra("INT", "limmoHeart")
                .putExtra("TOKEN", 42).putExtra("TARGET", 2).putExtra("TYPE", type);
        return Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
    }

    /** The button that holds the answer to the question on screen, found in the bank by the question. */
    private Button rightChoice(QuizActivity quiz, String type) {
        // If the screen shows a question not in the bank, indexOf gives -1, and answers[-1] throws
        // ArrayIndexOutOfBoundsException.
        String question = ((TextView) quiz.findViewById(R.id.question)).getText().toString();
        String[] questions = Constants.QUIZ_SPORT.equals(type) ? QuizSport.mQuestions : QuizGlobal.mQuestions;
        String[] answers = Constants.QUIZ_SPORT.equals(type) ? QuizSport.mCorrectAnswers : QuizGlobal.mCorrectAnswers;
        String answer = answers[Arrays.asList(questions).indexOf(question)];
        for (int id : CHOICES) {
            Button button = quiz.findViewById(id);
            // Matches by text, so if two choices held the same text, the first of them would be
            // returned.
            if (button.getText().toString().equals(answer)) return button;
        }
        throw new AssertionError("no choice holds " + answer);
    }

    private Button wrongChoice(QuizActivity quiz, Button right) {
        for (int id : CHOICES) {
            if (id != right.getId()) return quiz.findViewById(id);
        }
        throw new AssertionError();
    }

    private void assertBackground(QuizActivity quiz, int drawable, Button button) {
        // The same drawable loaded twice gives two objects, so their shared ConstantState is
        // compared instead.
        assertSame(ContextCompat.getDrawable(quiz, drawable).getConstantState(), button.getBackground().getConstantState());
    }

    @Test
    public void rightAnswerScoresAndRoundMovesPosition() throws Exception {
        QuizActivity quiz = quiz(Constants.QUIZ_SPORT);
        assertEquals("Sports Quiz", ((TextView) quiz.findViewById(R.id.tvHeaderTitle)).getText().toString());
        // The text reads as position over target: the stored position starts at 0, and the target
        // is the intent's 2.
        assertEquals("0/2", ((TextView) quiz.findViewById(R.id.tvQuizState)).getText().toString());

        Button right = rightChoice(quiz, Constants.QUIZ_SPORT);
        right.performClick();
        // idle runs the work the click posted without moving the clock, so what is checked next is
        // the state during the round.
        shadowOf(Looper.getMainLooper()).idle();
        // A right answer scores 3 here; the wrong-answer test shows a score of 0.
        assertEquals("3", ((TextView) quiz.findViewById(R.id.tvQuizScore)).getText().toString());
        assertBackground(quiz, R.drawable.dr_quiz_round_right, right);
        assertFalse("buttons lock while the timer runs", right.isEnabled());
        // Under Robolectric the round's interstitial is seen as a showing dialog.
        assertTrue("the round's interstitial opened", ShadowDialog.getLatestDialog().isShowing());

        // Eleven seconds of clock time lets the round end; the position then rises to 1, and the
        // button is enabled again with its normal background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("1/2", ((TextView) quiz.findViewById(R.id.tvQuizState)).getText().toString());
        // The position is kept in SharedPrefManager, so a new QuizActivity starts from it, which
        // targetReachedOpensClaimWithToken relies on.
        assertEquals(1, SharedPrefManager.getInstance(app).getCapPos());
        assertTrue(right.isEnabled());
        assertBackground(quiz, R.drawable.dr_quiz_button_round_shape, right);
    }

    @Test
    public void wrongAnswerShowsRightOne() throws Exception {
        QuizActivity quiz = quiz(Constants.QUIZ_GLOBAL);
        assertEquals("General Quiz", ((TextView) quiz.findViewById(R.id.tvHeaderTitle)).getText().toString());
        Button right = rightChoice(quiz, Constants.QUIZ_GLOBAL);
        Button wrong = wrongChoice(quiz, right);

        wrong.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong pick leaves the score at 0 and marks both buttons, the chosen one as wrong and
        // the correct one as right.
        assertEquals("0", ((TextView) quiz.findViewById(R.id.tvQuizScore)).getText().toString());
        assertBackground(quiz, R.drawable.dr_quiz_round_wrong, wrong);
        assertBackground(quiz, R.drawable.dr_quiz_round_right, right);
    }

    @Test
    public void targetReachedOpensClaimWithToken() throws Exception {
        QuizActivity quiz = quiz(Constants.QUIZ_SPORT);
        // The stored position is set to the target and the activity is rebuilt, so it reads 2/2
        // from the start.
        SharedPrefManager.getInstance(app).updateCapPos(2);
        quiz = Robolectric.buildActivity(QuizActivity.class, quiz.getIntent()).setup().get();
        assertEquals("2/2", ((TextView) quiz.findViewById(R.id.tvQuizState)).getText().toString());

        rightChoice(quiz, Constants.QUIZ_SPORT).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Dialog over = ShadowDialog.getLatestDialog();
        // The end dialog shows the score of the last round: 3 for one right answer.
        assertEquals("3", ((TextView) over.findViewById(R.id.tvQuizScoreGO)).getText().toString());
        over.findViewById(R.id.btnQuizConvertScore).performClick();

        Intent claim = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizClaim.class.getName(), claim.getComponent().getClassName());
        // 42 is the TOKEN the quiz was started with, passed on unchanged to QuizClaim.
        assertEquals(42, claim.getIntExtra("TOKEN", 0));
    }

    @Test
    public void backBelowTargetCloses() throws Exception {
        QuizActivity quiz = quiz(Constants.QUIZ_SPORT);
        // Position 0 is below target 2, so the dialog's button reads Close and finishes the quiz
        // instead of opening the claim.
        quiz.onBackPressed();
        Button close = ShadowDialog.getLatestDialog().findViewById(R.id.btnQuizConvertScore);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        assertTrue(quiz.isFinishing());
    }
}
