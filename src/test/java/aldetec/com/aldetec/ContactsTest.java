/*
 * Robolectric tests for the contact list, the chat screen, the push messaging service and the
 * double-Back exit. Chats open from a clienttoken extra. Pushes are delivered by building
 * MyFirebaseMessagingService directly and calling onMessageReceived with a RemoteMessage made from
 * a Bundle; the toasts this brings are then counted. The exit test swaps in a SecurityManager that
 * turns System.exit into an exception, so the test JVM survives and the exit status can be
 * checked.
 */
package aldetec.com.aldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.RemoteMessage;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The contact list, chat, a push message and leaving the app. */
public class ContactsTest extends ServerTestBase {

    /**
     * Opens a chat for the given token and returns once at least one message row has loaded.
     */
    static Chat chatWith(String token) {
        Chat chat = show(Chat.class, new Intent().putExtra("clienttoken", token));
        ListView list = (ListView) chat.findViewById(R.id.chatlist);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return chat;
    }

    @Test
    public void contactListShowsAcceptedContactsAndOpensTheirChat() {
        myaccountmyprofile profile = login("priya@example.com", "priya123");
        click(profile, R.id.contactus);
        contact_activity contacts = next(profile, contact_activity.class);
        ListView list = rows(contacts, R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Rahul", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        assertEquals("M1002", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
        // The contact's photo ends up as a bitmap 64 pixels wide.
        assertEquals(64, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imageView1)).getDrawable()).getBitmap().getWidth());
        row.performClick();
        assertEquals("You Clicked Rahul", ShadowToast.getTextOfLatestToast());
        Chat chat = next(contacts, Chat.class);
        assertEquals("tok-rahul-1002", chat.getIntent().getStringExtra("clienttoken"));
    }

    @Test
    public void chatShowsTheConversationAndSendsToTheOtherSide() {
        login("priya@example.com", "priya123");
        Chat chat = chatWith("tok-rahul-1002");
        ListView list = (ListView) chat.findViewById(R.id.chatlist);
        // Messages are listed in order, each as the sender id followed by the text.
        assertEquals("M1002: Hi Priya, happy to connect with you!;M1001: Hi Rahul, nice to hear from you.;", names(list));
        click(chat, R.id.send);
        assertEquals("Message is required", ShadowToast.getTextOfLatestToast());
        type(chat, R.id.message, "Shall we talk on Sunday?");
        click(chat, R.id.send);
        // A sent message adds a third row and clears the input field.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("", text(chat, R.id.message));

        // The other account's chat ends with the sent message, which shows the message reached the
        // server.
        login("rahul@example.com", "rahul123");
        ListView rahuls = (ListView) chatWith("tok-priya-1001").findViewById(R.id.chatlist);
        assertTrue(names(rahuls).endsWith("M1001: Shall we talk on Sunday?;"));
    }

    static MyFirebaseMessagingService messaging() {
        // create() runs only onCreate; the service is neither started nor bound.
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** A pushed message with this text, as the push service hands it on. */
    static RemoteMessage message(String text) {
        Bundle data = new Bundle();
        data.putString("message", text);
        // The message's data holds only the message key taken from the Bundle.
        return new RemoteMessage(data);
    }

    /** Plays the push service: hands a message to the app's service; how many toasts it brought. */
    static int push(String text) {
        // Counting toasts before and after, instead of reading only the latest one, also catches a
        // push toasted more than once. For example, 5 toasts before and 6 after returns 1.
        int shown = ShadowToast.shownToastCount();
        messaging().onMessageReceived(message(text));
        waitForToast("Push notification: " + text);
        return ShadowToast.shownToastCount() - shown;
    }

    @Test
    public void pushMessageIsToastedOnTheProfileOnce() {
        myaccountmyprofile profile = loggedIn("priya@example.com", "priya123");
        assertEquals(1, push("New interest"));
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The pause and resume cycle must not double the toast for the next push.
        instrumentation.callActivityOnPause(profile);
        instrumentation.callActivityOnResume(profile);
        assertEquals(1, push("New message"));

        // A new token is written to the log under the MainActivity tag.
        messaging().onNewToken("tok-priya-new");
        waitFor(() -> ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.equals("Firebase reg id: tok-priya-new")));
    }

    @Test
    public void profileOpenedWithoutControlLetsAPushPass() {
        // A profile opened with no extras and no login does not toast the push. Idling the main
        // looper first lets any posted toast run.
        show(myaccountmyprofile.class, null);
        messaging().onMessageReceived(message("New interest"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("Push notification: New interest", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileOpenedByBackTakesAPush() {
        myaccountmyprofile profile = loggedIn("priya@example.com", "priya123");
        click(profile, R.id.myinterests);
        myinterest interests = next(profile, myinterest.class);
        // Back from My Interests starts a new profile screen, and that screen must also toast
        // pushes.
        interests.onBackPressed();
        next(interests, myaccountmyprofile.class);
        push("New interest");
    }

    @Test
    public void backTwiceLeavesTheApp() {
        myaccountmyprofile profile = login("priya@example.com", "priya123");
        profile.onBackPressed();
        assertEquals("Press Back again to exit.", ShadowToast.getTextOfLatestToast());
        SecurityManager before = System.getSecurityManager();
        // checkExit throws, so System.exit(1) unwinds into the catch block instead of ending the
        // JVM. checkPermission is left empty so every other check passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            profile.onBackPressed();
            fail("the second Back should end the process");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            // Restores the previous manager even when an assertion fails.
            System.setSecurityManager(before);
        }
        assertTrue(profile.isFinishing());
        // Besides finishing, the screen killed its own process before calling exit.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
