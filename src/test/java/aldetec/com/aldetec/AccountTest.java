/*
 * Robolectric tests that log in against the server object from ServerTestBase, drive the account
 * screens through inherited helpers such as login, show, click, type, next and waitFor, and check
 * texts, toasts and the next started activity. Expected ids, names, counts and prices come from
 * the accounts the server holds. Several tests change that server state: saved preferences, a
 * changed password, a deleted account. The file's own selected helper reads a spinner's current
 * choice for polling conditions.
 */
package aldetec.com.aldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Preferences, the profile forms, the own album, membership and the settings. */
public class AccountTest extends ServerTestBase {

    /**
     * Returns the text of the spinner's selected item, or null while nothing is selected (for
     * example before its adapter is filled), so waitFor conditions can poll it safely.
     */
    static String selected(myprefernce1 screen, int spinner) {
        Object item = ((Spinner) screen.findViewById(spinner)).getSelectedItem();
        return item == null ? null : item.toString();
    }

    @Test
    public void preferencesArePreselectedAndSavingShowsTheirMatches() {
        login("priya@example.com", "priya123");
        myprefernce1 form = show(myprefernce1.class, null);
        MultiSelectionSpinner education = (MultiSelectionSpinner) form.findViewById(R.id.education_spinner);
        // The form fills asynchronously. Waiting for both the lower age and a non-empty education
        // choice means the loaded preferences have arrived before the assertions read them.
        waitFor(() -> "26".equals(selected(form, R.id.spage)) && !education.getSelectedStrings().isEmpty());
        assertEquals("32", selected(form, R.id.spage1));
        assertEquals("Never Married", selected(form, R.id.marital_status_spinner));
        assertEquals("[MBA, B.Tech/B.E, CA, M.Tech/M.E]", education.getSelectedStrings().toString());

        // saved unchanged, the preferences keep their matches
        click(form, R.id.login_btn);
        waitForToast("Preferences saved");
        // Saving opens the matches screen. Its rows are read as semicolon-joined ids, so two
        // matches give "M1002;M1004;".
        assertEquals("M1002;M1004;", names(rows(next(form, matchesactivity.class), R.id.list)));

        myprefernce1 again = show(myprefernce1.class, null);
        waitFor(() -> "32".equals(selected(again, R.id.spage1)));
        // Lowering the upper age from 32 to 28 narrows the matches to a single id.
        select(again, R.id.spage1, "28");
        click(again, R.id.login_btn);
        // No toast is awaited this time: the queued matches activity shows that the save has
        // finished.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("M1004;", names(rows(next(again, matchesactivity.class), R.id.list)));
        // A third, fresh form proves the new upper age was stored by the server and not only shown
        // on screen.
        myprefernce1 saved = show(myprefernce1.class, null);
        waitFor(() -> "28".equals(selected(saved, R.id.spage1)));
    }

    @Test
    public void preferencesLetGoOfTheirDialogWhenTheServerIsUnreachable() {
        login("priya@example.com", "priya123");
        // With the server stopped every request fails, and the test passes only if the loading
        // dialog is dismissed on that failure.
        server.stop();
        show(myprefernce1.class, null);
        waitFor(ServerTestBase::noDialogUp);
    }

    @Test
    public void profileUpdateSavesTheFamilyDetails() {
        myaccountmyprofile profile = login("priya@example.com", "priya123");
        click(profile, R.id.profileupdate);
        ProfileUpdate form = next(profile, ProfileUpdate.class);
        waitFor(() -> text(form, R.id.fathername).equals("Mahendra Jain"));
        type(form, R.id.fathername, "");
        click(form, R.id.submit);
        // The empty father name is refused with a toast that is read straight after the click,
        // without waiting.
        assertEquals("Father Name is required", ShadowToast.getTextOfLatestToast());
        type(form, R.id.fathername, "Mahendra Kumar Jain");
        click(form, R.id.submit);
        // A successful submit starts the profile screen, which then shows the new father name.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        myaccountmyprofile shown = next(form, myaccountmyprofile.class);
        waitFor(() -> text(shown, R.id.father).equals("Mahendra Kumar Jain"));
    }

    @Test
    public void nextStartAsksForTheLastStep() {
        login("priya@example.com", "priya123");
        // The control extra "next" makes the profile screen forward straight to the update form
        // with its last-step title.
        myaccountmyprofile profile = show(myaccountmyprofile.class, new Intent().putExtra("control", "next"));
        ProfileUpdate form = next(profile, ProfileUpdate.class);
        assertEquals("Last step to continue", text(form, R.id.title));
    }

