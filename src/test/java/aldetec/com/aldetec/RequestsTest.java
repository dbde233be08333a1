/*
 * Robolectric tests for matches, My Interests, Inbox and the decline and blocked lists. Several
 * tests change server state in one list and then check another. Row actions go through act, which
 * taps a button in a freshly built row, waits for the answer toast and returns the same screen's
 * new instance that is started afterwards. Empty and unreachable cases are checked through toasts
 * or texts in the window.
 */
package aldetec.com.aldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Matches, My Interests, Inbox, the decline and blocked lists. */
public class RequestsTest extends ServerTestBase {

    /** Taps an action of a request row; the screen reloads itself after the server's answer. */
    static <T extends Activity> T act(T screen, ListView list, int row, int action, String answer) {
        // getView builds a new row, so the click runs that row's listener even though the row is
        // not on screen.
        list.getAdapter().getView(row, null, list).findViewById(action).performClick();
        waitForToast(answer);
        @SuppressWarnings("unchecked")
        T reloaded = (T) next(screen, screen.getClass());
        return reloaded;
    }

    @Test
    public void matchesFollowTheSavedPreferences() {
        login("priya@example.com", "priya123");
        matchesactivity matches = show(matchesactivity.class, null);
        assertEquals("M1002;M1004;", names(rows(matches, R.id.list)));
        // The count header reflects the two matches.
        assertEquals("Matches(2)", text(matches, R.id.matchedcount));
    }

    @Test
    public void receivedRequestsBlockAndDeclineChangeEveryList() {
        loggedIn("priya@example.com", "priya123");
        myinterest interests = show(myinterest.class, null);
        ListView list = rows(interests, R.id.quicksearchlist);
        assertEquals("M1003;M1004;", names(list));
        // Blocking row 1 removes it from the list, and declining the remaining row then empties
        // the received list.
        interests = act(interests, list, 1, R.id.chkbox_block, "Profile blocked");
        list = rows(interests, R.id.quicksearchlist);
        assertEquals("M1003;", names(list));
        interests = act(interests, list, 0, R.id.chkbox_decline, "Request declined");
        myinterest empty = interests;
        waitFor(() -> shows(empty.getWindow().getDecorView(), "Received Requests list is Empty"));

        // The blocked and decline lists now hold the moved profiles, and the inbox is empty.
        assertEquals("Vikram;", names(rows(show(blocked.class, null), R.id.blockedlist)));
        assertEquals("Amit;Rohit;", names(rows(show(decline.class, null), R.id.blockedlist)));
        show(Inbox.class, null);
        waitForToast("Inbox is Empty");
    }

    @Test
    public void eachListNamesItselfWhenTheServerIsUnreachable() {
        loggedIn("priya@example.com", "priya123");
        // With the server stopped, each list screen shows its own failure toast.
        server.stop();
        show(decline.class, null);
        waitFor(() -> ShadowToast.showedToast("No Decline list present"));
        show(blocked.class, null);
        waitFor(() -> ShadowToast.showedToast("No Blocked list present"));
        show(Inbox.class, null);
        waitFor(() -> ShadowToast.showedToast("No Inbox list present"));
    }

    @Test
    public void acceptedRequestLeavesTheInboxAndBecomesAContact() {
        loggedIn("rahul@example.com", "rahul123");
        assertEquals("Sneha;", names(rows(show(Inbox.class, null), R.id.blockedlist)));
        myinterest interests = show(myinterest.class, null);
        // Accepting the only request takes it out of the inbox.
        act(interests, rows(interests, R.id.quicksearchlist), 0, R.id.chkbox_accpet, "Request accepted");
        show(Inbox.class, null);
        waitForToast("Inbox is Empty");
    }

    @Test
    public void sentTabLoadsWhenTheScreenOpenedOnReceived() {
        loggedIn("priya@example.com", "priya123");
        myinterest interests = show(myinterest.class, null);
        assertEquals("M1003;M1004;", names(rows(interests, R.id.quicksearchlist)));
        // Switching to the sent tab must load the sent list, even though the screen opened on
        // received.
        click(interests, R.id.sent_request);
        waitFor(() -> {
            ListView list = (ListView) interests.findViewById(R.id.quicksearchlist);
            return list != null && list.getAdapter() != null && names(list).equals("M1005;");
        });
    }

