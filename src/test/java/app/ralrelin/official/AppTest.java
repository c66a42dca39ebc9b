/*
 * Base for the app's Robolectric tests. Before each test it clears the three singletons by
 * reflection, starts a local ApiServer and points RequestHandler at it through the api.base
 * property. After each test it stops the server and clears the property. The helpers drive the
 * real login screen and pump the main looper while Volley answers on its own threads. Tests must
 * therefore wait through await or settle before checking anything the server decides.
 */
package app.ralrelin.official;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import api.ApiServer;
import app.ralrelin.official.utils.AdsPrefManager;
import app.ralrelin.official.utils.RequestHandler;
import app.ralrelin.official.utils.SharedPrefManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app against the backend stand-in (quiz target 2, latest version 1, countries BD,IN,US).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // The app's singletons outlive a test; each test starts from a new application.
        for (Class<?> single : new Class<?>[]{SharedPrefManager.class, AdsPrefManager.class, RequestHandler.class}) {
            // This relies on each class keeping its singleton in a static field named mInstance;
            // renaming one makes every test fail with NoSuchFieldException.
            java.lang.reflect.Field instance = single.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        useServer(new ApiServer(0, 2, 1, "BD,IN,US"));
    }

    /**
     * Lets a test swap in a server set up differently: the old one is stopped first, and the
     * property moves to the new port.
     */
    protected void useServer(ApiServer next) {
        if (server != null) server.stop();
        server = next;
        System.setProperty("api.base", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.base");
    }

    /** Logs in through LoginActivity, as a user does. */
    protected LoginActivity login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** A logged-in user, with the screens that login opened forgotten. */
    protected void loggedIn(String email) throws InterruptedException {
        login(email, "secret");
        await(() -> SharedPrefManager.getInstance(app).isLoggedIn());
        // Drops the HomeActivity start that login queued, so a test's next getNextStartedActivity
        // sees only what the test itself triggers.
        shadowOf(app).clearNextStartedActivities();
    }

    /** Runs the main looper for a second, time enough for any answer from the server. */
    protected static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        // The condition is never true early, so this always pumps the looper for about a second;
        // tests use it to show that nothing more arrives.
        await(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds, as the network answers on other threads. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs only tasks already posted, so the loop is needed to catch the listener
            // callbacks that Volley posts later from its threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }
}