    @Test
    public void editProfileSavesAndTheProfileShowsTheChange() {
        login("priya@example.com", "priya123");
        ActivityController<myaccountmyprofile> controller;
        synchronized (server) {
            controller = Robolectric.buildActivity(myaccountmyprofile.class).setup();
        }
        // The controller is kept so that this same profile instance can be paused and resumed
        // later.
        myaccountmyprofile profile = controller.get();
        waitFor(() -> text(profile, R.id.designationdetails).equals("HR Manager"));
        click(profile, R.id.editprofile_btn);
        editprofile form = next(profile, editprofile.class);
        assertEquals("HR Manager", text(form, R.id.designation));
        type(form, R.id.designation, "HR Director");
        click(form, R.id.submit);
        waitFor(form::isFinishing);
        // The pause and resume cycle makes the profile screen load again, and the edited
        // designation must appear in this same instance.
        controller.pause().resume();
        waitFor(() -> text(profile, R.id.designationdetails).equals("HR Director"));
    }

    @Test
    public void ownAlbumShowsTheOwnPhotos() {
        myaccountmyprofile profile = login("priya@example.com", "priya123");
        click(profile, R.id.myalbum_btn);
        myaccountalbum album = next(profile, myaccountalbum.class);
        GridView grid = (GridView) album.findViewById(R.id.gridView1);
        // The own album lists two photos. Each grid item's image is a full URL under testimg/.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals(server.url() + "testimg/m1001_a1.png", ((GridItem) grid.getAdapter().getItem(0)).getImage());
    }

    @Test
    public void paymentIsRefusedSoTheAccountStaysWithoutPackage() {
        myaccountmyprofile profile = login("priya@example.com", "priya123");
        click(profile, R.id.membershipdetials);
        membershipdetails packages = next(profile, membershipdetails.class);
        ListView list = (ListView) packages.findViewById(R.id.membershipdetails_list);
        // Four packages are listed. Position 2 is the third one, priced at 2500.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        TextView price = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.price);
        assertEquals("Pricing : Rs. 2500/-", price.getText().toString());
        // The adapter builds a fresh row view for position 2, and its pay button is tapped there.
        list.getAdapter().getView(2, null, list).findViewById(R.id.payu).performClick();
        assertEquals("You have selected: Gold", ShadowToast.getTextOfLatestToast());
        PayUMoneyActivity payment = next(packages, PayUMoneyActivity.class);
        assertEquals("Gold", text(payment, R.id.package_name));
        click(payment, R.id.pay);
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());

        // A refused payment activates nothing, so sending interest from the first match still gets
        // the no-package answer.
        ListView rows = InterestTest.matches();
        InterestTest.sendFromRow(rows, 0, "no package");
    }

    /**
     * Logs in and opens settings through the profile's settings item.
     */
    static settings openSettings(String email, String password) {
        myaccountmyprofile profile = login(email, password);
        click(profile, R.id.settings);
        return next(profile, settings.class);
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        settings screen = openSettings("priya@example.com", "priya123");
        click(screen, R.id.change_password);
        changepwd form = next(screen, changepwd.class);
        click(form, R.id.changepwd_btn);
        // Validation messages are looked for in the window's view tree rather than among toasts.
        waitFor(() -> shows(form.getWindow().getDecorView(), "Old Password Can't be Blank"));
        type(form, R.id.password, "priya123");
        click(form, R.id.changepwd_btn);
        waitFor(() -> shows(form.getWindow().getDecorView(), "New Password Can't be Blank"));
        type(form, R.id.password, "wrong");
        type(form, R.id.newpassword, "priya456");
        click(form, R.id.changepwd_btn);
        waitFor(() -> shows(form.getWindow().getDecorView(), "Please enter correct password"));
        // A wrong old password leaves the locally stored password as it was.
        assertEquals("priya123", new globalfile(form).getuserpwd());
        type(form, R.id.password, "priya123");
        click(form, R.id.changepwd_btn);
        waitForToast("Password sucessfully changed");
        // On success the password form starts settings again and finishes itself.
        next(form, settings.class);
        assertTrue(form.isFinishing());
        assertEquals("priya456", new globalfile(form).getuserpwd());
        // Logging in with the new password shows that the server stored it as well.
        login("priya@example.com", "priya456");
    }

    @Test
    public void deleteAccountNeedsAReasonAndEndsTheLogin() {
        settings screen = openSettings("sneha@example.com", "sneha123");
        click(screen, R.id.delete_account);
        delete_acc form = next(screen, delete_acc.class);
        click(form, R.id.delete_account);
        // With no reason chosen, deletion is refused with a toast.
        assertEquals("please select any one of the above", ShadowToast.getTextOfLatestToast());
        ((RadioButton) form.findViewById(R.id.reason2)).setChecked(true);
        click(form, R.id.delete_account);
        waitForToast("Account deleted");
        next(form, login.class);
        // Deletion clears the stored matrimony id to the empty string and opens login.
        assertEquals("", new globalfile(form).getprofile_matrimony_id());

        login again = show(login.class, null);
        type(again, R.id.email, "sneha@example.com");
        type(again, R.id.password, "sneha123");
        click(again, R.id.login_btn);
        // The deleted account is refused at the next login attempt.
        waitForToast("Invalid email or password");
    }
}
