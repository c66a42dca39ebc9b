/*
 * Tests the claim step. A tap on Claim in QuizClaim shows an interstitial, and following it starts
 * TaskService with the task's TOKEN. The service reports to the server after a two-minute wait.
 * serverToken takes a real token from the server through HomeActivity rather than using a made-up
 * number. The tests then drive the dialogs and the service directly and move the main looper's
 * clock forward.
 */
package app.ralrelin.official.activity.cap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.ralrelin.official.AppTest;
import app.ralrelin.official.R;
import app.ralrelin.official.activity.HomeActivity;
import app.ralrelin.official.utils.AdsPrefManager;
import app.ralrelin.official.utils.SharedPrefManager;
import app.ralrelin.official.utils.TaskService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QuizClaimTest extends AppTest {

    /** A quiz task that the server gave the logged-in user, taken as HomeActivity takes it. */
    private int serverToken() throws InterruptedException {
        loggedIn("ana@example.com");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnSportQuiz).performClick();
        // Waits for the task request's answer, which starts QuizActivity with the token.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity().getIntExtra("TOKEN", 0);
    }

    /** Taps Claim, lets the interstitial open and follows it as often as given. */
    private QuizClaim claimAndFollowAd(int token, int follows) {
        QuizClaim claim = Robolectric.buildActivity(QuizClaim.class, new Intent(app, QuizClaim.class).putExtra("TOKEN", token)).setup().get();
        View button = claim.findViewById(R.id.btnClaim);
        button.performClick();
        // The progress bar shows while the ad loads, and it is gone once the posted work has run.
        assertEquals(View.VISIBLE, claim.findViewById(R.id.proLoad).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, claim.findViewById(R.id.proLoad).getVisibility());
        Dialog ad = ShadowDialog.getLatestDialog();
        // Each click on the ad's top content view counts as one follow, and repeated follows click
        // the same dialog.
        for (int i = 0; i < follows; i++) {
            ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        }
        return claim;
    }

    private void runTask(Intent intent) {
        TaskService task = Robolectric.buildService(TaskService.class, intent).create().get();
        // Killed during the wait, the service is started again with its TOKEN, not with a null intent.
        assertEquals(Service.START_REDELIVER_INTENT, task.onStartCommand(intent, 0, 1));
        // The toast appears as soon as the command starts, before the wait.
        assertEquals("Wait Until Finish", ShadowToast.getTextOfLatestToast());
        // Two minutes of looper time lets the delayed report run; its answer still comes over the
        // network, hence the await after each call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
    }

    @Test
    public void followedAdClaimsTaskTwoMinutesLater() throws Exception {
        int token = serverToken();
        // The position is set to target 2, as after a finished quiz, so the test can see it reset
        // to 0 after the claim.
        SharedPrefManager.getInstance(app).updateCapPos(2);
        claimAndFollowAd(token, 1);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TaskService.class.getName(), service.getComponent().getClassName());
        assertEquals(token, service.getIntExtra("TOKEN", 0));

        runTask(service);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("points added"));
        // A successful claim resets the stored position to 0 and opens HomeActivity.
        assertEquals(0, SharedPrefManager.getInstance(app).getCapPos());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The same task a second time: the server's refusal is shown.
        runTask(service);
        await(() -> "This task is already claimed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void taskWithoutTokenIsRefused() {
        // A start intent without a TOKEN extra is refused with a toast that appears at once, with
        // no looper time needed.
        Robolectric.buildService(TaskService.class, new Intent(app, TaskService.class)).create().startCommand(0, 1);
        assertEquals("Something Went Wrong!- Try Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdAdFollowReportsInvalidClick() throws Exception {
        int token = serverToken();
        // Three follows of one ad lead to the server's message that is awaited below.
        claimAndFollowAd(token, 3);
        await(() -> "Invalid click 1 of 3".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void adThatFailsToLoadLetsUserRetry() throws Exception {
        loggedIn("ana@example.com");
        AdsPrefManager.getInstance(app).storeAd_int("");
        QuizClaim claim = Robolectric.buildActivity(QuizClaim.class, new Intent(app, QuizClaim.class).putExtra("TOKEN", 7)).setup().get();
        claim.findViewById(R.id.btnClaim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the failed load the user gets a toast, the spinner hides and Claim stays enabled,
        // so the user can try again.
        assertEquals("No Ads Found! Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, claim.findViewById(R.id.proLoad).getVisibility());
        assertTrue(claim.findViewById(R.id.btnClaim).isEnabled());
    }
}
