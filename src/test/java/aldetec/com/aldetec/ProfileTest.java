/*
 * Robolectric tests for the own profile screen: fields filled from the server, the photo and its
 * full-size view, the navigation drawer, log out and the rate action. Each drawer item is checked
 * by clicking it and taking the started intent from the shadow activity. The rate test first
 * expects a market URI. It then registers a browser for the web URL and turns on activity checks,
 * so the second tap falls back to an intent that resolves.
 */
package aldetec.com.aldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The own profile, its photo, the drawer, log out and rating. */
public class ProfileTest extends ServerTestBase {

    @Test
    public void profileIsFilledFromTheServer() {
        myaccountmyprofile profile = login("priya@example.com", "priya123");
        waitFor(() -> text(profile, R.id.Myname).equals("Priya"));
        assertEquals("Jain", text(profile, R.id.sur_name));
        assertEquals("M1001", text(profile, R.id.mat_ID));
        assertEquals("Mahendra Jain", text(profile, R.id.father));
        assertEquals("Bhandari", text(profile, R.id.paternal_patti));
        assertEquals("Kothari", text(profile, R.id.selfgotra));
        // Age, height, sect and place are joined into one line.
        assertEquals("27 years, Height 5.04, Swetambar,Bengaluru,India", text(profile, R.id.ageplacedetails));
        TextView badge = (TextView) profile.findViewById(R.id.notification);
        // The notification badge is visible and shows a count of 2.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        waitFor(() -> ((ImageView) profile.findViewById(R.id.profileimgmain)).getDrawable() != null);
        // Once the image answer arrives, the shared profile_imgfromserver holds the full photo
        // URL.
        assertEquals(server.url() + "testimg/m1001.png", myapplication.profile_imgfromserver);
    }

    @Test
    public void resumingBeforeTheAnswersLeavesNoDialogUp() {
        myaccountmyprofile profile = login("priya@example.com", "priya123");
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming straight after login, before the answers come back, must not leave
        // a dialog showing.
        instrumentation.callActivityOnPause(profile);
        instrumentation.callActivityOnResume(profile);
        waitFor(ServerTestBase::noDialogUp);
    }

    @Test
    public void tappingThePhotoShowsItLarge() {
        myaccountmyprofile profile = login("priya@example.com", "priya123");
        // The photo URL must be known before the tap, because it is passed on in the image extra.
        waitFor(() -> myapplication.profile_imgfromserver != null);
        click(profile, R.id.profileimgmain);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(server.url() + "testimg/m1001.png", intent.getStringExtra("image"));
        DetailsActivity details = show(DetailsActivity.class, intent);
        waitFor(() -> ((ImageView) details.findViewById(R.id.image)).getDrawable() != null);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        myaccountmyprofile profile = login("priya@example.com", "priya123");
        click(profile, R.id.toolbar);
        View screen = profile.getWindow().getDecorView();
        // A bitmap-backed canvas the size of the window lets the test draw frames itself.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // the drawer slides in as frames are drawn
        waitFor(() -> {
            screen.draw(canvas);
            return ((DrawerLayout) profile.findViewById(R.id.drawer)).isDrawerOpen(Gravity.LEFT);
        });
        // Each pair holds a drawer item id and the screen that item must start.
        Object[][] items = {{R.id.search, mysearch.class}, {R.id.message, myprefernce1.class},
                {R.id.myinterests, myinterest.class}, {R.id.myinbox, Inbox.class}, {R.id.mymatches, matchesactivity.class},
                {R.id.blocked, blocked.class}, {R.id.profileupdate, ProfileUpdate.class}, {R.id.decline, decline.class},
                {R.id.membershipdetials, membershipdetails.class}, {R.id.contactus, contact_activity.class},
                {R.id.settings, settings.class}};
        for (Object[] item : items) {
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // current item's intent.
            click(profile, (Integer) item[0]);
            Intent started = shadowOf(profile).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
        }
        // Drawer navigation finishes the profile screen.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void logoutClearsTheLoginSoTheNextStartShowsLogin() {
        myaccountmyprofile profile = login("priya@example.com", "priya123");
        click(profile, R.id.logout);
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(login.class.getName(), started.getComponent().getClassName());
        // CLEAR_TASK is set so Back from login cannot return to the profile.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(profile.isFinishing());
        MainActivity start = show(MainActivity.class, null);
        // With the login cleared, the start screen goes to login.
        next(start, login.class);
    }

    @Test
    public void rateOpensTheMarketOrTheWebPageWithoutOne() {
        myaccountmyprofile profile = login("priya@example.com", "priya123");
        click(profile, R.id.rating);
        Intent market = shadowOf(profile).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=aldetec.com.aldetec"), market.getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=aldetec.com.aldetec"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent that nothing resolves throws. The market
        // intent therefore fails and the web page intent is started instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(profile, R.id.rating);
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(web.getData(), opened.getData());
    }
}
