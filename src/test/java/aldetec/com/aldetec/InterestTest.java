/*
 * Robolectric tests for sending interest from a profile and from match rows, with and without a
 * paid package. The payment outcome is set through BillingForTests, and the After method resets it
 * to unpaid so one test's purchase cannot leak into the next. Server answers are read from toasts.
 * A refusal brings up an AlertDialog whose Ok must open the membership list.
 */
package aldetec.com.aldetec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import payu.BillingForTests;

/** Sending interest, behind the membership purchase check. */
public class InterestTest extends ServerTestBase {

    @After
    public void unpaid() {
        BillingForTests.setPaid(false);
    }

    /** The shown upgrade dialog's text; its Ok opens the membership list. */
    static String upgradeDialog(Activity screen) {
        // The latest dialog is expected to be the support AlertDialog. Its message is read before
        // Ok is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Ok should start the membership screen, so the test waits until an activity is queued
        // before taking it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(membershipdetails.class.getName(), opened.getComponent().getClassName());
        return text;
    }

    static othersprofile amit() {
        // The matrimony_id, name and surname extras describe the other profile to open.
        Intent intent = new Intent().putExtra("matrimony_id", "M1003").putExtra("name", "Amit").putExtra("surname", "Mehta");
        return show(othersprofile.class, intent);
    }

    static ListView matches() {
        return rows(show(matchesactivity.class, null), R.id.list);
    }

    /** Taps a Send Interest button and waits for the server's answer. */
    static void send(View button, String answer) {
        // The count is taken before tapping, so the wait ends on a new toast rather than an older
        // one with the same text.
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(answer, ShadowToast.getTextOfLatestToast());
    }

    static void sendFromRow(ListView list, int row, String answer) {
        // Each call has the adapter build a fresh row and taps that row's send button.
        send(list.getAdapter().getView(row, null, list).findViewById(R.id.sndinterest), answer);
    }

    @Test
    public void withoutPackageTheProfileButtonOffersTheUpgrade() {
        login("priya@example.com", "priya123");
        othersprofile amit = amit();
        send(amit.findViewById(R.id.interested_btn), "no package");
        assertEquals("Upgrade Package ", upgradeDialog(amit));
    }

    @Test
    public void withoutPackageTheMatchRowOffersTheUpgrade() {
        login("priya@example.com", "priya123");
        ListView list = matches();
        sendFromRow(list, 0, "no package");
        assertEquals("You have not activated your account,please select any package to activate",
                upgradeDialog((Activity) list.getContext()));
    }

    @Test
    public void paidPackageSendsUntilItsAllowanceIsUsed() {
        login("priya@example.com", "priya123");
        membershipdetails packages = show(membershipdetails.class, null);
        ListView list = (ListView) packages.findViewById(R.id.membershipdetails_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        list.getAdapter().getView(1, null, list).findViewById(R.id.payu).performClick();
        PayUMoneyActivity payment = next(packages, PayUMoneyActivity.class);
        // Paid is set just before Pay, so the purchase succeeds and the package activates.
        BillingForTests.setPaid(true);
        click(payment, R.id.pay);
        waitForToast("Package activated");

        ListView rows = matches();
        assertEquals(2, rows.getAdapter().getCount());
        // Under the package from position 1, three sends succeed (two from match rows, one from a
        // profile) and the fourth is refused as over the limit.
        sendFromRow(rows, 0, "Interest sent");
        sendFromRow(rows, 1, "Interest sent");
        send(amit().findViewById(R.id.interested_btn), "Interest sent");
        sendFromRow(rows, 0, "you exceeded your limit,please update your packge");
        assertEquals("you exceeded your limit,please update your packge", upgradeDialog((Activity) rows.getContext()));
    }
}
