/*
 * Shows the profile whose matrimony_id globalfile holds, and sends the user on to other screens
 * from a side drawer and three tab-like buttons. onCreate binds the views and listeners and may
 * build a broadcast receiver. Each onResume asks the server for the profile data and for the
 * profile image through one shared Volley queue, and each request shows its own blocking progress
 * dialog. The data response is split into eight nested JSON sections, written into the TextViews
 * and passed to globalfile's setters. The receiver is registered in onResume and removed in
 * onPause, and the back key must be pressed twice within three seconds to end the process.
 */
package aldetec.com.aldetec;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click and touch listener for its own views, so onClick and onTouch tell the
 * sources apart by view id, and any view passed to setOnClickListener(this) needs a matching case
 * to do anything.
 */
public class myaccountmyprofile extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    public final String APP_TAG = "MyCustomApp";
    /**
     * Working copies of the profile fields. The data response's listener overwrites them and then
     * reads them back to fill the views and the globalfile setters, so they only hold server
     * values after a successful response.
     */
    String body_type, complexion, physical_status, marital_status, height, weight;
    String name, surname, date_of_birth, birth_place, birth_time, mother_tongue, mobile_no, email;
    String star, caste, dosh;
    String grandfather, grandmother, mmamaji, mgotra1, mgotra2, mgotra3, mgotra4;
    String paternal_grandfather, paternal_grandmother, paternal_uncle, paternal_patti;
    String ffathername, ffamily_income, fmothername, ffather_occupation, fbrothername, fsister_name, fancestral_origin, ffamily_value, ffamily_type, ffamily_status, fbrother_count, fsister_count, fhouse_type;
    String education, occupation, employed_in, annual_income, designation, office_address;
    String country, city, state;
    String age, residence_address, residing_state;
    /**
     * Raw JSON text of each section, one slot per element of the response array. Each slot holds
     * "NA" when the key is missing or null, and otherwise the section's JSON object as a string
     * for a second parse.
     */
    String[] paternal_detail, mybasicdetail, myreligion, maternal_detail, family_detail, mydetail, professional_information, mylocation;
    /**
     * Set from globalfile at the start of getprofileDatafromServer, before any request is queued,
     * which is why onResume can pass it straight on to getprofileimgasynctask.
     */
    String matrimony_id;
    /**
     * Unread-notification count as text from the server. It must parse as an int, because the
     * listener calls Integer.parseInt on it to choose whether the badge shows.
     */
    String count;
    String about_us_detail;
    String about_us_detail1, resident_status;
    String myage;
    // One Volley queue serves the screen's requests; onDestroy stops it.
    RequestQueue requestQueue;
    /**
     * Image file name returned by image.php, joined onto myapplication.URL2 + "testimg/" for
     * Picasso and for the full-size viewer. It stays null until that response is parsed.
     */
    String profileimgfromserver;
    ImageView toolbar, profileimgmain;
    /**
     * Holds the "control" extra from the launching intent, or "start" when it could not be read.
     */
    String controlfrom = "start";
    TextView myprofile_btn, editprofile_btn, myalbum_btn, membershipdetials;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    TextView profilenamedetails, ageplacedetails, aboumedetails, aboutus;
    TextView message, emailid, mbnodetail, mothertonguedetail, mat_ID, occupationdetail, annincomedetail, educationdetail, maritaldetail, mybodytype, birthdetails, physicaldetail, complexiondetail, birthtimedetail, stardetails, castedetails, birthplacedetail, Myname, sur_name, amemployedin, designationdetail, placedetails;
    TextView myancestralorigin, grandfatherview, grandmotherview, paternal_grandfatherview, paternal_grandmotherview, paternal_uncleview, paternal_pattiview, mamajiview, nanigotraview, dadigohraview, mamagotraview, selfgotraview, father, mother, mybrother, mysister, myfamilytype, myfamilyvalue, myfatheroccupation, myfamilyincome;
    ImageView profileimg;
    /*
    Navigation Drawer Items
     */
    TextView sidemenuusernamematid;
    TextView username;
    TextView profile, search, myinterests, myinbox, mymatches, blocked, profileupdate, decline, settings, contactus, rating, logout, contact_lis, notification;
    /*
    Variable For Check Wheather we have already click twice or not
     */
    private Boolean exit = false;
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaccountmyprofile);
        // Created first so that both requests queued in onResume have a queue, and so that
        // onDestroy has something to stop.
        requestQueue = Volley.newRequestQueue(myaccountmyprofile.this);
        // Keeps the soft keyboard hidden when the screen opens and pans the window rather than
        // resizing it if the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final globalfile g = new globalfile(myaccountmyprofile.this);
        try {
            // When the intent has no extras, getExtras() returns null and this line throws before
            // the assignment. controlfrom then keeps "start", and the catch skips creating the
            // receiver, so onResume registers none.
            controlfrom = getIntent().getExtras().getString("control");
            Log.d("COntrol:", controlfrom);
            // Any control value that contains "next", such as "next" or "gonext", opens
            // ProfileUpdate at once with control "reg". This activity is not finished, so it still
            // sets up its views and sits underneath, but no receiver is built on this path.
            if (controlfrom.contains("next") == true) {
                Log.d("COntrol:", "Into if block");
                Intent intent = new Intent(myaccountmyprofile.this, ProfileUpdate.class);
                intent.putExtra("control", "reg");
                startActivity(intent);
            } else {
                // The receiver is built only on the non-"next" path. onResume registers it only
                // when this field is non-null.
                mRegistrationBroadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // checking for type intent filter
                        if (intent.getAction().equals("registrationComplete")) {
                            // gcm successfully registered
                            // now subscribe to `global` topic to receive app wide notifications
                            FirebaseMessaging.getInstance().subscribeToTopic("global");
                            displayFirebaseRegId();
                        } else if (intent.getAction().equals("pushNotification")) {
                            // new push notification is received
                            String message = intent.getStringExtra("message");
                            Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                        }
                    }
                };
            }
        } catch (Exception e) {
            Log.d("error:", e.getMessage());
        }
        // Every view looked up here must exist in R.layout.myaccountmyprofile. findViewById
        // returns null for a missing id, and the listener and colour calls further down would then
        // throw.
        paternal_grandfatherview = (TextView) findViewById(R.id.paternal_grandfather);
        paternal_grandmotherview = (TextView) findViewById(R.id.paternal_grandmother);
        paternal_uncleview = (TextView) findViewById(R.id.paternal_uncle);
        paternal_pattiview = (TextView) findViewById(R.id.paternal_patti);
        grandfatherview = (TextView) findViewById(R.id.grandfather);
        grandmotherview = (TextView) findViewById(R.id.grandmother);
        mamajiview = (TextView) findViewById(R.id.mamaji);
        selfgotraview = (TextView) findViewById(R.id.selfgotra);
        mamagotraview = (TextView) findViewById(R.id.mamagotra);
        dadigohraview = (TextView) findViewById(R.id.dadigohra);
        nanigotraview = (TextView) findViewById(R.id.nanigotra);
        father = (TextView) findViewById(R.id.father);
        myfatheroccupation = (TextView) findViewById(R.id.fatheroccupation);
        mother = (TextView) findViewById(R.id.mother);
        mybrother = (TextView) findViewById(R.id.brother);
        mysister = (TextView) findViewById(R.id.sister);
        myfamilytype = (TextView) findViewById(R.id.familytype);
        myfamilyvalue = (TextView) findViewById(R.id.familyvalue);
        myfamilyincome = (TextView) findViewById(R.id.familyincome);
        myancestralorigin = (TextView) findViewById(R.id.ancestralorigin);
        Myname = (TextView) findViewById(R.id.Myname);
        sur_name = (TextView) findViewById(R.id.sur_name);
        birthdetails = (TextView) findViewById(R.id.birthdetails);
        occupationdetail = (TextView) findViewById(R.id.occupationdetails);
        placedetails = (TextView) findViewById(R.id.placedetail);
        castedetails = (TextView) findViewById(R.id.castedetail);
        stardetails = (TextView) findViewById(R.id.stardetail);
        annincomedetail = (TextView) findViewById(R.id.annincomedetails);
        educationdetail = (TextView) findViewById(R.id.educationdetails);
        maritaldetail = (TextView) findViewById(R.id.maritaldetails);
        physicaldetail = (TextView) findViewById(R.id.physicaldetails);
        complexiondetail = (TextView) findViewById(R.id.complexiondetails);
        birthtimedetail = (TextView) findViewById(R.id.birthtimedetails);
        birthplacedetail = (TextView) findViewById(R.id.birthplacedetails);
        designationdetail = (TextView) findViewById(R.id.designationdetails);
        amemployedin = (TextView) findViewById(R.id.employedin);
        mothertonguedetail = (TextView) findViewById(R.id.mothertongue);
        mbnodetail = (TextView) findViewById(R.id.mbno);
        emailid = (TextView) findViewById(R.id.email);
        mybodytype = (TextView) findViewById(R.id.bodytype);
        profilenamedetails = (TextView) findViewById(R.id.profilenamedetails);
        ageplacedetails = (TextView) findViewById(R.id.ageplacedetails);
        aboumedetails = (TextView) findViewById(R.id.aboumedetails);
        mat_ID = (TextView) findViewById(R.id.mat_ID);
        sidemenuusernamematid = (TextView) findViewById(R.id.sidemenuusernamematid);
        notification = (TextView) findViewById(R.id.notification);
        /*
        * Images
        * */
        profileimg = (ImageView) findViewById(R.id.profileimg);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        profileimgmain = (ImageView) findViewById(R.id.profileimgmain);
        /*
        Navigation View Items
         */
        username = (TextView) findViewById(R.id.username);
        toolbar = (ImageView) findViewById(R.id.toolbar);
        profile = (TextView) findViewById(R.id.profile);
        search = (TextView) findViewById(R.id.search);
        message = (TextView) findViewById(R.id.message);
        myinterests = (TextView) findViewById(R.id.myinterests);
        myinbox = (TextView) findViewById(R.id.myinbox);
        mymatches = (TextView) findViewById(R.id.mymatches);
        blocked = (TextView) findViewById(R.id.blocked);
        profileupdate = (TextView) findViewById(R.id.profileupdate);
        decline = (TextView) findViewById(R.id.decline);
        membershipdetials = (TextView) findViewById(R.id.membershipdetials);
        settings = (TextView) findViewById(R.id.settings);
        contactus = (TextView) findViewById(R.id.contactus);
        contact_lis = (TextView) findViewById(R.id.contactus);
        rating = (TextView) findViewById(R.id.rating);
        logout = (TextView) findViewById(R.id.logout);
        myprofile_btn = (TextView) findViewById(R.id.myprofile_btn);
        editprofile_btn = (TextView) findViewById(R.id.editprofile_btn);
        myalbum_btn = (TextView) findViewById(R.id.myalbum_btn);
        // Touch listeners are added alongside the click listeners below. onTouch returns false, so
        // the touch recolours the buttons and the click still reaches onClick.
        myprofile_btn.setOnTouchListener(this);
        editprofile_btn.setOnTouchListener(this);
        myalbum_btn.setOnTouchListener(this);
        //Setonclicklistener
        toolbar.setOnClickListener(this);
        profileimgmain.setOnClickListener(this);
        membershipdetials.setOnClickListener(this);
        profile.setOnClickListener(this);
        search.setOnClickListener(this);
        message.setOnClickListener(this);
        myinterests.setOnClickListener(this);
        myinbox.setOnClickListener(this);
        mymatches.setOnClickListener(this);
        blocked.setOnClickListener(this);
        profileupdate.setOnClickListener(this);
        decline.setOnClickListener(this);
        settings.setOnClickListener(this);
        contactus.setOnClickListener(this);
        rating.setOnClickListener(this);
        logout.setOnClickListener(this);
        editprofile_btn.setOnClickListener(this);
        myalbum_btn.setOnClickListener(this);
        // Starts with myprofile_btn highlighted (#FDCD00 background, black text) and the other two
        // plain (#D40000 background, white text). onResume applies the same three pairs again, so
        // coming back from the edit or album screen resets the highlight.
        myprofile_btn.setBackgroundColor(Color.parseColor("#FDCD00"));
        myprofile_btn.setTextColor(Color.parseColor("#FF000000"));
        myalbum_btn.setBackgroundColor(Color.parseColor("#D40000"));
        myalbum_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
        editprofile_btn.setBackgroundColor(Color.parseColor("#D40000"));
        editprofile_btn.setTextColor(Color.parseColor("#FFFFFFFF"));

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item toggles the left drawer. The method returns true for every item,
        // including ones it ignores, so no menu selection reaches the superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.toolbar:
                // The toolbar image only opens the drawer. Closing it is left to the menu entries
                // below and to draweclosefun.
                drawerLayout.openDrawer(Gravity.LEFT);

                break;
            case R.id.profile:
                // This screen is the profile, so the profile entry only closes the drawer and
                // starts nothing.
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.search:
                drawerLayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(myaccountmyprofile.this, mysearch.class));
                break;
            case R.id.message:
                drawerLayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(myaccountmyprofile.this, myprefernce1.class));
                break;
            case R.id.myinterests:
                drawerLayout.closeDrawer(Gravity.LEFT);
                Intent intent1 = new Intent(myaccountmyprofile.this, myinterest.class);
                // CLEAR_TOP with NEW_TASK means that if a myinterest activity is already in the
                // task, the activities above it are cleared and it is brought forward, rather than
                // a second copy being stacked.
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.myinbox:
                drawerLayout.closeDrawer(Gravity.LEFT);
                Intent intent = new Intent(myaccountmyprofile.this,Inbox.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.mymatches:
                drawerLayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(myaccountmyprofile.this, matchesactivity.class));
                break;
            case R.id.blocked:
                startActivity(new Intent(myaccountmyprofile.this, blocked.class));
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.profileupdate:
                Intent intent2 = new Intent(myaccountmyprofile.this, ProfileUpdate.class);
                // The "normal" control value separates this launch from the "reg" launch that
                // onCreate makes for a control containing "next".
                intent2.putExtra("control", "normal");
                startActivity(intent2);
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.decline:
                startActivity(new Intent(myaccountmyprofile.this, decline.class));
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.membershipdetials:
                drawerLayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(myaccountmyprofile.this, membershipdetails.class));
                break;
            case R.id.settings:
                drawerLayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(myaccountmyprofile.this, settings.class));
                // The settings entry finishes this activity after starting settings, so going back
                // from settings does not return here.
                finish();
                break;
            case R.id.contactus:
                drawerLayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(myaccountmyprofile.this, contact_activity.class));
                break;
            case R.id.rating:
                drawerLayout.closeDrawer(Gravity.LEFT);
                rateApp();
                break;
            case R.id.logout:
                drawerLayout.closeDrawer(Gravity.LEFT);
                // CLEAR_TASK with NEW_TASK replaces the whole task with the login screen, so back
                // from login cannot reach any earlier screen. NO_ANIMATION skips the transition.
                Intent intent3 = new Intent(myaccountmyprofile.this, login.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The globalfile calls run in this order: set the user name to "emailKey", then
                // clear, then an empty password, then empty strings for every profile field. Only
                // after that is the login screen started and this activity finished.
                globalfile g1 = new globalfile(myaccountmyprofile.this);
                g1.setusername("emailKey");
                g1.clear();
                g1.setuserpwd("");
                g1.setprofiledata("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "");
                startActivity(intent3);
                finish();
                break;
            case R.id.editprofile_btn:
                drawerLayout.closeDrawer(Gravity.LEFT);
                // Highlights the edit tab before leaving. onTouch has usually done this already,
                // and onResume puts the highlight back on myprofile_btn when the user returns.
                editprofile_btn.setBackgroundColor(Color.parseColor("#FDCD00"));
                editprofile_btn.setTextColor(Color.parseColor("#FF000000"));
                myprofile_btn.setBackgroundColor(Color.parseColor("#D40000"));
                myprofile_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                myalbum_btn.setBackgroundColor(Color.parseColor("#D40000"));
                myalbum_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                startActivity(new Intent(myaccountmyprofile.this, editprofile.class));
                break;
            case R.id.myalbum_btn:
                drawerLayout.closeDrawer(Gravity.LEFT);
                // Same highlight swap as the edit case, this time for the album tab. myprofile_btn
                // has only a touch listener, so it has no case in this switch.
                myalbum_btn.setBackgroundColor(Color.parseColor("#FDCD00"));
                myalbum_btn.setTextColor(Color.parseColor("#FF000000"));
                myprofile_btn.setBackgroundColor(Color.parseColor("#D40000"));
                myprofile_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                editprofile_btn.setBackgroundColor(Color.parseColor("#D40000"));
                editprofile_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                startActivity(new Intent(myaccountmyprofile.this, myaccountalbum.class));
                break;
            case R.id.username:
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;
            // The image URL is URL2 plus the file name stored by getprofileimgasynctask. Before that
            // response arrives, the concatenation ends in the text "null".
            case R.id.profileimgmain:
                Intent intent4 = new Intent(myaccountmyprofile.this, DetailsActivity.class);
                intent4.putExtra("control", "myprofilepic");
                intent4.putExtra("title", "example");
                intent4.putExtra("image", myapplication.URL2 + "testimg/" + profileimgfromserver);
                startActivity(intent4);
                break;
        }
    }

    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * The log tag takes MainActivity's simple name, so this screen's Firebase log lines appear
     * under that class's name.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Reads "regId" from the private "ah_firebase" preferences and only logs it. The log shows
     * "null" when the key has never been written.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);
        Log.e(TAG, "Firebase reg id: " + regId);
    }

    /**
     * The View argument is ignored. The left drawer is closed whether or not it is open.
     */
    public void draweclosefun(View view) {
        drawerLayout.closeDrawer(Gravity.LEFT);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs on every touch event, down, move and up alike, and gives the touched button the
        // #FDCD00/black highlight and the other two #D40000/white. The colours change as soon as
        // the finger lands, before the click is delivered.
        switch (v.getId()) {
            case R.id.myalbum_btn:
                myalbum_btn.setBackgroundColor(Color.parseColor("#FDCD00"));
                myalbum_btn.setTextColor(Color.parseColor("#FF000000"));
                myprofile_btn.setBackgroundColor(Color.parseColor("#D40000"));
                myprofile_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                editprofile_btn.setBackgroundColor(Color.parseColor("#D40000"));
                editprofile_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                break;
            case R.id.editprofile_btn:
                editprofile_btn.setBackgroundColor(Color.parseColor("#FDCD00"));
                editprofile_btn.setTextColor(Color.parseColor("#FF000000"));
                myprofile_btn.setBackgroundColor(Color.parseColor("#D40000"));
                myprofile_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                myalbum_btn.setBackgroundColor(Color.parseColor("#D40000"));
                myalbum_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                break;

            case R.id.myprofile_btn:
                myprofile_btn.setBackgroundColor(Color.parseColor("#FDCD00"));
                myprofile_btn.setTextColor(Color.parseColor("#FF000000"));
                myalbum_btn.setBackgroundColor(Color.parseColor("#D40000"));
                myalbum_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                editprofile_btn.setBackgroundColor(Color.parseColor("#D40000"));
                editprofile_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                break;
        }
        // Returning false leaves the event unconsumed, so the view's normal handling still
        // produces the click that onClick acts on.
        return false;
    }


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onResume() {
        super.onResume();
        // The order matters. getprofileDatafromServer assigns matrimony_id from globalfile before
        // it queues its request, so the next line passes the current id. Run the other way round
        // on a first resume, the image request would post a null id.
        getprofileDatafromServer();
        getprofileimgasynctask(matrimony_id);
        final globalfile g = new globalfile(myaccountmyprofile.this);
        // Both requests are still in flight here, so these lines show what the previous response
        // stored. On the first resume every field is null, and the line reads "null yrs, height
        // null, null,null,null" until the data listener replaces it with its own " years, Height "
        // text.
        profilenamedetails.setText(name);
        ageplacedetails.setText(myage + " yrs, height " + height + ", " + caste + "," + city + "," + country);
        aboumedetails.setText(about_us_detail);
        myprofile_btn.setBackgroundColor(Color.parseColor("#FDCD00"));
        myprofile_btn.setTextColor(Color.parseColor("#FF000000"));
        myalbum_btn.setBackgroundColor(Color.parseColor("#D40000"));
        myalbum_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
        editprofile_btn.setBackgroundColor(Color.parseColor("#D40000"));
        editprofile_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
        // Called for its side effect: when external storage is mounted, it creates the
        // Pictures/MyCustomApp folder under the app's external files directory if it is missing.
        Uri pp = getPhotoFileUri(photoFileName);
        g.getprofilepicpath();
        // The two registrations use separate filters for "registrationComplete" and
        // "pushNotification", so one receiver handles both actions and onReceive tells them apart
        // by getAction().
        if (mRegistrationBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                    new IntentFilter("registrationComplete"));

            // register new push message receiver
            // by doing this, the activity will be notified each time a new message arrives
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                    new IntentFilter("pushNotification"));
        }

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // onResume registers the receiver again
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads when the activity is destroyed, so the queue
        // processes no further requests after this point.
        requestQueue.stop();
        super.onDestroy();
    }


    public void rateApp() {
        try {
            // The market: scheme opens the installed store app. When no app can handle it,
            // startActivity throws ActivityNotFoundException and the https store page is opened
            // instead, usually in a browser.
            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            startActivity(rateIntent);
        }
    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        // NO_HISTORY keeps the store activity out of the back stack once the user leaves it. From
        // Lollipop on, NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate document task, and
        // older releases use CLEAR_WHEN_TASK_RESET instead.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        } else {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }

    /**
     * The ProgressDialog is local, as getprofileimgasynctask's is. Both requests start in
     * onResume, so two dialogs can be up at once, and each listener dismisses only its own. The
     * dialog can't be cancelled, so it stays up until the success or the error listener runs.
     */
    public void getprofileDatafromServer() {
        final ProgressDialog progress;
        progress = new ProgressDialog(this);
        progress.setMessage("Please wait");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.setIcon(R.mipmap.ic_launcherlogo);
        progress.show();
        final globalfile g1 = new globalfile(myaccountmyprofile.this);
        // Read on every call, so a matrimony_id changed through globalfile elsewhere is picked up
        // on the next resume.
        matrimony_id = g1.getprofile_matrimony_id();
        // The id is added to the query string as it is, with no URL encoding. An id of M123 gives
        // URL2 + "myinfo.php?matrimony_id=M123".
        String urldata = myapplication.URL2 + "myinfo.php?matrimony_id=" + matrimony_id;
        // Volley delivers both listeners on the main thread, which is why they can touch the views
        // and dismiss the dialog directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urldata, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress.dismiss();
                // Only bodies longer than five characters are parsed. An empty body, "[]" or
                // "null" is skipped silently: the dialog closes and the fields and views keep
                // their old values.
                if (!response.isEmpty() && response.length() > 5) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // All eight section arrays get one slot per response element and are
                        // replaced on every response, so nothing from an earlier response carries
                        // over in them.
                        family_detail = new String[jsonArray.length()];
                        paternal_detail = new String[jsonArray.length()];
                        maternal_detail = new String[jsonArray.length()];
                        professional_information = new String[jsonArray.length()];
                        mydetail = new String[jsonArray.length()];
                        mybasicdetail = new String[jsonArray.length()];
                        mylocation = new String[jsonArray.length()];
                        myreligion = new String[jsonArray.length()];
                        // The fields are overwritten on each pass, so when the response holds
                        // several elements, the views and globalfile end up with the last
                        // element's values.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = jsonArray.getJSONObject(i);
                            // Each element is turned back into text, wrapped in brackets and
                            // parsed again as a one-element array. The inner loop therefore runs
                            // once per element, with c1 holding the same content as c.
                            String wrapped = "[" + c + "]";
                            JSONArray jsonArray1 = new JSONArray(wrapped);
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject c1 = jsonArray1.getJSONObject(j);
                                // isNull is true both for a missing key and for a JSON null, so
                                // either one becomes "NA". When the value is a nested object,
                                // optString returns its JSON text, which a later branch parses
                                // again.
                                paternal_detail[i] = c1.isNull("paternal_detail") ? "NA" : c1.optString("paternal_detail");
                                maternal_detail[i] = c1.isNull("maternal_detail") ? "NA" : c1.optString("maternal_detail");
                                family_detail[i] = c1.isNull("family_detail") ? "NA" : c1.optString("family_detail");
                                professional_information[i] = c1.isNull("professional_information") ? "NA" : c1.optString("professional_information");
                                mydetail[i] = c1.isNull("mydetail") ? "NA" : c1.optString("mydetail");
                                mybasicdetail[i] = c1.isNull("mybasicdetail") ? "NA" : c1.optString("mybasicdetail");
                                mylocation[i] = c1.isNull("mylocation") ? "NA" : c1.optString("mylocation");
                                myreligion[i] = c1.isNull("myreligion") ? "NA" : c1.optString("myreligion");
                                // These three use getString, so a missing about_us_detail, count
                                // or age throws JSONException. The catch below then logs it and no
                                // view or globalfile value is updated for this response.
                                about_us_detail1 = c1.getString("about_us_detail");
                                count = c1.getString("count");
                                myage = c1.getString("age");
                                // A count of "3" shows the badge with "3", while "0" or a negative
                                // value hides it. Non-numeric text throws NumberFormatException
                                // into the same catch, which skips all the updates that follow.
                                if (Integer.parseInt(count) > 0) {
                                    notification.setVisibility(View.VISIBLE);
                                    notification.setText(count);
                                } else {
                                    notification.setVisibility(View.GONE);
                                }
                                // The comparison ignores case, so a section sent as the text "na"
                                // gets the same defaults as a missing or null one.
                                if (family_detail[i].equalsIgnoreCase("na")) {
                                    ffathername = "NA";
                                    ffamily_income = "NA";
                                    fmothername = "NA";
                                    ffather_occupation = "NA";
                                    fbrothername = "NA";
                                    fsister_name = "NA";
                                    // Ancestral origin defaults to the label text "Ancestral
                                    // Origin" rather than "NA". That label is what the view shows
                                    // and what setmyancestral_origin receives.
                                    fancestral_origin = "Ancestral Origin";
                                    ffamily_value = "NA";
                                    ffamily_value = "NA";
                                    ffamily_type = "NA";
                                    ffamily_status = "NA";
                                    fbrother_count = "0";
                                    fsister_count = "0";
                                    fhouse_type = "NA";
                                } else {
                                    // Any section text other than "na" is parsed as a JSON object.
                                    // Text that is not an object, such as a plain string, throws
                                    // and skips all the remaining updates.
                                    JSONObject c2 = new JSONObject(family_detail[i]);
                                    ffathername = c2.isNull("father_name") ? "NA" : c2.optString("father_name");
                                    ffamily_income = c2.isNull("family_income") ? "NA" : c2.optString("family_income");
                                    fmothername = c2.isNull("mother_name") ? "NA" : c2.optString("mother_name");
                                    ffather_occupation = c2.isNull("father_occupation") ? "NA" : c2.optString("father_occupation");
                                    fbrothername = c2.isNull("brother_name") ? "NA" : c2.optString("brother_name");
                                    fsister_name = c2.isNull("sister_name") ? "NA" : c2.optString("sister_name");
                                    fancestral_origin = c2.isNull("ancestral_origin") ? "Ancestral Origin" : c2.optString("ancestral_origin");
                                    ffamily_value = c2.isNull("family_value") ? "NA" : c2.optString("family_value");
                                    ffamily_type = c2.isNull("family_type") ? "NA" : c2.optString("family_type");
                                    ffamily_status = c2.isNull("family_status") ? "NA" : c2.optString("family_status");
                                    // The brother and sister counts default to "0", not "NA", in
                                    // both branches. These are the only defaults here that look
                                    // like numbers.
                                    fbrother_count = c2.isNull("brother") ? "0" : c2.optString("brother");
                                    fsister_count = c2.isNull("sister") ? "0" : c2.optString("sister");
                                    fhouse_type = c2.isNull("house") ? "NA" : c2.optString("house");
                                }
                                if (professional_information[i].equalsIgnoreCase("na")) {
                                    education = "NA";
                                    // Occupation falls back to the label "Occupation" both when
                                    // the whole section is absent and when only its occupation key
                                    // is missing or null.
                                    occupation = "Occupation";
                                    employed_in = "NA";
                                    annual_income = "NA";
                                    designation = "NA";
                                    office_address = "NA";
                                } else {
                                    JSONObject c4 = new JSONObject(professional_information[i]);

                                    education = c4.isNull("education") ? "NA" : c4.optString("education");
                                    occupation = c4.isNull("occupation") ? "Occupation" : c4.optString("occupation");
                                    employed_in = c4.isNull("employed_in") ? "NA" : c4.optString("employed_in");
                                    annual_income = c4.isNull("annual_income") ? "NA" : c4.optString("annual_income");
                                    designation = c4.isNull("designation") ? "NA" : c4.optString("designation");
                                    office_address = c4.isNull("office_address") ? "NA" : c4.optString("office_address");
                                }
                                if (mydetail[i].equalsIgnoreCase("na")) {
                                    name = "NA";
                                    surname = "NA";
                                    date_of_birth = "NA";
                                    birth_place = "NA";
                                    birth_time = "NA";
                                    mother_tongue = "NA";
                                    mobile_no = "NA";
                                    email = "NA";
                                } else {
                                    JSONObject c5 = new JSONObject(mydetail[i]);
                                    // Within mydetail the mother tongue comes from the
                                    // "mother_language" key and the surname from "sur_name".
                                    name = c5.isNull("name") ? "NA" : c5.optString("name");
                                    surname = c5.isNull("sur_name") ? "NA" : c5.optString("sur_name");
                                    date_of_birth = c5.isNull("date_of_birth") ? "NA" : c5.optString("date_of_birth");
                                    birth_place = c5.isNull("birth_place") ? "NA" : c5.optString("birth_place");
                                    birth_time = c5.isNull("birth_time") ? "NA" : c5.optString("birth_time");
                                    mother_tongue = c5.isNull("mother_language") ? "NA" : c5.optString("mother_language");
                                    mobile_no = c5.isNull("mobile_no") ? "NA" : c5.optString("mobile_no");
                                    email = c5.isNull("email") ? "NA" : c5.optString("email");
                                }
                                if (mybasicdetail[i].equalsIgnoreCase("na")) {
                                    // Body type and weight fall back to the labels "Body Type" and
                                    // "weight", while the other basic fields fall back to "NA".
                                    body_type = "Body Type";
                                    complexion = "NA";
                                    physical_status = "NA";
                                    marital_status = "NA";
                                    height = "NA";
                                    weight = "weight";
                                } else {
                                    JSONObject c6 = new JSONObject(mybasicdetail[i]);
                                    body_type = c6.isNull("body_type") ? "Body Type" : c6.optString("body_type");
                                    complexion = c6.isNull("complexion") ? "NA" : c6.optString("complexion");
                                    physical_status = c6.isNull("physical_status") ? "NA" : c6.optString("physical_status");
                                    marital_status = c6.isNull("marital_status") ? "NA" : c6.optString("marital_status");
                                    height = c6.isNull("height") ? "NA" : c6.optString("height");
                                    weight = c6.isNull("weight") ? "weight" : c6.optString("weight");
                                }
                                if (myreligion[i].equalsIgnoreCase("na")) {
                                    // The star falls back to the label "Rashi/Star". Caste and
                                    // dosh fall back to "NA", and caste also appears in the age
                                    // line built further down.
                                    star = "Rashi/Star";
                                    caste = "NA";
                                    dosh = "NA";

                                } else {
                                    JSONObject c7 = new JSONObject(myreligion[i]);
                                    star = c7.isNull("star") ? "Rashi/Star" : c7.optString("star");
                                    caste = c7.isNull("caste") ? "NA" : c7.optString("caste");
                                    dosh = c7.isNull("dosh") ? "NA" : c7.optString("dosh");
                                }
                                // Country is logged only when the location section is present.
                                // resident_status and state are filled here but go only to
                                // globalfile, not to any view.
                                if (mylocation[i].equalsIgnoreCase("na")) {
                                    city = "NA";
                                    state = "NA";
                                    country = "NA";
                                    resident_status = "NA";
                                } else {
                                    JSONObject c8 = new JSONObject(mylocation[i]);
                                    city = c8.isNull("city") ? "NA" : c8.optString("city");
                                    state = c8.isNull("state") ? "NA" : c8.optString("state");
                                    country = c8.isNull("country") ? "NA" : c8.optString("country");
                                    resident_status = c8.isNull("resident_status") ? "NA" : c8.optString("resident_status");
                                    Log.d("serverrstatus", country);
                                }
                                // Paternal and maternal sections both use the keys "grandfather"
                                // and "grandmother", but they are read from different objects into
                                // separate fields, so the two sides never overwrite each other.
                                if (paternal_detail[i].equalsIgnoreCase("na")) {
                                    paternal_grandfather = "NA";
                                    paternal_grandmother = "NA";
                                    paternal_uncle = "NA";
                                    paternal_patti = "NA";
                                } else {
                                    JSONObject c2 = new JSONObject(paternal_detail[i]);
                                    paternal_grandfather = c2.isNull("grandfather") ? "NA" : c2.optString("grandfather");
                                    paternal_grandmother = c2.isNull("grandmother") ? "NA" : c2.optString("grandmother");
                                    paternal_uncle = c2.isNull("uncle") ? "NA" : c2.optString("uncle");
                                    paternal_patti = c2.isNull("patti") ? "NA" : c2.optString("patti");
                                }
                                if (maternal_detail[i].equalsIgnoreCase("na")) {
                                    // The maternal section fills the four mgotra fields from the
                                    // keys gotra1 to gotra4, and the view block below pairs each
                                    // with its own view.
                                    mgotra4 = "NA";
                                    mgotra3 = "NA";
                                    mgotra2 = "NA";
                                    mgotra1 = "NA";
                                    grandfather = "NA";
                                    grandmother = "NA";
                                    mmamaji = "NA";
                                } else {
                                    JSONObject c3 = new JSONObject(maternal_detail[i]);
                                    grandfather = c3.isNull("grandfather") ? "NA" : c3.optString("grandfather");
                                    grandmother = c3.isNull("grandmother") ? "NA" : c3.optString("grandmother");
                                    mmamaji = c3.isNull("mamaji") ? "NA" : c3.optString("mamaji");
                                    mgotra1 = c3.isNull("gotra1") ? "NA" : c3.optString("gotra1");
                                    mgotra2 = c3.isNull("gotra2") ? "NA" : c3.optString("gotra2");
                                    mgotra3 = c3.isNull("gotra3") ? "NA" : c3.optString("gotra3");
                                    mgotra4 = c3.isNull("gotra4") ? "NA" : c3.optString("gotra4");
                                }
                            }
                        }
                        // The views are filled only after the loop finishes, so if the array turns
                        // out empty the loop never runs and these fields keep the values from the
                        // previous response.
                        paternal_grandfatherview.setText(paternal_grandfather);
                        paternal_grandmotherview.setText(paternal_grandmother);
                        paternal_uncleview.setText(paternal_uncle);
                        paternal_pattiview.setText(paternal_patti);
                        grandmotherview.setText(grandmother);
                        grandfatherview.setText(grandfather);
                        mamajiview.setText(mmamaji);
                        // The pairing is by number, not by order: mgotra4 goes to nanigotraview,
                        // mgotra2 to dadigohraview, mgotra3 to mamagotraview and mgotra1 to
                        // selfgotraview.
                        nanigotraview.setText(mgotra4);
                        dadigohraview.setText(mgotra2);
                        mamagotraview.setText(mgotra3);
                        selfgotraview.setText(mgotra1);
                        myfatheroccupation.setText(ffather_occupation);
                        father.setText(ffathername);
                        mother.setText(fmothername);
                        myfamilyincome.setText(ffamily_income);
                        mybrother.setText(fbrothername);
                        mysister.setText(fsister_name);
                        myfamilytype.setText(ffamily_type);
                        myfamilyvalue.setText(ffamily_value);
                        myancestralorigin.setText(fancestral_origin);
                        educationdetail.setText(education);
                        amemployedin.setText(employed_in);
                        occupationdetail.setText(occupation);
                        annincomedetail.setText(annual_income);
                        designationdetail.setText(designation);
                        profilenamedetails.setText(name);
                        // The drawer header shows the name, while mat_ID gets the matrimony_id
                        // this method read from globalfile, not a value from the response.
                        sidemenuusernamematid.setText(name);
                        mat_ID.setText(matrimony_id);
                        // This text uses " years, Height " where onResume's early text uses " yrs,
                        // height ". With age "27", height "170", caste "NA", city "Pune" and
                        // country "India", it reads "27 years, Height 170, NA,Pune,India".
                        ageplacedetails.setText(myage + " years, Height " + height + ", " + caste + "," + city + "," + country);
                        Myname.setText(name);
                        sur_name.setText(surname);
                        birthdetails.setText(date_of_birth);
                        birthtimedetail.setText(birth_time);
                        birthplacedetail.setText(birth_place);
                        mothertonguedetail.setText(mother_tongue);
                        mbnodetail.setText(mobile_no);
                        emailid.setText(email);
                        Log.d("body_type", body_type);
                        mybodytype.setText(body_type);
                        complexiondetail.setText(complexion);
                        physicaldetail.setText(physical_status);
                        maritaldetail.setText(marital_status);
                        placedetails.setText(city);
                        stardetails.setText(star);
                        castedetails.setText(caste);
                        Log.d("caste", caste);
                        aboumedetails.setText(about_us_detail1);
                        // Sends the parsed values on to globalfile one setter at a time,
                        // placeholder labels such as "Body Type" included. Any exception raised
                        // earlier in this block skips every setter below it.
                        globalfile g = new globalfile(myaccountmyprofile.this);
                        g.setsurname(surname);
                        g.setusername(name);
                        g.setdob(date_of_birth);
                        g.settob(birth_time);
                        g.setpob(birth_place);
                        g.setCaste(caste);
                        g.setemail(email);
                        Log.d("marital_status", marital_status);
                        g.getprofile_education();
                        g.setEducation(education);
                        g.setMaritalstatus(marital_status);
                        g.setAge(myage);
                        g.setmyheight(height);
                        g.setmyweight(weight);
                        g.setmybodytype(body_type);
                        g.setmycomplexion(complexion);
                        g.setmyphysicalstatus(physical_status);
                        g.setmyoccupation(occupation);
                        g.setmyemployedetail(employed_in);
                        g.setmydesignation(designation);
                        g.setmyincome(annual_income);
                        g.setmyOfficeAddress(office_address);
                        g.setmyaboutusinfo(about_us_detail1);
                        g.setmycity(city);
                        g.setmyresident_status(resident_status);
                        g.setcount(count);
                        Log.d("ourresidentstatus", resident_status);
                        g.setmydoshinfo(dosh);
                        g.setmyfamily_type(ffamily_type);
                        g.setmyfamily_value(ffamily_value);
                        g.setmyancestral_origin(fancestral_origin);
                        g.setmystar(star);
                        g.setmybrothercount(fbrother_count);
                        g.setmysistercount(fsister_count);
                        g.setmyhouse_type(fhouse_type);
                        // The residing state is handed over through myresidingstate rather than a
                        // set-prefixed setter like the others.
                        g.myresidingstate(state);
                    } catch (Exception e) {
                        // Only the stack trace is printed, and the user sees nothing. The dialog
                        // was already dismissed at the top of onResponse, so a parse failure
                        // leaves the screen showing the older values.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only dismisses the dialog and logs the error. No toast
                // is shown, unlike the image request's empty-body case.
                progress.dismiss();
                Log.e("Response Error", "" + error);
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Converts the EXIF orientation tag of the file at imagePath into clockwise degrees: ROTATE_90
     * gives 90, ROTATE_180 gives 180 and ROTATE_270 gives 270. Any other tag, including the flip
     * and transpose ones, gives 0.
     */
    public int getCameraPhotoOrientation(Context context, Uri imageUri, String imagePath) {
        int rotate = 0;
        try {
            // Calls notifyChange on the content resolver for imageUri before the file is read, so
            // observers of that Uri are told about a change.
            context.getContentResolver().notifyChange(imageUri, null);
            File imageFile = new File(imagePath);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            // A file with no orientation tag reads as ORIENTATION_NORMAL and so yields 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

            Log.i("RotateImage", "Exif orientation: " + orientation);
            Log.i("RotateImage", "Rotate value: " + rotate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as a missing or unreadable file, is caught above, and the method
        // returns 0 as if no rotation were needed.
        return rotate;
    }

    /**
     * Default file name that onResume passes to getPhotoFileUri.
     */
    public String photoFileName = "photo.jpg";

    //To get URI of picture
    public Uri getPhotoFileUri(String fileName) {
        //first check if external storage is available
        if (isExternalStorageAvailable()) {
            //get access to directory
            File mediaStorageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), APP_TAG);

            //create directory to store images
            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                //if failed
                Log.d(APP_TAG, "failed to create directory");
            }
            Log.d(APP_TAG, "sucessfull create directory");
            File file = new File(mediaStorageDir.getPath() + File.separator + fileName);

            //wrap files with uri
            return Uri.fromFile(file);
        }
        // Returned when external storage is not mounted. Callers get null rather than a Uri.
        return null;
    }

    //returns true if external storage for photos is available
    private boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as available, so read-only, removed or shared storage makes
        // getPhotoFileUri return null.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    boolean flag = false;

    /**
     * Takes the id as a parameter instead of reading the field, and the listeners below capture
     * that value, so a later change to the field does not affect a request already queued.
     */
    public void getprofileimgasynctask(final String matrimony_id) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Please wait");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        // A POST to image.php with no query string. The id travels in the form body that getParams
        // returns.
        String urldata = myapplication.URL2 + "image.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urldata, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress.dismiss();
                // An empty body shows "Server Error". A body that is not a JSON array, or an empty
                // array where getJSONObject(0) throws, shows "Server Error. Please try later" from
                // the catch below.
                if (!response.isEmpty()) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        // Only the first array element's "image" value is used, and any further
                        // elements are ignored. A missing key throws into the catch.
                        profileimgfromserver = jsonObject.getString("image");
                        Log.d("profileimgfromserver", profileimgfromserver);
                        // Stores the full image URL in the static
                        // myapplication.profile_imgfromserver, then loads the same URL into both
                        // the drawer image and the main image.
                        myapplication.profile_imgfromserver = myapplication.URL2 + "testimg/" + profileimgfromserver;
                        Picasso.with(myaccountmyprofile.this).load(myapplication.URL2 + "testimg/" + profileimgfromserver).into(profileimg);
                        Picasso.with(myaccountmyprofile.this).load(myapplication.URL2 + "testimg/" + profileimgfromserver).into(profileimgmain);
                    } catch (Exception e) {
                        // The listener already runs on the main thread, so runOnUiThread here runs
                        // the toast at once rather than switching threads.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(myaccountmyprofile.this, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                            }
                        });
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(myaccountmyprofile.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure the dialog is dismissed and the error is logged
                // twice, at error and at debug level. profileimgfromserver keeps its earlier
                // value.
                progress.dismiss();
                Log.e("Response Error", "" + error);
                Log.d("Response Error", "" + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("matrimony_id", matrimony_id);
                return hashMap;
            }
        };
        requestQueue.add(stringRequest);
    }

//Function Responsible for checking if back button is pressed twice or not

    @Override
    public void onBackPressed() {
        // A second press while exit is true finishes the activity, moves the task to the back and
        // kills this app's own process, so the whole app ends, not just this screen.
        if (exit) {
            finish();
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } else {
            Toast.makeText(this, "Press Back again to exit.", Toast.LENGTH_SHORT).show();
            exit = true;
            // Resets exit after 3000 ms. A press at 0 s shows the toast, a press at 2 s exits, and
            // a press at 4 s shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);
        }
    }
}