    @Test
    public void leavingMyInterestsWhileTheListLoads() {
        loggedIn("priya@example.com", "priya123");
        ActivityController<myinterest> left;
        ActivityController<myinterest> stopped;
        // Two screens are built. The first is backed out and destroyed while its load is pending.
        // The second is stopped after saving its state.
        synchronized (server) {
            left = Robolectric.buildActivity(myinterest.class).setup();
            left.get().onBackPressed();
            left.pause().stop().destroy();
            stopped = Robolectric.buildActivity(myinterest.class).setup();
            stopped.pause().saveInstanceState(new Bundle()).stop();
        }
        // the lists load one after the other: the stopped screen's list comes last
        waitFor(() -> stopped.get().getSupportFragmentManager().findFragmentById(R.id.layoutToReplace) != null);
        // The stopped screen is restarted and resumed, and it shows the received list that arrived
        // while it was stopped.
        stopped.restart().resume();
        assertEquals("M1003;M1004;", names(rows(stopped.get(), R.id.quicksearchlist)));
    }

    @Test
    public void inboxListsTheReceivedRequests() {
        login("priya@example.com", "priya123");
        Inbox inbox = show(Inbox.class, null);
        assertEquals("Amit;Vikram;", names(rows(inbox, R.id.blockedlist)));
        assertEquals("INBOX", text(inbox, R.id.head));
    }

    @Test
    public void declineListOpensFromBothDrawers() {
        myaccountmyprofile profile = login("priya@example.com", "priya123");
        click(profile, R.id.decline);
        decline declined = next(profile, decline.class);
        assertEquals("Rohit;", names(rows(declined, R.id.blockedlist)));

        othersprofile other = show(othersprofile.class,
                new android.content.Intent().putExtra("name", "Amit").putExtra("surname", "Mehta"));
        click(other, R.id.decline);
        next(other, decline.class);
    }

    @Test
    public void unblockLiftsTheBlock() {
        loggedIn("priya@example.com", "priya123");
        myinterest interests = show(myinterest.class, null);
        // This time the block goes through the row's blocktxt view.
        act(interests, rows(interests, R.id.quicksearchlist), 1, R.id.blocktxt, "Profile blocked");
        blocked blockedlist = show(blocked.class, null);
        assertEquals("BLOCKED", text(blockedlist, R.id.head));
        ListView list = rows(blockedlist, R.id.blockedlist);
        View row = list.getAdapter().getView(0, null, list);
        // A blocked row shows its bll view.
        assertEquals(View.VISIBLE, row.findViewById(R.id.bll).getVisibility());
        row.findViewById(R.id.unblock_btn).performClick();
        waitForToast("Profile unblocked");
        next(blockedlist, blocked.class);
        // After unblocking, the blocked screen restarts empty, and the profile is back in the
        // inbox.
        waitForToast("No Blocked Profiles Present");
        assertEquals("Amit;Vikram;", names(rows(show(Inbox.class, null), R.id.blockedlist)));
    }

    @Test
    public void emptyListsSayTheyAreEmpty() {
        loggedIn("anjali@example.com", "anjali123");
        myinterest interests = show(myinterest.class, null);
        waitFor(() -> shows(interests.getWindow().getDecorView(), "Sent Requests list is Empty"));
        show(Inbox.class, null);
        waitForToast("Inbox is Empty");
        show(decline.class, null);
        waitForToast("No Decline Profiles Present");
        show(blocked.class, null);
        waitForToast("No Blocked Profiles Present");
        decline declined = show(decline.class, null);
        ListView list = (ListView) declined.findViewById(R.id.blockedlist);
        // For an empty decline list no adapter is set at all.
        assertTrue(list.getAdapter() == null);
    }
}
