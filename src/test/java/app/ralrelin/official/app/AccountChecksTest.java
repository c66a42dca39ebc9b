package app.ralrelin.official.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import api.ApiServer;
import app.ralrelin.official.AppTest;
import app.ralrelin.official.LoginActivity;
import app.ralrelin.official.activity.cap.QuizClaim;
import app.ralrelin.official.utils.SharedPrefManager;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountChecksTest extends AppTest {

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** A screen that runs the three checks when it resumes. */
    private QuizClaim resumedScreen() {
        return Robolectric.buildActivity(QuizClaim.class, new Intent(app, QuizClaim.class).putExtra("TOKEN", 7)).setup().get();
    }

    /** Waits for the check's dialog, then taps its OK. */
    private void assertDialogFinishes(QuizClaim screen, String message) throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void suspendedAccountIsLoggedOut() throws Exception {
        loggedIn("ana@example.com");
        for (int i = 0; i < 3; i++) {
            try (InputStream in = new URL(System.getProperty("api.base") + "/api/v2/invalid-click.php"
                    + SharedPrefManager.getInstance(app).getUsernameHash()).openStream()) {
                in.readAllBytes();
            }
        }
        QuizClaim screen = resumedScreen();
        await(screen::isFinishing);
        assertEquals("Your account is suspended", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefManager.getInstance(app).isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countryOutsideListEndsScreen() throws Exception {
        loggedIn("ana@example.com");
        Locale.setDefault(Locale.FRANCE);
        assertDialogFinishes(resumedScreen(), "The app is not available in your country");
    }

    @Test
    public void oldVersionEndsScreen() throws Exception {
        useServer(new ApiServer(0, 2, 2, "BD,IN,US"));
        loggedIn("ana@example.com");
        assertDialogFinishes(resumedScreen(), "A new version is out: please update the app");
    }

    @Test
    public void activeUserIsLeftAlone() throws Exception {
        loggedIn("ana@example.com");
        QuizClaim screen = resumedScreen();
        settle();
        assertFalse(screen.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
