/*
 * Shows another member's matrimony profile from values passed in the launching Intent's extras,
 * and lets the viewer send that member an interest request. onCreate copies each extra into a
 * String field, binds the TextViews and writes the strings into them; onResume and onRestart write
 * the same fields into the views again. Drawer entries and two tab buttons send clicks and touches
 * through onClick and onTouch, which switch on the view id to recolour tabs or start other
 * activities. The interest button runs sendinterestreq, which POSTs both members' ids and the name
 * to the server off the UI thread and reacts to the JSON status_message in the reply.
 */
package aldetec.com.aldetec;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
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

import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Registers itself as the click and touch listener for every drawer entry and tab, so one onClick
 * and one onTouch switch on the view id instead of each view having its own listener.
 */
public class othersprofile extends AppCompatActivity implements View.OnClickListener ,View.OnTouchListener{

    /**
     * Views for the mother, brother, sister and ancestral origin rows, filled from the matching
     * String fields.
     */
    TextView mname,bname,sname,aorigin;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    /**
     * Views whose text comes only from the Intent extras; each one is written in onCreate,
     * onResume and onRestart from the String field that shares its row.
     */
    TextView profilenamedetails,ageplacedetails1,aboumedetails, occupationdetails,Myname,place,annincomedetails,educationdetails,stardetails
            ,Mycaste,birthdetails,maritaldetail,physicaldetail,birthplacedetail,
            birthtimedetail,complexiondetail,fvalue,ftype,fname,fincome,foccupation, sur_name,
            paternal_grandfather,paternal_grandmother,paternal_uncle,paternal_patti,gotra4,gotra3,gotra2,gotra1,grandfather,grandmother,mamaji,designationdetails;

    /**
     * Image file name from the extras; the server base URL plus "testimg/" is put in front of it,
     * both to load the picture and to open the zoomed view.
     */
    String srchprofileimages;
    /**
     * Both are upper-cased in onCreate, and name is also sent to the server as the recipient
     * field.
     */
    String name,surname;
    String religion;
    /**
     * Copies of the extras, kept in fields so the lifecycle callbacks can write them into the
     * views again without reading the Intent a second time.
     */
    String residence_address,family_value,family_status,family_type,father_name,father_occupation,mother_name,brother_name,sister_name,ancestral_origin,
            occupation,complexion,birth_place,birth_time,family_income,
            physical_status,education,designation,star,date_of_birth,annual_income,matrimony_id,caste,state,about_us_detail,marital_status;

    /**
     * Paternal relatives, read from the extras with the full key names such as
     * "paternal_grandfather".
     */
    String pgrandfather,pgrandmother,puncle,ppatti;
    TextView contactus;

    ImageView othersprofilepic;
    String age,height;
    ImageView profileimg;

    /**
     * Gotra and maternal relative values; their numbering does not follow the layout order, so see
     * how they are bound to views in onCreate.
     */
    String mgotra1;
    String mgotra2;
    String mgotra3;
    String mgotra4;
    String mgrandfather;
    String mgrandmother;
    String mmamaji;

