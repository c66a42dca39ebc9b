/*
 * Checks the login and home screens end to end against the local server. The cases are a
 * successful login, the redirect when a session already exists, the empty-field guard, a refused
 * password and the quiz task that HomeActivity fetches. Each test uses AppTest's helpers and waits
 * for the network before asserting.
 */
package app.ralrelin.official;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ralrelin.official.activity.HomeActivity;
import app.ralrelin.official.activity.cap.QuizActivity;
import app.ralrelin.official.constant.Constants;
import app.ralrelin.official.utils.AdsPrefManager;
import app.ralrelin.official.utils.SharedPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void loginStoresSessionAndAdsAndOpensHome() throws Exception {
        LoginActivity login = login("ana@example.com", "secret");
        // finish() is the last step of a success answer, so once the screen is finishing, the
        // session and the ads are already stored.
        await(() -> login.isFinishing());

        SharedPrefManager session = SharedPrefManager.getInstance(app);
        assertTrue(session.isLoggedIn());
        assertEquals("ana@example.com", session.getEmail());
        // Both values come from the server's login answer; the reward id is not checked here.
        assertEquals("stand-in-banner", AdsPrefManager.getInstance(app).getBanOne());
        assertEquals("stand-in-interstitial", AdsPrefManager.getInstance(app).getIntOne());
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Logged in already: the launcher goes straight on to HomeActivity.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a session, onCreate finishes before inflating any layout, so this holds right after
        // setup with no wait.
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldSendsNothing() throws Exception {
        // Only the password is empty; the guard's toast is shown synchronously during the click,
        // so it can be checked at once.
        LoginActivity login = login("ana@example.com", "");
        assertEquals("Enter Email And Password", ShadowToast.getTextOfLatestToast());
        // A request sent would answer with a toast of its own.
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        loggedIn("ana@example.com");
        // Logged out again so that the next LoginActivity shows the form instead of forwarding to
        // HomeActivity.
        SharedPrefManager.getInstance(app).logout();

        LoginActivity login = login("ana@example.com", "guess");
        // Waits for the server's own message, which the error branch shows unchanged.
        await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPrefManager.getInstance(app).isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void homeStartsQuizWithServerTask() throws Exception {
        // Without a session, HomeActivity forwards to LoginActivity at once.
        HomeActivity loggedOut = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        loggedIn("ana@example.com");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnGlobalQuiz).performClick();
        // peek leaves the intent in place, so getNextStartedActivity below can still take it.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);

        Intent quiz = shadowOf(home).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("limmoHeart", quiz.getStringExtra("INT"));
        assertEquals(Constants.QUIZ_GLOBAL, quiz.getStringExtra("TYPE"));
        // 2 is the quiz target that AppTest's server was started with.
        assertEquals(2, quiz.getIntExtra("TARGET", 0));
        // The token's value is up to the server; only that it is positive is checked.
        assertTrue(quiz.getIntExtra("TOKEN", 0) > 0);
        // No toast means that neither the error listener nor the server's error branch ran.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
