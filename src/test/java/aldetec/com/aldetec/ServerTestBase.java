package aldetec.com.aldetec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Each test gets a fresh stand-in server on a free port, with myapplication.URL2 pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ServerTestBase {
    static StandInServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        server = StandInServer.start(0);
        myapplication.URL2 = server.url();
        // a new app process starts without the photo and the local receivers of the last run
        myapplication.profile_imgfromserver = null;
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mInstance");
        receivers.setAccessible(true);
        receivers.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Lets time pass on the main looper, where AsyncTask, Volley and Picasso deliver, until the
     * condition holds.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether every dialog the app has shown is down again. */
    static boolean noDialogUp() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Whether the screen shows this text (toasts aside): snackbars, rows and labels. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts a screen as Android does, where onResume and showing the window are one step: the
     * server answers the requests sent on the way only once the screen is shown.
     */
    static <T extends Activity> T show(Class<T> screen, Intent intent) {
        synchronized (server) {
            return Robolectric.buildActivity(screen, intent).setup().get();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list's items joined by ";": names on some screens, ids on the others. */
    static String names(ListView list) {
        String names = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names += list.getAdapter().getItem(i) + ";";
        }
        return names;
    }

    /** A list once it is shown (a fragment may bring it later) and has its adapter. */
    static ListView rows(Activity screen, int listId) {
        waitFor(() -> screen.findViewById(listId) != null && ((ListView) screen.findViewById(listId)).getAdapter() != null);
        return (ListView) screen.findViewById(listId);
    }

    static void select(Activity activity, int spinner, String item) {
        Spinner view = (Spinner) activity.findViewById(spinner);
        for (int i = 0; i < view.getCount(); i++) {
            if (view.getItemAtPosition(i).equals(item)) {
                view.setSelection(i);
            }
        }
        // the listener hears of the choice on the next layout, as on a device
        waitFor(() -> view.getSelectedItem().equals(item) && !view.isLayoutRequested());
    }

    /** The activity that `from` started last, checked to be of the given class and started. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return show(screen, intent);
    }

    /** Logs in through the login screen and returns the own profile screen it opens. */
    static myaccountmyprofile login(String email, String password) {
        login screen = show(login.class, null);
        type(screen, R.id.email, email);
        type(screen, R.id.password, password);
        click(screen, R.id.login_btn);
        waitFor(screen::isFinishing);
        return next(screen, myaccountmyprofile.class);
    }

    /** Logs in and waits until the profile screen has stored the account's data. */
    static myaccountmyprofile loggedIn(String email, String password) {
        myaccountmyprofile profile = login(email, password);
        waitFor(() -> !new globalfile(profile).getcount().isEmpty());
        return profile;
    }
}