    TextView profile,search,message,myalbum_btn,myinterests,mymatches,blocked,decline,settings,contact_lis,rating,logout;
    /**
     * Used both as the log tag and as the name of the subfolder under the app's external pictures
     * folder in getPhotoFileUri.
     */
    public final String APP_TAG = "MyCustomApp";
    public String photoFileName = "photo.jpg";
    TextView myprofile_btn;
    TextView username;
    /**
     * Shared by sendinterestreq: onPreExecute creates and shows it and onPostExecute dismisses it,
     * so each request replaces the field with a new dialog.
     */
    ProgressDialog progress;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.othersprofile);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        globalfile gf = new globalfile(othersprofile.this);

        // The launching Intent must carry extras, because getExtras() returns null when there are
        // none and this chain would then throw.
        matrimony_id = getIntent().getExtras().getString("matrimony_id");
        // name and surname must be present, because toUpperCase on a missing key's null throws;
        // any other missing key only leaves its field null.
        name = getIntent().getExtras().getString("name").toUpperCase();
        surname = getIntent().getExtras().getString("surname").toUpperCase();
        family_value = getIntent().getExtras().getString("family_value");
        family_status = getIntent().getExtras().getString("family_status");
        family_type = getIntent().getExtras().getString("family_type");
        father_name = getIntent().getExtras().getString("father_name");
        family_income = getIntent().getExtras().getString("family_income");
        father_occupation = getIntent().getExtras().getString("father_occupation");
        mother_name = getIntent().getExtras().getString("mother_name");
        brother_name = getIntent().getExtras().getString("brother_name");
        sister_name = getIntent().getExtras().getString("sister_name");
        ancestral_origin = getIntent().getExtras().getString("ancestral_origin");
        height = getIntent().getExtras().getString("height");
        // The state is read from the key "state1", not "state".
        state = getIntent().getExtras().getString("state1");
        age = getIntent().getExtras().getString("age");
        physical_status = getIntent().getExtras().getString("physical_status");
        marital_status = getIntent().getExtras().getString("marital_status");
        complexion = getIntent().getExtras().getString("complexion");
        birth_time = getIntent().getExtras().getString("birth_time");
        birth_place = getIntent().getExtras().getString("birth_place");
        religion = getIntent().getExtras().getString("religion");
        residence_address = getIntent().getExtras().getString("residence_address");
        about_us_detail = getIntent().getExtras().getString("about_us_detail");
        star = getIntent().getExtras().getString("star");
        caste = getIntent().getExtras().getString("caste");
        date_of_birth = getIntent().getExtras().getString("date_of_birth");
        occupation = getIntent().getExtras().getString("occupation");
        designation = getIntent().getExtras().getString("designation");
        annual_income = getIntent().getExtras().getString("annual_income");
        education = getIntent().getExtras().getString("education");
        srchprofileimages = getIntent().getExtras().getString("srchprofileimages");

        pgrandfather = getIntent().getExtras().getString("paternal_grandfather");
        pgrandmother = getIntent().getExtras().getString("paternal_grandmother");
        puncle = getIntent().getExtras().getString("paternal_uncle");
        ppatti = getIntent().getExtras().getString("paternal_patti");
        mgotra4 = getIntent().getExtras().getString("gotra4");
        mgotra3 = getIntent().getExtras().getString("gotra3");
        mgotra2 = getIntent().getExtras().getString("gotra2");
        mgotra1 = getIntent().getExtras().getString("gotra1");
        mgrandfather = getIntent().getExtras().getString("grandfather");
        mgrandmother = getIntent().getExtras().getString("grandmother");
        mmamaji = getIntent().getExtras().getString("mamaji");

        // Debug log of four values joined with no separator; a missing value shows up as the text
        // "null".
        Log.d("caste",caste+star+physical_status+marital_status);

        othersprofilepic=(ImageView)findViewById(R.id.othersprofilepic);
        // Picasso loads the picture in the background and places it in the view when it arrives;
        // the URL is base + "testimg/" + file name, the same string the zoom case in onClick
        // passes on.
        Picasso.with(othersprofile.this).load(myapplication.URL2+"testimg/"+srchprofileimages).into(othersprofilepic);
        profilenamedetails=(TextView)findViewById(R.id.profilenamedetails);
        sur_name=(TextView)findViewById(R.id.sur_name);
        Myname=(TextView)findViewById(R.id.Myname);
        ageplacedetails1=(TextView)findViewById(R.id.ageplacedetails);
        aboumedetails=(TextView)findViewById(R.id.aboumedetails);
        place=(TextView)findViewById(R.id.placedetail);
        occupationdetails=(TextView)findViewById(R.id.occupationdetails);
        annincomedetails=(TextView)findViewById(R.id.annincomedetails);
        designationdetails=(TextView)findViewById(R.id.designation);
        educationdetails=(TextView)findViewById(R.id.educationdetails);
        stardetails=(TextView)findViewById(R.id.stardetail);
        Mycaste=(TextView)findViewById(R.id.castedetail);
        birthdetails=(TextView)findViewById(R.id.birthdetails);
        // profilemat_id is declared further down the class; field order does not matter in Java.
        profilemat_id=(TextView)findViewById(R.id.profilemat_id);
        physicaldetail=(TextView)findViewById(R.id.physicaldetails);
        maritaldetail=(TextView)findViewById(R.id.maritaldetails);
        complexiondetail=(TextView)findViewById(R.id.complexiondetails);
        birthplacedetail=(TextView)findViewById(R.id.birthplacedetails);
        birthtimedetail=(TextView)findViewById(R.id.birthtimedetails);
        fvalue=(TextView)findViewById(R.id.familyvalue);
        ftype=(TextView)findViewById(R.id.familytype);
        fname=(TextView)findViewById(R.id.father);
        fincome=(TextView)findViewById(R.id.familyincome);
        foccupation=(TextView)findViewById(R.id.fatheroccupation);

        mname=(TextView)findViewById(R.id.mother);
        bname=(TextView)findViewById(R.id.brother);
        sname=(TextView)findViewById(R.id.sister);
        aorigin=(TextView)findViewById(R.id.ancestralorigin);
        complexiondetail=(TextView)findViewById(R.id.complexiondetails);
        birthplacedetail=(TextView)findViewById(R.id.birthplacedetails);
        birthtimedetail=(TextView)findViewById(R.id.birthtimedetails);
        paternal_grandfather=(TextView)findViewById(R.id.paternal_grandfather);
        paternal_grandmother=(TextView) findViewById(R.id.paternal_grandmother);
        paternal_uncle=(TextView)findViewById(R.id.paternal_uncle);
        paternal_patti=(TextView)findViewById(R.id.paternal_patti);
        // The numbers run the opposite way to the layout order: gotra4 is bound to nanigotra,
        // gotra3 to dadigohra, gotra2 to mamagotra and gotra1 to selfgotra. Keep this pairing if
        // you rename ids, or values will show in the wrong rows.
        gotra4=(TextView)findViewById(R.id.nanigotra);
        gotra3=(TextView)findViewById(R.id.dadigohra);
        gotra2=(TextView)findViewById(R.id.mamagotra);
        gotra1=(TextView)findViewById(R.id.selfgotra);
        grandfather=(TextView)findViewById(R.id.grandfather);
        grandmother=(TextView)findViewById(R.id.grandmother);
        mamaji=(TextView)findViewById(R.id.mamaji);

        fvalue.setText(family_value);
        ftype.setText(family_type);
        fname.setText(father_name);
        fincome.setText(family_income);
        foccupation.setText(father_occupation);
        mname.setText(mother_name);
        bname.setText(brother_name);
        sname.setText(sister_name);
        aorigin.setText(ancestral_origin);
        profilemat_id.setText(matrimony_id);
        profilenamedetails.setText(name);
        // Builds one summary line; for example, age "27", height "5.6" and state "X" give "27
        // Years, Height 5.6, X". A missing piece prints as "null".
        ageplacedetails1.setText(age+" Years, Height "+height+", "+state);
        aboumedetails.setText(about_us_detail);
        occupationdetails.setText(occupation);
        Myname.setText(name);
        Mycaste.setText(caste);
        place.setText(state);
        sur_name.setText(surname);
        annincomedetails.setText(annual_income);
        educationdetails.setText(education);
        stardetails.setText(star);
        birthdetails.setText(date_of_birth);
        maritaldetail.setText(marital_status);
        physicaldetail.setText(physical_status);
        complexiondetail.setText(complexion);
        birthplacedetail.setText(birth_place);
        birthtimedetail.setText(birth_time);
        paternal_grandfather.setText(pgrandfather);
        paternal_grandmother.setText(pgrandmother);
        paternal_uncle.setText(puncle);
        paternal_patti.setText(ppatti);

        gotra4.setText(mgotra4);
        gotra3.setText(mgotra3);
        gotra2.setText(mgotra2);
        gotra1.setText(mgotra1);
        grandfather.setText(mgrandfather);
        grandmother.setText(mgrandmother);
        mamaji.setText(mmamaji);

        designationdetails.setText(designation);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // Each click starts a new sendinterestreq. The modal progress dialog it shows cannot be
        // cancelled, so it blocks further taps until the reply is handled.
        interested_btn = (IconButton) findViewById(R.id.interested_btn);
        interested_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                new sendinterestreq().execute();
            }
        });

        if(!"picpath".equalsIgnoreCase("picpath")) {


            Bitmap bitmap = BitmapFactory.decodeFile(gf.getprofilepicpath());
            Drawable ImgDrawable = new BitmapDrawable(bitmap);
            Toast.makeText(othersprofile.this,"imgPath:"+ImgDrawable,Toast.LENGTH_LONG).show();

        }
        username=(TextView)findViewById(R.id.username);
        profileimg=(ImageView)findViewById(R.id.profileimg);
        // The drawer header shows the signed-in viewer's own picture from
        // myapplication.profile_imgfromserver, not the profile being viewed.
        Picasso.with(othersprofile.this).load(myapplication.profile_imgfromserver).into(profileimg);
        getCameraPhotoOrientation(this, getPhotoFileUri(photoFileName), gf.getprofilepicpath());

        // The drawer header shows the viewer's own name and matrimony id from globalfile on two
        // lines; the same id is sent as send_from_mid in the interest request.
        username.setText(gf.getprofile_name() + "\n" + gf.getprofile_matrimony_id() );

        // The toolbar is an ImageView, and onClick opens the left drawer when it is tapped.
        toolbar = (ImageView) findViewById(R.id.toolbar);
        profile = (TextView) findViewById(R.id.profile);
        search = (TextView) findViewById(R.id.search);
        message = (TextView) findViewById(R.id.message);
        myinterests = (TextView) findViewById(R.id.myinterests);
        mymatches = (TextView) findViewById(R.id.mymatches);
        blocked = (TextView) findViewById(R.id.blocked);
        place = (TextView) findViewById(R.id.placedetail);
        decline = (TextView) findViewById(R.id.decline);
        settings = (TextView) findViewById(R.id.settings);
        contactus = (TextView) findViewById(R.id.contactus);
        contact_lis=(TextView)findViewById(R.id.contactus);
        rating = (TextView) findViewById(R.id.rating);
        logout = (TextView) findViewById(R.id.logout);
        myprofile_btn=(TextView)findViewById(R.id.myprofile_btn);
        myalbum_btn=(TextView)findViewById(R.id.myalbum_btn);
        // Touch listeners recolour the tabs the moment they are touched. onTouch returns false, so
        // the click is still delivered to onClick afterwards.
        myprofile_btn.setOnTouchListener(this);
        myalbum_btn.setOnTouchListener(this);
        toolbar.setOnClickListener(this);
        othersprofilepic.setOnClickListener(this);
        profile.setOnClickListener(this);
        search.setOnClickListener(this);
        message.setOnClickListener(this);
        myinterests.setOnClickListener(this);
        mymatches.setOnClickListener(this);
        blocked.setOnClickListener(this);
        decline.setOnClickListener(this);
        settings.setOnClickListener(this);
        contactus.setOnClickListener(this);
        rating.setOnClickListener(this);
        logout.setOnClickListener(this);
        myalbum_btn.setOnClickListener(this);
        // Starting state: the profile tab uses the active colours and the album tab the inactive
        // ones; onResume sets the same state again.
        myprofile_btn.setBackgroundColor(Color.parseColor("#FDCD00"));
        myprofile_btn.setTextColor(Color.parseColor("#FF000000"));
        myalbum_btn.setBackgroundColor(Color.parseColor("#D40000"));
        myalbum_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
    }
    ImageView toolbar;

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The home item toggles the left drawer. The method returns true for every item, so it
     * consumes every menu selection, not only home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        if (menuItem != null && menuItem.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);

            } else {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        }

        return true;
    }

    /**
     * Each drawer case closes the left drawer and starts its target activity. The tab cases also
     * recolour the tabs, and the picture case opens the zoomed image.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;

            case R.id.username:
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.profile:

                drawerLayout.closeDrawer(Gravity.LEFT);
                Intent i1 = new Intent(this, myaccountmyprofile.class);
                startActivity(i1);
                break;

            case R.id.search:
                drawerLayout.closeDrawer(Gravity.LEFT);
                Intent i2 = new Intent(this, mysearch.class);
                startActivity(i2);
                break;

            case R.id.message:
                drawerLayout.closeDrawer(Gravity.LEFT);
                Intent i3 = new Intent(this, myprefernce1.class);
                startActivity(i3);
                break;

            case R.id.myinterests:
                drawerLayout.closeDrawer(Gravity.LEFT);
                Intent i4 = new Intent(this, myinterest.class);
                // CLEAR_TOP with NEW_TASK brings an existing myinterest instance forward and
                // finishes any activities above it, instead of stacking a second copy.
                i4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i4);
                break;

            case R.id.mymatches:

                drawerLayout.closeDrawer(Gravity.LEFT);
                Intent i5 = new Intent(this, matchesactivity.class);
                startActivity(i5);
                break;

            case R.id.blocked:
                Intent i6 = new Intent(this, blocked.class);
                startActivity(i6);
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.decline:
                Intent declined = new Intent(this, decline.class);
                startActivity(declined);
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.settings:
                drawerLayout.closeDrawer(Gravity.LEFT);
                Intent i8 = new Intent(this, settings.class);
                startActivity(i8);
                break;

            case R.id.contactus:
                drawerLayout.closeDrawer(Gravity.LEFT);
                Intent i9 = new Intent(this, contact_activity.class);
                startActivity(i9);
                break;

            case R.id.rating:
                drawerLayout.closeDrawer(Gravity.LEFT);
                rateApp();
                break;

            case R.id.logout:
                drawerLayout.closeDrawer(Gravity.LEFT);
                Intent i11 = new Intent(this, login.class);
                // The same flag pair as myinterests: if a login instance already exists in the
                // task, the activities above it are finished.
                i11.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i11);
                break;

            // The album tab becomes active and othersalbum opens for this profile; it receives the
            // id under the key "othersprofilemat_id", not "matrimony_id".
            case R.id.myalbum_btn:
                drawerLayout.closeDrawer(Gravity.LEFT);
                myalbum_btn.setBackgroundColor(Color.parseColor("#FDCD00"));
                myalbum_btn.setTextColor(Color.parseColor("#FF000000"));
                myprofile_btn.setBackgroundColor(Color.parseColor("#D40000"));
                myprofile_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                Intent i = new Intent(this, othersalbum.class);
                i.putExtra("othersprofilemat_id",matrimony_id);
                startActivity(i);
                break;

            case R.id.editprofile_btn:
                drawerLayout.closeDrawer(Gravity.LEFT);

                myprofile_btn.setBackgroundColor(Color.parseColor("#D40000"));
                myprofile_btn.setTextColor(Color.parseColor("#FFFFFFFF"));

                myalbum_btn.setBackgroundColor(Color.parseColor("#D40000"));
                myalbum_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                Intent profile = new Intent(this, editprofile.class);
                startActivity(profile);
                break;

            case R.id.othersprofilepic:
                // DetailsActivity gets the full image URL, built exactly as it is in onCreate,
                // plus fixed "control" and "title" extras.
                Intent zoomimg = new Intent(this, DetailsActivity.class);
                zoomimg.putExtra("control","myprofilepic");
                zoomimg.putExtra("title","example");
                zoomimg.putExtra("image", myapplication.URL2 + "testimg/" + srchprofileimages);
                startActivity(zoomimg);
                break;

            default:
                break;
        }
    }


    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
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
     * Tries the store app's market scheme first. If no installed app handles it, startActivity
     * throws ActivityNotFoundException and the https details page is opened instead, usually in a
     * browser. If that also has no handler, the exception is not caught here.
     */
    public void rateApp() {
        try {

            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);

        } catch (ActivityNotFoundException e) {

            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            startActivity(rateIntent);

        }

    }

    /**
     * Has the public void (View) shape that an android:onClick layout attribute needs, and closes
     * the left drawer.
     */
    public void draweclosefun(View view){
        drawerLayout.closeDrawer(Gravity.LEFT);
    }


    /**
     * Called for every touch event (down, move and up), so the colours change as soon as a finger
     * lands. Each case gives one tab the active colours and the other the inactive ones. The
     * editprofile case makes both inactive.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (v.getId()) {

            case R.id.myalbum_btn:
                myalbum_btn.setBackgroundColor(Color.parseColor("#FDCD00"));
                myalbum_btn.setTextColor(Color.parseColor("#FF000000"));
                myprofile_btn.setBackgroundColor(Color.parseColor("#D40000"));
                myprofile_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                break;

            case R.id.myprofile_btn:
                myprofile_btn.setBackgroundColor(Color.parseColor("#FDCD00"));
                myprofile_btn.setTextColor(Color.parseColor("#FF000000"));
                myalbum_btn.setBackgroundColor(Color.parseColor("#D40000"));
                myalbum_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                break;
            case R.id.editprofile_btn:
                myprofile_btn.setBackgroundColor(Color.parseColor("#D40000"));
                myprofile_btn.setTextColor(Color.parseColor("#FFFFFFFF"));

                myalbum_btn.setBackgroundColor(Color.parseColor("#D40000"));
                myalbum_btn.setTextColor(Color.parseColor("#FFFFFFFF"));
                break;

        }
        // Returning false leaves the event unconsumed, so the view's normal click handling and
        // onClick still run.
        return false;
    }

    /**
     * Writes every field into its view again and resets the tabs to the profile tab. This matters
     * after coming back from othersalbum, which left the album tab highlighted when it was
     * clicked.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onResume() {
        new globalfile(othersprofile.this);

        profilenamedetails.setText(name);
        ageplacedetails1.setText(age+" Years, Height "+height+", "+state);
        aboumedetails.setText(about_us_detail);
        occupationdetails.setText(occupation);
        designationdetails.setText(designation);
        Myname.setText(name);
        complexiondetail.setText(complexion);
        place.setText(state);
        Mycaste.setText(caste);
        sur_name.setText(surname);
        birthdetails.setText(date_of_birth);
        annincomedetails.setText(annual_income);
        educationdetails.setText(education);
        stardetails.setText(star);
        physicaldetail.setText(physical_status);
        complexiondetail.setText(complexion);
        birthplacedetail.setText(birth_place);
        birthtimedetail.setText(birth_time);
        fvalue.setText(family_value);
        ftype.setText(family_type);
        fname.setText(father_name);
        fincome.setText(family_income);
        foccupation.setText(father_occupation);
        mname.setText(mother_name);
        bname.setText(brother_name);
        sname.setText(sister_name);
        aorigin.setText(ancestral_origin);
        paternal_grandfather.setText(pgrandfather);
        paternal_grandmother.setText(pgrandmother);
        paternal_uncle.setText(puncle);
        paternal_patti.setText(ppatti);
        gotra4.setText(mgotra4);
        gotra3.setText(mgotra3);
        gotra2.setText(mgotra2);
        gotra1.setText(mgotra1);
        grandfather.setText(mgrandfather);
        grandmother.setText(mgrandmother);
        mamaji.setText(mmamaji);
        myprofile_btn.setBackgroundColor(Color.parseColor("#FDCD00"));
        myprofile_btn.setTextColor(Color.parseColor("#FF000000"));
        myalbum_btn.setBackgroundColor(Color.parseColor("#D40000"));
        myalbum_btn.setTextColor(Color.parseColor("#FFFFFFFF"));

        if(!"picpath".equalsIgnoreCase("picpath"))
        {
            globalfile globalf = new globalfile(othersprofile.this);
            String imgPath = globalf.getprofilepicpath();
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            Drawable ImgDrawable = new BitmapDrawable(bitmap);
            Toast.makeText(othersprofile.this,"pa:"+imgPath,Toast.LENGTH_LONG).show();
        }

        // super.onResume() is called only after the views are written.
        super.onResume();
    }

    /**
     * onRestart runs before onStart and onResume when the activity comes back from being stopped,
     * so the views are written here and then again in onResume. The tab colours are reset only in
     * onResume.
     */
    @Override
    protected void onRestart()
    {
        new globalfile(othersprofile.this);
        profilenamedetails.setText(name);
        ageplacedetails1.setText(age+" Years, Height "+height+", "+state);

        place.setText(state);
        aboumedetails.setText(about_us_detail);
        complexiondetail.setText(complexion);
        occupationdetails.setText(occupation);
        designationdetails.setText(designation);
        Myname.setText(name);
        sur_name.setText(surname);
        annincomedetails.setText(annual_income);
        educationdetails.setText(education);
        stardetails.setText(star);
        Mycaste.setText(caste);
        physicaldetail.setText(physical_status);
        complexiondetail.setText(complexion);
        birthdetails.setText(date_of_birth);
        birthplacedetail.setText(birth_place);
        birthtimedetail.setText(birth_time);

        fvalue.setText(family_value);
        ftype.setText(family_type);
        fname.setText(father_name);
        fincome.setText(family_income);
        foccupation.setText(father_occupation);

        mname.setText(mother_name);
        bname.setText(brother_name);
        sname.setText(sister_name);
        aorigin.setText(ancestral_origin);

        paternal_grandfather.setText(pgrandfather);
        paternal_grandmother.setText(pgrandmother);
        paternal_uncle.setText(puncle);
        paternal_patti.setText(ppatti);
        gotra4.setText(mgotra4);
        gotra3.setText(mgotra3);
        gotra2.setText(mgotra2);
        gotra1.setText(mgotra1);
        grandfather.setText(mgrandfather);
        grandmother.setText(mgrandmother);
        mamaji.setText(mmamaji);

        if(!"picpath".equalsIgnoreCase("picpath"))
        {
            globalfile globalf = new globalfile(othersprofile.this);
            String imgPath = globalf.getprofilepicpath();
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            Drawable ImgDrawable = new BitmapDrawable(bitmap);
            Toast.makeText(othersprofile.this,"pa:"+imgPath,Toast.LENGTH_LONG).show();

        }

        super.onRestart();
    }

    /**
     * Shows this profile's matrimony id; it is bound in onCreate.
     */
    TextView profilemat_id;

    /**
     * Starts the interest request; its click listener is set in onCreate.
     */
    IconButton interested_btn;

    /**
     * Reads the EXIF orientation tag of the file at imagePath and turns it into clockwise degrees:
     * ROTATE_90 (tag value 6) gives 90, ROTATE_180 (3) gives 180 and ROTATE_270 (8) gives 270. Any
     * other value, or a missing tag, gives 0.
     */
    public int getCameraPhotoOrientation(Context context, Uri imageUri, String imagePath){

        int rotate = 0;
        // Any exception in the block, such as a null path, a missing file or an unreadable file,
        // is printed and the method returns the initial 0.
        try {
            context.getContentResolver().notifyChange(imageUri, null);
            File imageFile = new File(imagePath);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            // ORIENTATION_NORMAL is the fallback when the tag is absent, and it falls through the
            // switch, leaving rotate at 0.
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
        return rotate;
    }

    public Uri getPhotoFileUri(String fileName)
    {
        if (isExternalStorageAvailable()) {
            // Package-specific picture directory
            File mediaStorageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), APP_TAG);
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                // A failed mkdirs is only logged; the URI is still returned, so writing to it can
                // fail later.
                Log.d(APP_TAG, "failed to create directory");
            }
            // Return the file target for the photo based on filename
            return Uri.fromFile(new File(mediaStorageDir.getPath() + File.separator + fileName));
        }

        return null;

    }

    /**
     * Only a read-write mount counts as available; MEDIA_MOUNTED_READ_ONLY and every other state
     * return false.
     */
    private boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * An inner, non-static class, so it reads the activity's matrimony_id, name and progress
     * fields directly; the String parameters passed to execute are ignored.
     */
    class sendinterestreq extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            // A modal spinner that back presses and outside touches cannot dismiss. It stays until
            // onPostExecute, which always runs, because doInBackground returns a String on both
            // the success and the failure path.
            progress = new ProgressDialog(othersprofile.this);
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... f_url)
        {
            try
            {
                // The sender is the signed-in viewer's own id from globalfile, and the receiver is
                // the profile being viewed.
                globalfile gf = new globalfile(othersprofile.this);
                String selfmatid = gf.getprofile_matrimony_id();


                String MYINTEREST = myapplication.URL2 + "myinterest.php";
                // Builds a URL-encoded form body, for example
                // send_from_mid=A1&send_to_mid=B2&recipient=RAVI+KUMAR, with spaces encoded as
                // "+". A null id or name makes URLEncoder throw, which sends control to the catch
                // block.
                String data  = URLEncoder.encode("send_from_mid", "UTF-8") + "=" + URLEncoder.encode(selfmatid, "UTF-8");
                data += "&" + URLEncoder.encode("send_to_mid", "UTF-8") + "=" + URLEncoder.encode(matrimony_id, "UTF-8");

                data += "&" + URLEncoder.encode("recipient", "UTF-8") + "=" + URLEncoder.encode(name, "UTF-8");
                Log.d("selfmatid",selfmatid) ;
                Log.d("requestedmatid",matrimony_id);
                URL url = new URL(MYINTEREST);
                URLConnection conn = url.openConnection();
                // Turning on output and then writing to the stream makes an HTTP connection send a
                // POST with the form body.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write( data );
                wr.flush();
                wr.close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                StringBuilder sb = new StringBuilder();

                // Only the first line of the reply is read, so onPostExecute sees just that line.
                // An empty reply leaves the string empty.
                String line = reader.readLine();

                if (line != null) {
                    sb.append(line);
                }

                reader.close();
                String message = sb.toString();

                Log.d("profileserverreply",message);
                Log.i("profileserverreply",message);

                return sb.toString();

            }
            catch (Exception e)
            {
                // doInBackground runs off the UI thread, so the toast has to be posted with
                // runOnUiThread.
                runOnUiThread(new Runnable()
                {
                    public void run() {
                        Toast.makeText(othersprofile.this, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });

                // The returned "Exception: ..." text is not empty, so onPostExecute tries to parse
                // it as JSON. That parse fails and shows a second "Server Error" toast.
                return new String("Exception: " + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String message) {
            // The dialog is dismissed before the reply is checked, so every outcome closes it.
            progress.dismiss();

            if (!message.isEmpty())
            {
                try
                {
                    // The reply must be a JSON object; anything else throws and ends in the catch
                    // block's toast.
                    JSONObject jsonObject = new JSONObject(message);

                    if (jsonObject.has("status_message"))
                    {
                        String status_msg = jsonObject.getString("status_message");
                        // Checked without regard to case. The matching dialog's OK button opens
                        // membershipdetails, and Cancel only closes it.
                        if (status_msg.equalsIgnoreCase("no package"))
                        {
                            AlertDialog.Builder builder6 = new AlertDialog.Builder(othersprofile.this);
                            builder6.setIcon(R.drawable.logo);
                            builder6.setIcon(R.drawable.payu_icon);
                            builder6.setMessage("Upgrade Package ");
                            builder6.setPositiveButton("Ok", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    Intent membershipIntent = new Intent(othersprofile.this, membershipdetails.class);
                                    startActivity(membershipIntent);

                                }
                            });
                            builder6.setNegativeButton("cancel", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface arg0, int arg1) {

                                }});
                            AlertDialog alert = builder6.create();
                            alert.show();
                        }
                        // matches() needs the whole string to match. This pattern has no regex
                        // special characters, so it works as an exact, case-sensitive comparison
                        // with this exact wording. It is checked separately from the "no package"
                        // test.
                        if ((status_msg.matches("you exceeded your limit,please update your packge")))
                        {
                            AlertDialog.Builder builder6 = new AlertDialog.Builder(othersprofile.this);
                            builder6.setIcon(R.drawable.logo);
                            builder6.setIcon(R.drawable.payu_icon);

                            builder6.setMessage("you exceeded your limit,please update your packge");
                            builder6.setPositiveButton("Ok", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    Intent membershipIntent = new Intent(othersprofile.this, membershipdetails.class);
                                    startActivity(membershipIntent);

                                }
                            });
                            builder6.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {

                                }});
                            AlertDialog alert = builder6.create();
                            alert.show();
                        }
                        // Shown for every status_message, including when one of the dialogs above
                        // is also open.
                        Toast.makeText(othersprofile.this, ""+status_msg, Toast.LENGTH_SHORT).show();

                    }
                    else
                        {
                        // A JSON reply without status_message counts as a server error.
                        Toast.makeText(othersprofile.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                    }

                }  catch (final Exception e)
                {
                    // onPostExecute already runs on the UI thread, so runOnUiThread runs the toast
                    // right away.
                    runOnUiThread(new Runnable()
                    {
                        public void run() {
                            Toast.makeText(othersprofile.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                        }
                    });

                    e.printStackTrace();
                }
            }

            else
            {
                // Reached when the first line of the reply was empty or the server sent nothing.
                Toast.makeText(othersprofile.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
