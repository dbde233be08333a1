/*
 * Robolectric tests that log in, open the search screen and drive each of its search tabs against
 * the in-memory server started by the base class. They check the result lists by their joined item
 * text, the toasts for blank or unmatched input, the advanced search filters, and the profile and
 * album screens opened from a result. JUnit runs the base class's @Before first, so openSearch
 * always meets a fresh server. The helpers tab, results and open wrap the base class's click,
 * waitFor and next, so each test only names views and expected text.
 */
package aldetec.com.aldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The search tabs, the advanced search, another's profile and album. */
public class SearchTest extends ServerTestBase {
    /**
     * Set anew by openSearch before each test and used by every helper below.
     */
    mysearch search;

    @Before
    public void openSearch() {
        // login waits until the login screen finishes and shows the profile screen it opened; that
        // screen is not needed here, so its return value is dropped.
        login("priya@example.com", "priya123");
        // show holds the server's lock while the screen is built, and the server's request handler
        // is synchronized on the same object, so requests sent during onCreate and onResume are
        // answered only after setup returns.
        search = show(mysearch.class, null);
    }

    /** Opens a search tab and waits for its education list. */
    void tab(int id) {
        click(search, id);
        // The tab's request is taken as done once the most recent dialog exists and is no longer
        // showing; the wait polls the main looper until then or fails after 10 seconds.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Runs the search and returns the result list once it has rows. */
    ListView results(int listId) {
        click(search, R.id.search_btn);
        ListView list = (ListView) search.findViewById(listId);
        // At least one row is required, so a search that finds nothing ends in a timeout
        // AssertionError instead of returning an empty list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** Taps a result row and opens the profile it starts. */
    static othersprofile open(Activity from, ListView list, int row) {
        // performItemClick needs a row view; getView builds one from the adapter with no recycled
        // view, and the row index serves as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // next asserts that the started intent names othersprofile before showing that screen with
        // it.
        return next(from, othersprofile.class);
    }

    @Test
    public void searchByName() {
        tab(R.id.quick_search);
        type(search, R.id.quicksearch, "rah");
        // names appends ";" after every item, so a single match reads "Rahul;".
        assertEquals("Rahul;", names(results(R.id.quicksearchlist)));
    }

    @Test
    public void searchByOccupation() {
        tab(R.id.occupation);
        // select waits until the spinner holds the item and has no layout pending, so the screen's
        // listener has seen the choice before the search runs.
        select(search, R.id.quicksearch1, "Business");
        assertEquals("Amit;Rohit;", names(results(R.id.quicksearchlist)));
    }

    @Test
    public void searchByEducationStartsFromTheOwnEducation() {
        tab(R.id.education);
        MultiSelectionSpinner education = (MultiSelectionSpinner) search.findViewById(R.id.quicksearch2);
        // Nothing is selected here: the spinner must already hold the logged-in account's
        // education, and the search below runs with that preselection.
        assertEquals("[MBA]", education.getSelectedStrings().toString());
        assertEquals("Amit;Vikram;", names(results(R.id.quicksearchlist)));
    }

    @Test
    public void searchByMemberId() {
        tab(R.id.memberid);
        type(search, R.id.quicksearch, "M1004");
        assertEquals("Vikram;", names(results(R.id.quicksearchlist)));
    }

    @Test
    public void searchByKeyword() {
        tab(R.id.keyword);
        type(search, R.id.quicksearch, "engineer");
        assertEquals("Rahul;Karan;", names(results(R.id.quicksearchlist)));
    }

    @Test
    public void searchByPatti() {
        tab(R.id.otherspatti);
        type(search, R.id.quicksearch, "Surana");
        assertEquals("Amit;", names(results(R.id.quicksearchlist)));
    }

    @Test
    public void blankFieldAndNoMatchAreToasted() {
        tab(R.id.keyword);
        click(search, R.id.search_btn);
        // Read straight after the click, with no waitFor, so this toast must be shown during the
        // click itself.
        assertEquals("Search Filed Blank", ShadowToast.getTextOfLatestToast());
        type(search, R.id.quicksearch, "nobody like this");
        click(search, R.id.search_btn);
        // The no-match toast follows a server reply, so it is awaited rather than read at once.
        waitForToast("No matches found for this keyword");
        // A search with no matches must leave the list without an adapter.
        assertNull(((ListView) search.findViewById(R.id.quicksearchlist)).getAdapter());
    }

    /**
     * Every filter is fixed except the country, so one test can pass a real country and another
     * the spinner's prompt item.
     */
    void fillAdvancedSearch(String country) {
        tab(R.id.adv_search);
        select(search, R.id.spage, "28");
        select(search, R.id.spage1, "31");
        select(search, R.id.sphieght, "5");
        select(search, R.id.sphieght1, "6.11");
        select(search, R.id.fincome1, "more-than");
        select(search, R.id.country, country);
        select(search, R.id.mothertongue, "Marwadi");
        type(search, R.id.city, "Jaipur");
    }

    @Test
    public void advancedSearchAppliesEveryFilterAndOpensTheProfile() {
        fillAdvancedSearch("India");
        ListView list = results(R.id.advsrchlist);
        assertEquals("Amit;", names(list));
        // The placeholder layout is hidden once results are shown; compare the refused search
        // below, where it stays visible.
        assertEquals(View.GONE, search.findViewById(R.id.layoutreplacement).getVisibility());

        othersprofile amit = open(search, list, 0);
        assertEquals("AMIT", text(amit, R.id.Myname));
        assertEquals("MEHTA", text(amit, R.id.sur_name));
        assertEquals("Proprietor", text(amit, R.id.designation));
        assertEquals("Joint Family", text(amit, R.id.familytype));
        assertEquals("Surana", text(amit, R.id.paternal_patti));
        // The place is shown as city and state joined by a comma with no space.
        assertEquals("Jaipur,Rajasthan", text(amit, R.id.placedetail));
        click(amit, R.id.othersprofilepic);
        Intent photo = shadowOf(amit).getNextStartedActivity();
        // The photo extra is a full URL: the server's base URL plus the testimg/ path it serves
        // photos from.
        assertEquals(server.url() + "testimg/m1003.png", photo.getStringExtra("image"));
    }

    @Test
    public void advancedSearchWithoutCountryDoesNotSearch() {
        // "Country living in" is the prompt item of the country spinner, which the screen must
        // refuse.
        fillAdvancedSearch("Country living in");
        // Kept so the test can prove the refused click shows no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(search, R.id.search_btn);
        assertEquals("Please select the Country", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(before.isShowing());
        assertEquals(View.VISIBLE, search.findViewById(R.id.layoutreplacement).getVisibility());
    }

    @Test
    public void tabsLetGoOfTheirDialogWhenTheServerIsUnreachable() {
        // Stopped before the clicks so that every request the tabs send fails.
        server.stop();
        for (int id : new int[] {R.id.education, R.id.adv_search}) {
            // Counted before each click, so the wait demands a new dialog to appear and then every
            // shown dialog to be down again.
            int shown = ShadowDialog.getShownDialogs().size();
            click(search, id);
            waitFor(() -> ShadowDialog.getShownDialogs().size() > shown && noDialogUp());
        }
    }

    @Test
    public void anotherMembersAlbumShowsTheirPhotos() {
        tab(R.id.memberid);
        type(search, R.id.quicksearch, "M1002");
        othersprofile rahul = open(search, results(R.id.quicksearchlist), 0);
        assertEquals("M1002", text(rahul, R.id.profilemat_id));
        click(rahul, R.id.myalbum_btn);
        othersalbum album = next(rahul, othersalbum.class);
        GridView grid = (GridView) album.findViewById(R.id.gridView1);
        // The album must fill to exactly three photos before a photo is tapped.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent large = shadowOf(album).getNextStartedActivity();
        // Tapping the first photo must start DetailsActivity with that photo's full URL.
        assertEquals(DetailsActivity.class.getName(), large.getComponent().getClassName());
        assertEquals(server.url() + "testimg/m1002_a1.png", large.getStringExtra("image"));
    }
}
