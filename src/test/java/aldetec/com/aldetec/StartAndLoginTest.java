/*
 * Robolectric tests of where the launcher goes with and without a stored login, and of the login
 * screen: what a successful login stores and opens, and the toasts for empty fields and for the
 * server's refusal.
 */
package aldetec.com.aldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher and the login screen. */
public class StartAndLoginTest extends ServerTestBase {

    @Test
    public void launcherOpensLoginWithoutStoredLoginAndProfileWithIt() {
        // Without a stored login, MainActivity must finish at once and start the login screen.
        MainActivity first = show(MainActivity.class, null);
        assertTrue(first.isFinishing());
        next(first, login.class);

        // A matrimony id with every other profile field empty is enough stored login for the
        // launcher to open the profile instead.
        new globalfile(RuntimeEnvironment.getApplication()).setprofiledata("M1001", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        MainActivity again = show(MainActivity.class, null);
        Intent opened = shadowOf(again).getNextStartedActivity();
        assertEquals(myaccountmyprofile.class.getName(), opened.getComponent().getClassName());
        // the profile it opens listens for push messages
        show(myaccountmyprofile.class, opened);
        // The push is sent only after the profile screen is shown, and the test expects 1 from it.
        assertEquals(1, ContactsTest.push("New interest"));
    }

    @Test
    public void loginStoresTheAccountAndOpensTheProfile() {
        login screen = show(login.class, null);
        type(screen, R.id.email, "priya@example.com");
        type(screen, R.id.password, "priya123");
        click(screen, R.id.login_btn);
        waitFor(screen::isFinishing);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(myaccountmyprofile.class.getName(), opened.getComponent().getClassName());
        // The profile screen is told it was opened by a login through the "control" extra.
        assertEquals("login", opened.getStringExtra("control"));
        globalfile g = new globalfile(screen);
        assertEquals("M1001", g.getprofile_matrimony_id());
        assertEquals("Female", g.getGender());
        assertEquals("priya@example.com", g.getusername());
        assertEquals("priya123", g.getuserpwd());
        // the password stays in memory, out of the preferences file
        assertFalse(screen.getSharedPreferences(globalfile.mypreference, 0).getAll().containsValue("priya123"));
    }

    @Test
    public void loginChecksEmptyFieldsThenShowsTheServersRefusal() {
        login screen = show(login.class, null);
        click(screen, R.id.login_btn);
        // The empty-field checks are read without waiting, so they must toast during the click;
        // only the refusal, which needs a server reply, is awaited.
        assertEquals("Email is required", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.email, "priya@example.com");
        click(screen, R.id.login_btn);
        assertEquals("Password is required", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.password, "wrong");
        click(screen, R.id.login_btn);
        waitForToast("Invalid email or password");
        assertFalse(screen.isFinishing());
        // A refused login must store no matrimony id.
        assertEquals("", new globalfile(screen).getprofile_matrimony_id());
    }
}
