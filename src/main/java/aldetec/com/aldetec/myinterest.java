/*
 * Loads one of two server lists for the signed-in profile, the sent or the received requests, and
 * shows it in one fragment container. Two TextViews act as tabs: onCreate picks the received list
 * when the stored count is above zero and the sent list otherwise, and each tab click starts a
 * fresh load. Each load is an AsyncTask that posts the stored matrimony id to a PHP endpoint and
 * flattens the returned JSON elements' nested sections into parallel String arrays on the
 * activity, with "na" for absent values. A loaded flag then picks myinterestfragment or
 * blankfragment, and both back paths finish into myaccountmyprofile.
 */
package aldetec.com.aldetec;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is itself the click listener for back_btn, sent_request and received_request, so
 * onClick below tells them apart only by the clicked view's id.
 */
public class myinterest extends AppCompatActivity implements View.OnClickListener {
    ImageView back_btn;
    /**
     * sent_request and received_request serve as the two tabs. The one whose list was last
     * requested gets the #FDCD00 background with #FF000000 text, and the other gets #D40000 with
     * #FFFFFFFF text.
     */
    TextView sent_request;
    TextView received_request;
    /**
     * Becomes true when the received list is chosen, either by onCreate with a positive count or
     * by a click on received_request. A click on sent_request sets it false, and a start on the
     * sent list leaves it at this initial false.
     */
    boolean search_checker = false;

    /**
     * Filled in onCreate from globalfile. Both tasks read the id from a new globalfile in the
     * background instead of from this field.
     */
    String usrmatrimony_id;
    Integer[] imageId = {R.drawable.mainlogo640};
    /**
     * One entry per list element, holding that element's raw "images" value, or "na" when the key
     * is missing or JSON null.
     */
    String[] recreq_srchprofileimages, sentreq_srchprofileimages;
    /**
     * Parallel arrays for the received list: entry i of each belongs to element i of the last
     * parsed reciverequest.php response, and each is reallocated at that response's length. A
     * missing or JSON null value is stored as "na". Arrays that getreceivedreqlist allocates but
     * never assigns keep null entries.
     */
    String[] matrimony_id_receivedlistreq, profile_for_receivedlistreq, name_receivedlistreq, gender_receivedlistreq,
            date_of_birth_receivedlistreq, religion_receivedlistreq, caste_receivedlistreq, dataa_receivedlistreq,
            internldataarray_receivedlistreq, heightarray_receivedlistreq, professional_receivedlistreq, occupationl_receivedlistreq, education_receivedlistreq, annual_income_receivedlistreq,
            age_receivedlistreq, resident_receivedlistreq, personal_receivedlistreq, star_receivedlistreq, agearray_receivedlistreq, educationarray_receivedlistreq, new_receivedlistreq;

    /**
     * Same layout for the sent list, filled by getsentreqlist from the sentrequest.php response.
     * Entry i of every array again belongs to element i, with "na" standing for an absent value.
     */
    String[] matrimony_id_sentlistreq, profile_for_sentlistreq, name_sentlistreq, gender_sentlistreq,
            date_of_birth_sentlistreq, religion_sentlistreq, caste_sentlistreq, dataa_sentlistreq,
            internldataarray_sentlistreq, heightarray_sentlistreq, professional_sentlistreq, occupationl_sentlistreq, education_sentlistreq, annual_income_sentlistreq,
            resident_sentlistreq, personal_sentlistreq, star_sentlistreq, agearray_sentlistreq, educationarray_sentlistreq, new_sentlistreq, marital_status_sentlistreq, physical_status_sentlistreq, complexion_sentlistreq;
    /**
     * state_*listreq holds one joined "city,state,country" string per entry. The city_* arrays are
     * allocated with the others, but the tasks write the city into that joined string instead of
     * into them.
     */
    String[] designation_receivedlistreq, state_receivedlistreq, city_receivedlistreq;
    String[] designation_sentlistreq, state_sentlistreq, city_sentlistreq;

    String birthtime_sentlistreq[], birthplace_sentlistreq[], surname_sentlistreq[];
    String father_occupation_sentlistreq[], family_status_sentlistreq[], family_type_sentlistreq[], family_value_sentlistreq[];
    String ancestral_origin_sentlistreq[], family_income_sentlistreq[], father_name_sentlistreq[], mother_name_sentlistreq[];
    String brother_name_sentlistreq[], sister_name_sentlistreq[], grandfather_sentlistreq[], paternal_grandmother_sentlistreq[], paternal_patti_sentlistreq[];
    String paternal_grandfather_sentlistreq[], paternal_uncle_sentlistreq[];
    String paternal_sentlistreq[], maternal_sentlistreq[];
    String gotra1_sentlistreq[], gotra2_sentlistreq[], gotra3_sentlistreq[], gotra4_sentlistreq[], grandmother_sentlistreq[], mamaji_sentlistreq[];
    String personalarray_sentlistreq[], about_us_detail_sentlistreq[];
    /**
     * The basicdetail, religious, paternal, maternal, family, personalarray and about_us_detail
     * arrays keep each element's whole section as JSON text, or "na". The split fields such as
     * marital_status or gotra1 are parsed out of that text one element at a time.
     */
    String basicdetail_sentlistreq[], religious_information_sentlistreq[], basicdetail_receivedlistreq[], religious_receivedlistreq[], imgarray_receivedlistreq[], ageheight_receivedlistreq[], surname_receivedlistreq[], family_receivedlistreq[], birthtime_receivedlistreq[], birthplace_receivedlistreq[], maternal_receivedlistreq[], paternal_receivedlistreq[], about_us_detail_receivedlistreq[], personalarray_receivedlistreq[], imgarray_sentlistreq[], ageheight_sentlistreq[];
    String gotra1_receivedlistreq[], gotra2_receivedlistreq[], gotra3_receivedlistreq[], gotra4_receivedlistreq[], grandfather_receivedlistreq[], grandmother_receivedlistreq[], mamaji_receivedlistreq[];
    String father_name_receivedlistreq[], father_occupation_receivedlistreq[], mother_name_receivedlistreq[], family_value_receivedlistreq[], brother_name_receivedlistreq[], sister_name_receivedlistreq[], ancestral_origin_receivedlistreq[], family_type_receivedlistreq[], family_status_receivedlistreq[], family_income_receivedlistreq[];
    String paternal_grandfather_receivedlistreq[], paternal_grandmother_receivedlistreq[], paternal_uncle_receivedlistreq[], paternal_patti_receivedlistreq[];
    String marital_status_receivedlistreq[], physical_status_receivedlistreq[], complexion_receivedlistreq[];

    /**
     * One dialog field serves both tasks. Each onPreExecute stores a new dialog here and drops the
     * reference to any earlier one, and each onPostExecute dismisses whichever dialog the field
     * holds at that moment.
     */
    ProgressDialog progress;
    /**
     * Both start false. sentListLoaded becomes true once the sent list has read an element, and
     * receivedListLoaded once the received list has. Each flag decides between myinterestfragment
     * and blankfragment.
     */
    boolean sentListLoaded = false, receivedListLoaded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinterest);
        /*Find View By Id Initialize*/
        back_btn = (ImageView) findViewById(R.id.back_btn);
        sent_request = (TextView) findViewById(R.id.sent_request);
        received_request = (TextView) findViewById(R.id.received_request);
        // globalfile is built on this activity and supplies both the stored profile id and the
        // count string that chooses the first tab.
        globalfile g = new globalfile(myinterest.this);
        usrmatrimony_id = g.getprofile_matrimony_id();
        // getcount() must return decimal integer text. Anything else, null included, makes
        // parseInt throw NumberFormatException, which propagates out of onCreate.
        int res = Integer.parseInt(g.getcount());
        // A count above zero, for example "3", opens on the received tab with its colors applied
        // and search_checker set true. Zero or a negative count, for example "0", keeps the
        // layout's own colors and loads the sent list.
        if (res > 0) {
            sent_request.setBackgroundColor(Color.parseColor("#D40000"));
            sent_request.setTextColor(Color.parseColor("#FFFFFFFF"));
            received_request.setBackgroundColor(Color.parseColor("#FDCD00"));
            received_request.setTextColor(Color.parseColor("#FF000000"));
            // execute() returns at once. onPostExecute is posted to the main thread, so it cannot
            // run before onCreate returns and the listeners below are in place.
            new getreceivedreqlist().execute();
            search_checker = true;
        } else {
            new getsentreqlist().execute();
        }
        // Listeners are attached after the first load has started, so a tap that arrives while
        // that load runs starts a second load of its own.
        sent_request.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        received_request.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.received_request:
                // Same colors and flag as the positive-count branch of onCreate: received_request
                // gets the selected look and sent_request the other.
                sent_request.setBackgroundColor(Color.parseColor("#D40000"));
                sent_request.setTextColor(Color.parseColor("#FFFFFFFF"));
                received_request.setBackgroundColor(Color.parseColor("#FDCD00"));
                received_request.setTextColor(Color.parseColor("#FF000000"));
                // The received list is fetched from the server again on every click.
                new getreceivedreqlist().execute();
                search_checker = true;
                break;
            case R.id.sent_request:
                // Mirror of the received case: sent_request takes the selected #FDCD00 look and
                // received_request takes the #D40000 one.
                sent_request.setBackgroundColor(Color.parseColor("#FDCD00"));
                sent_request.setTextColor(Color.parseColor("#FF000000"));
                received_request.setBackgroundColor(Color.parseColor("#D40000"));
                received_request.setTextColor(Color.parseColor("#FFFFFFFF"));
                search_checker = false;
                // Like the received list, the sent list is fetched again on every click; its task
                // shows the list, or the empty message with the blank fragment.
                new getsentreqlist().execute();
                break;
            case R.id.back_btn:
                // finish() only marks this activity to close, so startActivity still launches
                // myaccountmyprofile from it, and this screen is not left under the new one.
                Intent backbtn = new Intent(myinterest.this, myaccountmyprofile.class);
                finish();
                startActivity(backbtn);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the back key never pops the fragment entries
        // that the tasks add with addToBackStack. It always leaves for myaccountmyprofile, the
        // same way back_btn does.
        Intent backbtn = new Intent(myinterest.this, myaccountmyprofile.class);
        finish();
        startActivity(backbtn);
    }

    /**
     * show snackbar*
     */
    private void showSnackbar(View view, String message, int time) {
        // Snackbar.make searches upward from the given view for a parent to attach to. Every
        // caller here passes the window's decor root view.
        final Snackbar snackbar = Snackbar.make(view, message, time);
        // The action label closes this snackbar on tap. snackbar is final so that the anonymous
        // listener can capture it.
        snackbar.setAction("DISMISS",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();
                    }
                });
        snackbar.show();
    }

    /**
     * Posts the matrimony id to reciverequest.php, fills the *_receivedlistreq arrays from the
     * JSON array it returns, and sets receivedListLoaded for the fragment choice.
     */
    class getreceivedreqlist extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground. Only outside touches are disabled, so
            // the back key can still cancel this dialog while the load goes on.
            progress = new ProgressDialog(myinterest.this);
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {
                globalfile g;
                g = new globalfile(myinterest.this);
                // The id is read from a new globalfile here rather than taken from
                // usrmatrimony_id.
                String matrimony_id = g.getprofile_matrimony_id();
                String link = myapplication.URL2 + "reciverequest.php";
                URL url = new URL(link);
                // The body is a single form field. For example, an id "AB 12" is sent as
                // send_from=AB+12, because URLEncoder turns a space into +.
                String data = URLEncoder.encode("send_from", "UTF-8") + "=" + URLEncoder.encode(matrimony_id, "UTF-8");
                URLConnection conn = url.openConnection();
                // Enabling output makes an HTTP connection send a POST. The body has to be written
                // and flushed before getInputStream is called.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                wr.close();
                // Reading the response happens here, and a connection failure throws at this point
                // into the catch below.
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                String json;
                // readLine drops the line breaks and each one is added back, so a one-line body
                // "[]" arrives as "[]\n", three characters long.
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");

                }
                reader.close();
                json = sb.toString();
                Log.d("jsonn", json);

                return json;

            } catch (Exception e) {
                // doInBackground is off the UI thread, so the snackbar is posted to that thread
                // with runOnUiThread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        View v1 = getWindow().getDecorView().getRootView();
                        showSnackbar(v1, "Server Error. Please try later", Snackbar.LENGTH_SHORT);
                    }
                });
                Log.d("error", e.getMessage());
                // A failed request returns text such as "Exception: timeout", which is longer than
                // four characters. onPostExecute then tries to parse it as JSON, the parse throws,
                // and the user sees the server error snackbar followed by the empty-list snackbar
                // and blankfragment.
                return new String("Exception: " + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // A screen left while its list loaded took its dialog with it: nothing is left to show.
            if (isDestroyed()) {
                return;
            }
            // Closes the dialog currently held in progress, which is the one from the most recent
            // onPreExecute of either task.
            progress.dismiss();
            // result is never null here, since both paths of doInBackground return a string.
            // Bodies of up to four characters, such as "" or "[]\n", count as empty. "null\n" has
            // five, so it goes on to the JSON parse and fails there.
            if (result.isEmpty() || result.length() <= 4) {
                View v1 = getWindow().getDecorView().getRootView();
                showSnackbar(v1, "Received Requests list is Empty", Snackbar.LENGTH_SHORT);
                receivedListLoaded = false;
                Log.d("c2 lower", String.valueOf(sentListLoaded));
            } else {
                try {
                    // Unlike the sent task, false values are not rewritten to null here. A "data":
                    // false reads as the text "false", which is not "na", so new
                    // JSONObject("false") throws and the whole list ends in the catch.
                    JSONArray JA = new JSONArray(result);
                    JSONObject JO;
                    // Every received array is replaced by a new one of the response length before
                    // parsing starts, so the previous list is gone even if parsing then fails, and
                    // entries that are never reached stay null.
                    internldataarray_receivedlistreq = new String[JA.length()];
                    agearray_receivedlistreq = new String[JA.length()];
                    basicdetail_receivedlistreq = new String[JA.length()];
                    religious_receivedlistreq = new String[JA.length()];
                    paternal_receivedlistreq = new String[JA.length()];
                    maternal_receivedlistreq = new String[JA.length()];
                    family_receivedlistreq = new String[JA.length()];
                    surname_receivedlistreq = new String[JA.length()];
                    birthplace_receivedlistreq = new String[JA.length()];
                    heightarray_receivedlistreq = new String[JA.length()];
                    educationarray_receivedlistreq = new String[JA.length()];
                    personalarray_receivedlistreq = new String[JA.length()];
                    imgarray_receivedlistreq = new String[JA.length()];
                    matrimony_id_receivedlistreq = new String[JA.length()];
                    profile_for_receivedlistreq = new String[JA.length()];
                    name_receivedlistreq = new String[JA.length()];
                    gender_receivedlistreq = new String[JA.length()];
                    date_of_birth_receivedlistreq = new String[JA.length()];
                    religion_receivedlistreq = new String[JA.length()];
                    caste_receivedlistreq = new String[JA.length()];
                    ageheight_receivedlistreq = new String[JA.length()];
                    dataa_receivedlistreq = new String[JA.length()];
                    professional_receivedlistreq = new String[JA.length()];
                    personal_receivedlistreq = new String[JA.length()];
                    star_receivedlistreq = new String[JA.length()];
                    about_us_detail_receivedlistreq = new String[JA.length()];
                    /***Big professional Fields**/
                    occupationl_receivedlistreq = new String[JA.length()];
                    education_receivedlistreq = new String[JA.length()];
                    annual_income_receivedlistreq = new String[JA.length()];
                    /***Small personal Fields**/
                    city_receivedlistreq = new String[JA.length()];
                    state_receivedlistreq = new String[JA.length()];
                    resident_receivedlistreq = new String[JA.length()];

                    recreq_srchprofileimages = new String[JA.length()];
                    /***Small professional Fields**/
                    designation_receivedlistreq = new String[JA.length()];
                    /***Big age Field**/
                    age_receivedlistreq = new String[JA.length()];
                    marital_status_receivedlistreq = new String[JA.length()];
                    physical_status_receivedlistreq = new String[JA.length()];
                    complexion_receivedlistreq = new String[JA.length()];
                    /**Family Details Start**/
                    family_value_receivedlistreq = new String[JA.length()];
                    ancestral_origin_receivedlistreq = new String[JA.length()];
                    family_type_receivedlistreq = new String[JA.length()];
                    family_status_receivedlistreq = new String[JA.length()];
                    father_name_receivedlistreq = new String[JA.length()];
                    mother_name_receivedlistreq = new String[JA.length()];
                    family_income_receivedlistreq = new String[JA.length()];
                    father_occupation_receivedlistreq = new String[JA.length()];
                    brother_name_receivedlistreq = new String[JA.length()];
                    sister_name_receivedlistreq = new String[JA.length()];
                    paternal_grandfather_receivedlistreq = new String[JA.length()];
                    paternal_grandmother_receivedlistreq = new String[JA.length()];
                    paternal_uncle_receivedlistreq = new String[JA.length()];
                    paternal_patti_receivedlistreq = new String[JA.length()];
                    birthtime_receivedlistreq = new String[JA.length()];
                    /**Family Details End**/
                    gotra4_receivedlistreq = new String[JA.length()];
                    gotra3_receivedlistreq = new String[JA.length()];
                    gotra2_receivedlistreq = new String[JA.length()];
                    gotra1_receivedlistreq = new String[JA.length()];
                    grandfather_receivedlistreq = new String[JA.length()];
                    grandmother_receivedlistreq = new String[JA.length()];
                    mamaji_receivedlistreq = new String[JA.length()];
                    new_receivedlistreq = new String[JA.length()];
                    for (int i = 0; i < JA.length(); i++) {
                        // Each element is turned back into text, wrapped as a one-element array
                        // and parsed again, so the inner loop runs exactly once with JO equal in
                        // content to element i. An element that is not an object makes
                        // getJSONObject throw.
                        String wrapped = "[" + JA.getJSONObject(i) + "]";
                        JSONArray jary1 = new JSONArray(wrapped);
                        for (int j = 0; j < jary1.length(); j++) {
                            JO = jary1.getJSONObject(j);
                            // isNull is true both for a missing key and for JSON null, so either
                            // case is stored as "na". optString returns a nested object as JSON
                            // text, which the checks below parse again, and a string value that
                            // holds JSON works the same way.
                            internldataarray_receivedlistreq[i] = JO.isNull("data") ? "na" : JO.optString("data");
                            ageheight_receivedlistreq[i] = JO.isNull("age") ? "na" : JO.optString("age");
                            professional_receivedlistreq[i] = JO.isNull("professional") ? "na" : JO.optString("professional");
                            basicdetail_receivedlistreq[i] = JO.isNull("basic_detail") ? "na" : JO.optString("basic_detail");
                            // getString has no "na" fallback. A missing religious_information,
                            // paternal_detail or maternal_detail key throws JSONException and
                            // sends the whole list to the catch.
                            religious_receivedlistreq[i] = JO.getString("religious_information");
                            personalarray_receivedlistreq[i] = JO.isNull("personal") ? "na" : JO.optString("personal");
                            paternal_receivedlistreq[i] = JO.getString("paternal_detail");
                            maternal_receivedlistreq[i] = JO.getString("maternal_detail");
                            family_receivedlistreq[i] = JO.isNull("family_detail") ? "na" : JO.optString("family_detail");
                            about_us_detail_receivedlistreq[i] = JO.isNull("about_us_detail") ? "na" : JO.optString("about_us_detail");
                            recreq_srchprofileimages[i] = JO.isNull("images") ? "na" : JO.optString("images");
                            // Set for each element after its top-level fields are read but before
                            // its nested sections are parsed. A throw later in the same element
                            // still clears it through the catch.
                            receivedListLoaded = true;
                            // When data is "na", every identity field of entry i becomes "na".
                            // Otherwise the data text must parse as a JSON object, or the list
                            // ends in the catch.
                            if (internldataarray_receivedlistreq[i].equalsIgnoreCase("na")) {
                                matrimony_id_receivedlistreq[i] = "na";
                                name_receivedlistreq[i] = "na";
                                surname_receivedlistreq[i] = "na";
                                birthplace_receivedlistreq[i] = "na";
                                birthtime_receivedlistreq[i] = "na";
                                gender_receivedlistreq[i] = "na";
                                date_of_birth_receivedlistreq[i] = "na";
                                religion_receivedlistreq[i] = "na";
                            } else {
                                JSONObject internaldetailarray1 = new JSONObject(internldataarray_receivedlistreq[i]);
                                matrimony_id_receivedlistreq[i] = (internaldetailarray1.isNull("matrimony_id") ? "na" : internaldetailarray1.optString("matrimony_id"));
                                name_receivedlistreq[i] = (internaldetailarray1.isNull("name") ? "na" : internaldetailarray1.optString("name"));
                                surname_receivedlistreq[i] = internaldetailarray1.isNull("sur_name") ? "na" : internaldetailarray1.optString("sur_name");
                                birthplace_receivedlistreq[i] = internaldetailarray1.isNull("birth_place") ? "na" : internaldetailarray1.optString("birth_place");
                                birthtime_receivedlistreq[i] = internaldetailarray1.isNull("birth_time") ? "na" : internaldetailarray1.optString("birth_time");
                                gender_receivedlistreq[i] = (internaldetailarray1.isNull("gender") ? "na" : internaldetailarray1.optString("gender"));
                                date_of_birth_receivedlistreq[i] = (internaldetailarray1.isNull("date_of_birth") ? "na" : internaldetailarray1.optString("date_of_birth"));
                                religion_receivedlistreq[i] = (internaldetailarray1.isNull("religion") ? "na" : internaldetailarray1.optString("religion"));
                            }
                            // The professional section feeds four fields. Any value other than
                            // "na" must be JSON object text.
                            if (professional_receivedlistreq[i].equalsIgnoreCase("na")) {
                                occupationl_receivedlistreq[i] = "na";
                                education_receivedlistreq[i] = "na";
                                annual_income_receivedlistreq[i] = "na";
                                designation_receivedlistreq[i] = "na";
                            } else {
                                JSONObject professionladetailarray = new JSONObject(professional_receivedlistreq[i]);
                                occupationl_receivedlistreq[i] = (professionladetailarray.isNull("occupation") ? "na" : professionladetailarray.optString("occupation"));
                                education_receivedlistreq[i] = (professionladetailarray.isNull("education") ? "na" : professionladetailarray.optString("education"));
                                designation_receivedlistreq[i] = (professionladetailarray.isNull("designation") ? "na" : professionladetailarray.optString("designation"));
                                annual_income_receivedlistreq[i] = professionladetailarray.isNull("annual_income") ? "na" : professionladetailarray.optString("annual_income");
                                Log.d("annual_income", annual_income_receivedlistreq[i]);
                            }
                            // Only state_receivedlistreq is written from the personal section.
                            // With personal "na", the joined location is just "na".
                            if (personalarray_receivedlistreq[i].equalsIgnoreCase("na")) {
                                state_receivedlistreq[i] = "na";
                            } else {
                                JSONObject personaldetailarray = new JSONObject(personalarray_receivedlistreq[i]);
                                String city_receivedlist = personaldetailarray.isNull("city") ? "na" : personaldetailarray.optString("city");
                                // the country is only appended when a state is present
                                String state_receivedlist = personaldetailarray.isNull("state") ? "na" : personaldetailarray.optString("state") + "," + (personaldetailarray.isNull("country") ? "na" : personaldetailarray.optString("country"));
                                // For example, city X, state Y and country Z give "X,Y,Z". A null
                                // state gives "X,na", a null country gives "X,Y,na", and a null
                                // city with state Y and country Z gives "na,Y,Z".
                                state_receivedlistreq[i] = city_receivedlist + "," + state_receivedlist;
                                Log.d("city", state_receivedlistreq[i]);
                            }
                            // Only star and caste are taken from the religious section, and both
                            // become "na" when that section is "na".
                            if (religious_receivedlistreq[i].equalsIgnoreCase("na")) {
                                star_receivedlistreq[i] = "na";
                                caste_receivedlistreq[i] = "na";
                            } else {
                                JSONObject religousdetailarray = new JSONObject(religious_receivedlistreq[i]);
                                star_receivedlistreq[i] = (religousdetailarray.isNull("star") ? "na" : religousdetailarray.optString("star"));
                                caste_receivedlistreq[i] = (religousdetailarray.isNull("caste") ? "na" : religousdetailarray.optString("caste"));
                            }
                            // basic_detail also supplies the height, which new_receivedlistreq
                            // joins with the age at the end of the element.
                            if (basicdetail_receivedlistreq[i].equalsIgnoreCase("na")) {
                                marital_status_receivedlistreq[i] = "na";
                                physical_status_receivedlistreq[i] = "na";
                                heightarray_receivedlistreq[i] = "na";
                                complexion_receivedlistreq[i] = "na";
                            } else {
                                JSONObject basicarray = new JSONObject(basicdetail_receivedlistreq[i]);
                                marital_status_receivedlistreq[i] = basicarray.isNull("marital_status") ? "na" : basicarray.optString("marital_status");
                                physical_status_receivedlistreq[i] = basicarray.isNull("physical_status") ? "na" : basicarray.optString("physical_status");
                                heightarray_receivedlistreq[i] = basicarray.isNull("height") ? "na" : basicarray.optString("height");
                                complexion_receivedlistreq[i] = basicarray.isNull("complexion") ? "na" : basicarray.optString("complexion");
                            }
                            // The family section fills ten fields, each of which is "na" when the
                            // section is absent or null.
                            if (family_receivedlistreq[i].equalsIgnoreCase("na")) {
                                family_value_receivedlistreq[i] = "na";
                                ancestral_origin_receivedlistreq[i] = "na";
                                family_type_receivedlistreq[i] = "na";
                                family_status_receivedlistreq[i] = "na";
                                father_name_receivedlistreq[i] = "na";
                                mother_name_receivedlistreq[i] = "na";
                                family_income_receivedlistreq[i] = "na";
                                father_occupation_receivedlistreq[i] = "na";
                                brother_name_receivedlistreq[i] = "na";
                                sister_name_receivedlistreq[i] = "na";
                            } else {
                                JSONObject familyarray1 = new JSONObject(family_receivedlistreq[i]);
                                family_value_receivedlistreq[i] = familyarray1.isNull("family_value") ? "na" : familyarray1.optString("family_value");
                                ancestral_origin_receivedlistreq[i] = familyarray1.isNull("ancestral_origin") ? "na" : familyarray1.optString("ancestral_origin");
                                family_type_receivedlistreq[i] = familyarray1.isNull("family_type") ? "na" : familyarray1.optString("family_type");
                                family_status_receivedlistreq[i] = familyarray1.isNull("family_status") ? "na" : familyarray1.optString("family_status");
                                father_name_receivedlistreq[i] = familyarray1.isNull("father_name") ? "na" : familyarray1.optString("father_name");
                                mother_name_receivedlistreq[i] = familyarray1.isNull("mother_name") ? "na" : familyarray1.optString("mother_name");
                                family_income_receivedlistreq[i] = familyarray1.isNull("family_income") ? "na" : familyarray1.optString("family_income");
                                father_occupation_receivedlistreq[i] = familyarray1.isNull("father_occupation") ? "na" : familyarray1.optString("father_occupation");
                                brother_name_receivedlistreq[i] = familyarray1.isNull("brother_name") ? "na" : familyarray1.optString("brother_name");
                                sister_name_receivedlistreq[i] = familyarray1.isNull("sister_name") ? "na" : familyarray1.optString("sister_name");
                            }
                            // The paternal_detail keys grandfather, grandmother, uncle and patti
                            // go to the paternal_* arrays.
                            if (paternal_receivedlistreq[i].equalsIgnoreCase("na")) {
                                paternal_grandfather_receivedlistreq[i] = "na";
                                paternal_grandmother_receivedlistreq[i] = "na";
                                paternal_uncle_receivedlistreq[i] = "na";
                                paternal_patti_receivedlistreq[i] = "na";
                            } else {
                                JSONObject paternaldata = new JSONObject(paternal_receivedlistreq[i]);
                                paternal_grandfather_receivedlistreq[i] = paternaldata.isNull("grandfather") ? "na" : paternaldata.optString("grandfather");
                                paternal_grandmother_receivedlistreq[i] = paternaldata.isNull("grandmother") ? "na" : paternaldata.optString("grandmother");
                                paternal_uncle_receivedlistreq[i] = paternaldata.isNull("uncle") ? "na" : paternaldata.optString("uncle");
                                paternal_patti_receivedlistreq[i] = paternaldata.isNull("patti") ? "na" : paternaldata.optString("patti");
                            }
                            // maternal_detail uses the same grandfather and grandmother keys as
                            // paternal_detail, but stores them in the unprefixed grandfather_ and
                            // grandmother_ arrays, next to mamaji and gotra1 to gotra4.
                            if (maternal_receivedlistreq[i].equalsIgnoreCase("na")) {
                                gotra4_receivedlistreq[i] = "na";
                                gotra3_receivedlistreq[i] = "na";
                                gotra2_receivedlistreq[i] = "na";
                                gotra1_receivedlistreq[i] = "na";
                                grandfather_receivedlistreq[i] = "na";
                                grandmother_receivedlistreq[i] = "na";
                                mamaji_receivedlistreq[i] = "na";
                            } else {
                                JSONObject maternaldata = new JSONObject(maternal_receivedlistreq[i]);
                                grandfather_receivedlistreq[i] = maternaldata.isNull("grandfather") ? "na" : maternaldata.optString("grandfather");
                                grandmother_receivedlistreq[i] = maternaldata.isNull("grandmother") ? "na" : maternaldata.optString("grandmother");
                                mamaji_receivedlistreq[i] = maternaldata.isNull("mamaji") ? "na" : maternaldata.optString("mamaji");
                                gotra1_receivedlistreq[i] = maternaldata.isNull("gotra1") ? "na" : maternaldata.optString("gotra1");
                                gotra2_receivedlistreq[i] = maternaldata.isNull("gotra2") ? "na" : maternaldata.optString("gotra2");
                                gotra3_receivedlistreq[i] = maternaldata.isNull("gotra3") ? "na" : maternaldata.optString("gotra3");
                                gotra4_receivedlistreq[i] = maternaldata.isNull("gotra4") ? "na" : maternaldata.optString("gotra4");
                            }
                            // Example: age "25" and height "160 cm" give "25,160 cm". With no
                            // basic section, the height is "na" and the result is "25,na".
                            new_receivedlistreq[i] = ageheight_receivedlistreq[i] + "," + heightarray_receivedlistreq[i];
                        }
                    }
                    // This commit replaces the container as soon as all elements parse. The
                    // receivedListLoaded check after the try then decides the final fragment.
                    myinterestfragment m = new myinterestfragment();
                    // commitAllowingStateLoss lets the transaction run even after the activity has
                    // saved its state, where commit() would throw, though the change can then be
                    // lost on restore. addToBackStack(null) records one unnamed entry for each
                    // commit.
                    getSupportFragmentManager().beginTransaction().replace(R.id.layoutToReplace, m).addToBackStack(null).commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // onPostExecute already runs on the UI thread, so runOnUiThread runs this
                    // block at once. receivedListLoaded is therefore false before the check that
                    // follows the try.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            View v1 = getWindow().getDecorView().getRootView();
                            showSnackbar(v1, "Received Requests list is Empty", Snackbar.LENGTH_SHORT);
                            receivedListLoaded = false;
                            Log.d("c2 upper", String.valueOf(sentListLoaded));
                        }
                    });
                }
            }

            // receivedListLoaded is true only if at least one array element was read before any
            // exception. Otherwise the blank fragment replaces the container.
            if (receivedListLoaded) {
                myinterestfragment m = new myinterestfragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutToReplace, m).addToBackStack(null).commitAllowingStateLoss();
            } else {
                // In the empty-result path this repeats the snackbar already shown above. Showing
                // a new Snackbar replaces the one that is on screen.
                View v1 = getWindow().getDecorView().getRootView();
                showSnackbar(v1, "Received Requests list is Empty", Snackbar.LENGTH_SHORT);
                // blankfragment takes over the container, so any earlier list is no longer shown.
                blankfragment b = new blankfragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutToReplace, b).addToBackStack(null).commitAllowingStateLoss();
            }

        }

    }

    /**
     * Posts the matrimony id to sentrequest.php, parses the returned JSON array into the
     * *_sentlistreq arrays, and sets sentListLoaded for the fragment choice.
     */
    class getsentreqlist extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
            // Same dialog setup as in the received task, and it overwrites the shared progress
            // field in the same way.
            progress = new ProgressDialog(myinterest.this);
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {
                globalfile g;
                g = new globalfile(myinterest.this);
                String matrimony_id = g.getprofile_matrimony_id();
                // Only the endpoint differs from the received request. The body is again send_from
                // with the stored id.
                String link = myapplication.URL2 + "sentrequest.php";
                URL url = new URL(link);
                String data = URLEncoder.encode("send_from", "UTF-8") + "=" + URLEncoder.encode(matrimony_id, "UTF-8");
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                wr.close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                String json;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                json = sb.toString();
                Log.d("jsonn", json);

                return json;

            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        View v1 = getWindow().getDecorView().getRootView();
                        showSnackbar(v1, "Server Error. Please try later", Snackbar.LENGTH_SHORT);
                    }
                });
                Log.d("error", e.getMessage());
                // Same failure contract as the received task: the "Exception: " text reaches
                // onPostExecute and fails JSON parsing there.
                return new String("Exception: " + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // A screen left while its list loaded took its dialog with it: nothing is left to show.
            if (isDestroyed()) {
                return;
            }
            progress.dismiss();
            // Same four-character threshold as the received list, so "[]\n" counts as empty and
            // skips parsing.
            if (result.isEmpty() || result.length() <= 4) {
                sentListLoaded = false;
                View v1 = getWindow().getDecorView().getRootView();
                showSnackbar(v1, "Sent Requests list is Empty", Snackbar.LENGTH_SHORT);
                Log.d("c1 lower", String.valueOf(sentListLoaded));
            } else {

                // Declared outside the loop and reused, it holds only the current element's text
                // at any time.
                String wrapped = "";
                // Every JSON value false (a "false" after a colon) becomes null before parsing,
                // while profile text keeps the word. A field the server sends as false then counts
                // as null for isNull below and is stored as "na".
                String cleaned = result.replaceAll(":\\s*false\\b", ":null");
                try {
                    // Example: an element {"age":false} is parsed as {"age":null}, so
                    // ageheight_sentlistreq stores "na" rather than "false". Likewise "data":false
                    // becomes "na" instead of text that new JSONObject would reject.
                    JSONArray JA = new JSONArray(cleaned);
                    JSONObject JO;
                    internldataarray_sentlistreq = new String[JA.length()];
                    // This array and several other *_receivedlistreq arrays below (ageheight,
                    // surname, education, annual_income, birthplace, birthtime, paternal,
                    // maternal, family and paternal_*) get new arrays of the sent length. Only
                    // family_receivedlistreq is then filled, so the rest hold null entries until
                    // the received task runs again.
                    family_value_receivedlistreq = new String[JA.length()];
                    family_type_sentlistreq = new String[JA.length()];
                    ageheight_receivedlistreq = new String[JA.length()];
                    heightarray_sentlistreq = new String[JA.length()];
                    educationarray_sentlistreq = new String[JA.length()];
                    surname_receivedlistreq = new String[JA.length()];
                    personalarray_sentlistreq = new String[JA.length()];
                    imgarray_sentlistreq = new String[JA.length()];
                    matrimony_id_sentlistreq = new String[JA.length()];
                    profile_for_sentlistreq = new String[JA.length()];
                    name_sentlistreq = new String[JA.length()];
                    gender_sentlistreq = new String[JA.length()];
                    date_of_birth_sentlistreq = new String[JA.length()];
                    religion_sentlistreq = new String[JA.length()];
                    ageheight_sentlistreq = new String[JA.length()];
                    dataa_sentlistreq = new String[JA.length()];
                    professional_sentlistreq = new String[JA.length()];
                    education_receivedlistreq = new String[JA.length()];
                    /***Big professional Fields**/
                    education_sentlistreq = new String[JA.length()];
                    annual_income_receivedlistreq = new String[JA.length()];
                    annual_income_sentlistreq = new String[JA.length()];
                    occupationl_sentlistreq = new String[JA.length()];
                    designation_sentlistreq = new String[JA.length()];

                    personal_sentlistreq = new String[JA.length()];
                    star_sentlistreq = new String[JA.length()];
                    birthplace_receivedlistreq = new String[JA.length()];
                    birthtime_receivedlistreq = new String[JA.length()];
                    paternal_receivedlistreq = new String[JA.length()];
                    maternal_receivedlistreq = new String[JA.length()];
                    family_receivedlistreq = new String[JA.length()];
                    about_us_detail_sentlistreq = new String[JA.length()];
                    /***Small personal Fields**/
                    city_sentlistreq = new String[JA.length()];
                    state_sentlistreq = new String[JA.length()];
                    resident_sentlistreq = new String[JA.length()];
                    sentreq_srchprofileimages = new String[JA.length()];

                    paternal_grandfather_receivedlistreq = new String[JA.length()];
                    paternal_grandmother_receivedlistreq = new String[JA.length()];
                    paternal_uncle_receivedlistreq = new String[JA.length()];
                    paternal_patti_receivedlistreq = new String[JA.length()];
                    birthtime_receivedlistreq = new String[JA.length()];
                    surname_sentlistreq = new String[JA.length()];
                    gotra4_sentlistreq = new String[JA.length()];
                    gotra3_sentlistreq = new String[JA.length()];
                    gotra2_sentlistreq = new String[JA.length()];
                    gotra1_sentlistreq = new String[JA.length()];
                    grandfather_sentlistreq = new String[JA.length()];
                    grandmother_sentlistreq = new String[JA.length()];
                    mamaji_sentlistreq = new String[JA.length()];
                    new_sentlistreq = new String[JA.length()];
                    family_value_sentlistreq = new String[JA.length()];
                    ancestral_origin_sentlistreq = new String[JA.length()];
                    family_type_sentlistreq = new String[JA.length()];
                    family_status_sentlistreq = new String[JA.length()];
                    father_name_sentlistreq = new String[JA.length()];
                    mother_name_sentlistreq = new String[JA.length()];
                    family_income_sentlistreq = new String[JA.length()];
                    father_occupation_sentlistreq = new String[JA.length()];
                    brother_name_sentlistreq = new String[JA.length()];
                    paternal_sentlistreq = new String[JA.length()];
                    maternal_sentlistreq = new String[JA.length()];
                    sister_name_sentlistreq = new String[JA.length()];
                    state_sentlistreq = new String[JA.length()];
                    caste_sentlistreq = new String[JA.length()];
                    birthtime_sentlistreq = new String[JA.length()];
                    birthplace_sentlistreq = new String[JA.length()];
                    sister_name_sentlistreq = new String[JA.length()];
                    brother_name_sentlistreq = new String[JA.length()];
                    father_occupation_sentlistreq = new String[JA.length()];
                    family_income_sentlistreq = new String[JA.length()];
                    mother_name_sentlistreq = new String[JA.length()];
                    father_name_sentlistreq = new String[JA.length()];
                    family_status_sentlistreq = new String[JA.length()];
                    paternal_grandfather_sentlistreq = new String[JA.length()];
                    paternal_grandmother_sentlistreq = new String[JA.length()];
                    paternal_uncle_sentlistreq = new String[JA.length()];
                    paternal_patti_sentlistreq = new String[JA.length()];
                    basicdetail_sentlistreq = new String[JA.length()];
                    marital_status_sentlistreq = new String[JA.length()];
                    physical_status_sentlistreq = new String[JA.length()];
                    complexion_sentlistreq = new String[JA.length()];
                    religious_information_sentlistreq = new String[JA.length()];
                    professional_sentlistreq = new String[JA.length()];


                    // As in the received task, element i is reparsed from its text as a
                    // one-element array, so the inner loop runs once per element.
                    for (int i = 0; i < JA.length(); i++) {
                        wrapped = "[" + JA.getJSONObject(i) + "]";
                        sentListLoaded = true;
                        JSONArray jary1 = new JSONArray(wrapped);
                        for (int j = 0; j < jary1.length(); j++) {
                            JO = jary1.getJSONObject(j);
                            // Unlike the received task, religious_information is guarded by isNull
                            // here, so a missing key gives "na" instead of an exception.
                            internldataarray_sentlistreq[i] = JO.isNull("data") ? "na" : JO.optString("data");
                            basicdetail_sentlistreq[i] = JO.isNull("basic_detail") ? "na" : JO.optString("basic_detail");
                            ageheight_sentlistreq[i] = JO.isNull("age") ? "na" : JO.optString("age");
                            professional_sentlistreq[i] = JO.isNull("professional") ? "na" : JO.optString("professional");
                            personalarray_sentlistreq[i] = JO.isNull("personal") ? "na" : JO.optString("personal");
                            religious_information_sentlistreq[i] = JO.isNull("religious_information") ? "na" : JO.optString("religious_information");
                            about_us_detail_sentlistreq[i] = JO.isNull("about_us_detail") ? "na" : JO.optString("about_us_detail");
                            sentreq_srchprofileimages[i] = JO.isNull("images") ? "na" : JO.optString("images");
                            // paternal_detail and maternal_detail still use getString. A missing
                            // key throws, and the catch then clears sentListLoaded.
                            paternal_sentlistreq[i] = JO.getString("paternal_detail");
                            maternal_sentlistreq[i] = JO.getString("maternal_detail");
                            // The sent element's family_detail text is stored in
                            // family_receivedlistreq, and the family fields below read it back
                            // from there.
                            family_receivedlistreq[i] = JO.isNull("family_detail") ? "na" : JO.optString("family_detail");

                            // When data is "na", every identity field of entry i is "na".
                            // Otherwise the data text must parse as a JSON object.
                            if (internldataarray_sentlistreq[i].equalsIgnoreCase("na")) {
                                matrimony_id_sentlistreq[i] = "na";
                                surname_sentlistreq[i] = "na";
                                name_sentlistreq[i] = "na";
                                birthplace_sentlistreq[i] = "na";
                                birthtime_sentlistreq[i] = "na";
                                gender_sentlistreq[i] = "na";
                                date_of_birth_sentlistreq[i] = "na";
                                religion_sentlistreq[i] = "na";
                            } else {
                                JSONObject internaldetailarray = new JSONObject(internldataarray_sentlistreq[i]);
                                matrimony_id_sentlistreq[i] = internaldetailarray.isNull("matrimony_id") ? "na" : internaldetailarray.optString("matrimony_id");
                                name_sentlistreq[i] = internaldetailarray.isNull("name") ? "na" : internaldetailarray.optString("name");
                                gender_sentlistreq[i] = internaldetailarray.isNull("gender") ? "na" : internaldetailarray.optString("gender");
                                date_of_birth_sentlistreq[i] = internaldetailarray.isNull("date_of_birth") ? "na" : internaldetailarray.optString("date_of_birth");
                                religion_sentlistreq[i] = internaldetailarray.isNull("religion") ? "na" : internaldetailarray.optString("religion");
                                surname_sentlistreq[i] = internaldetailarray.isNull("sur_name") ? "na" : internaldetailarray.optString("sur_name");
                                birthplace_sentlistreq[i] = internaldetailarray.isNull("birth_place") ? "na" : internaldetailarray.optString("birth_place");
                                birthtime_sentlistreq[i] = internaldetailarray.isNull("birth_time") ? "na" : internaldetailarray.optString("birth_time");
                                Log.d("religion", religion_sentlistreq[i]);

                            }

                            // basic_detail supplies the height used in new_sentlistreq, along with
                            // marital status, physical status and complexion.
                            if (basicdetail_sentlistreq[i].equalsIgnoreCase("na")) {
                                marital_status_sentlistreq[i] = "na";
                                physical_status_sentlistreq[i] = "na";
                                heightarray_sentlistreq[i] = "na";
                                complexion_sentlistreq[i] = "na";

                            } else {
                                JSONObject basicarray = new JSONObject(basicdetail_sentlistreq[i]);
                                marital_status_sentlistreq[i] = basicarray.isNull("marital_status") ? "na" : basicarray.optString("marital_status");
                                physical_status_sentlistreq[i] = basicarray.isNull("physical_status") ? "na" : basicarray.optString("physical_status");
                                heightarray_sentlistreq[i] = basicarray.isNull("height") ? "na" : basicarray.optString("height");
                                complexion_sentlistreq[i] = basicarray.isNull("complexion") ? "na" : basicarray.optString("complexion");

                            }
                            // Four professional fields. Any value other than "na" must be JSON
                            // object text, or the list ends in the catch.
                            if (professional_sentlistreq[i].equalsIgnoreCase("na")) {
                                occupationl_sentlistreq[i] = "na";
                                education_sentlistreq[i] = "na";
                                annual_income_sentlistreq[i] = "na";
                                designation_sentlistreq[i] = "na";
                            } else {
                                JSONObject professionladetailarray = new JSONObject(professional_sentlistreq[i]);
                                occupationl_sentlistreq[i] = professionladetailarray.isNull("occupation") ? "na" : professionladetailarray.optString("occupation");
                                education_sentlistreq[i] = professionladetailarray.isNull("education") ? "na" : professionladetailarray.optString("education");
                                annual_income_sentlistreq[i] = professionladetailarray.isNull("annual_income") ? "na" : professionladetailarray.optString("annual_income");
                                designation_sentlistreq[i] = professionladetailarray.isNull("designation") ? "na" : professionladetailarray.optString("designation");
                                Log.d("annual_income", annual_income_sentlistreq[i]);
                            }
                            // Reads the family section from family_receivedlistreq, where it was
                            // stored above, and writes the split fields to the *_sentlistreq
                            // arrays.
                            if (family_receivedlistreq[i].equalsIgnoreCase("na")) {
                                family_value_sentlistreq[i] = "na";
                                ancestral_origin_sentlistreq[i] = "na";
                                family_type_sentlistreq[i] = "na";
                                family_status_sentlistreq[i] = "na";
                                father_name_sentlistreq[i] = "na";
                                mother_name_sentlistreq[i] = "na";
                                family_income_sentlistreq[i] = "na";
                                father_occupation_sentlistreq[i] = "na";
                                brother_name_sentlistreq[i] = "na";
                                sister_name_sentlistreq[i] = "na";
                            } else {
                                JSONObject familyarray1 = new JSONObject(family_receivedlistreq[i]);
                                family_value_sentlistreq[i] = familyarray1.isNull("family_value") ? "na" : familyarray1.optString("family_value");
                                ancestral_origin_sentlistreq[i] = familyarray1.isNull("ancestral_origin") ? "na" : familyarray1.optString("ancestral_origin");
                                family_type_sentlistreq[i] = familyarray1.isNull("family_type") ? "na" : familyarray1.optString("family_type");
                                family_status_sentlistreq[i] = familyarray1.isNull("family_status") ? "na" : familyarray1.optString("family_status");
                                father_name_sentlistreq[i] = familyarray1.isNull("father_name") ? "na" : familyarray1.optString("father_name");
                                mother_name_sentlistreq[i] = familyarray1.isNull("mother_name") ? "na" : familyarray1.optString("mother_name");
                                family_income_sentlistreq[i] = familyarray1.isNull("family_income") ? "na" : familyarray1.optString("family_income");
                                father_occupation_sentlistreq[i] = familyarray1.isNull("father_occupation") ? "na" : familyarray1.optString("father_occupation");
                                brother_name_sentlistreq[i] = familyarray1.isNull("brother_name") ? "na" : familyarray1.optString("brother_name");
                                sister_name_sentlistreq[i] = familyarray1.isNull("sister_name") ? "na" : familyarray1.optString("sister_name");
                            }

                            // The paternal keys grandfather, grandmother, uncle and patti fill the
                            // paternal_*_sentlistreq arrays, and all four are "na" without the
                            // section.
                            if (paternal_sentlistreq[i].equalsIgnoreCase("na")) {
                                paternal_grandfather_sentlistreq[i] = "na";
                                paternal_grandmother_sentlistreq[i] = "na";
                                paternal_uncle_sentlistreq[i] = "na";
                                paternal_patti_sentlistreq[i] = "na";
                            } else {
                                JSONObject paternaldata = new JSONObject(paternal_sentlistreq[i]);
                                paternal_grandfather_sentlistreq[i] = paternaldata.isNull("grandfather") ? "na" : paternaldata.optString("grandfather");
                                paternal_grandmother_sentlistreq[i] = paternaldata.isNull("grandmother") ? "na" : paternaldata.optString("grandmother");
                                paternal_uncle_sentlistreq[i] = paternaldata.isNull("uncle") ? "na" : paternaldata.optString("uncle");
                                paternal_patti_sentlistreq[i] = paternaldata.isNull("patti") ? "na" : paternaldata.optString("patti");
                            }

                            // Only star and caste come from the religious section. Its text was
                            // stored as "na" above when the key was missing or null.
                            if (religious_information_sentlistreq[i].equalsIgnoreCase("na")) {
                                star_sentlistreq[i] = "na";
                                caste_sentlistreq[i] = "na";
                            } else {
                                JSONObject religousdetailarray = new JSONObject(religious_information_sentlistreq[i]);
                                star_sentlistreq[i] = (religousdetailarray.isNull("star") ? "na" : religousdetailarray.optString("star"));
                                caste_sentlistreq[i] = (religousdetailarray.isNull("caste") ? "na" : religousdetailarray.optString("caste"));
                            }

                            // Same maternal keys and arrays as the received task: grandfather,
                            // grandmother, mamaji and gotra1 to gotra4.
                            if (maternal_sentlistreq[i].equalsIgnoreCase("na")) {

                                gotra4_sentlistreq[i] = "na";
                                gotra3_sentlistreq[i] = "na";
                                gotra2_sentlistreq[i] = "na";
                                gotra1_sentlistreq[i] = "na";
                                grandfather_sentlistreq[i] = "na";
                                grandmother_sentlistreq[i] = "na";
                                mamaji_sentlistreq[i] = "na";
                            } else {
                                JSONObject maternaldata = new JSONObject(maternal_sentlistreq[i]);
                                grandfather_sentlistreq[i] = maternaldata.isNull("grandfather") ? "na" : maternaldata.optString("grandfather");
                                grandmother_sentlistreq[i] = maternaldata.isNull("grandmother") ? "na" : maternaldata.optString("grandmother");
                                mamaji_sentlistreq[i] = maternaldata.isNull("mamaji") ? "na" : maternaldata.optString("mamaji");
                                gotra1_sentlistreq[i] = maternaldata.isNull("gotra1") ? "na" : maternaldata.optString("gotra1");
                                gotra2_sentlistreq[i] = maternaldata.isNull("gotra2") ? "na" : maternaldata.optString("gotra2");
                                gotra3_sentlistreq[i] = maternaldata.isNull("gotra3") ? "na" : maternaldata.optString("gotra3");
                                gotra4_sentlistreq[i] = maternaldata.isNull("gotra4") ? "na" : maternaldata.optString("gotra4");
                            }

                            // With personal "na" nothing is written here, so state_sentlistreq[i]
                            // keeps the null from its allocation, whereas the received list stores
                            // "na" in that case.
                            if (!personalarray_sentlistreq[i].equalsIgnoreCase("na")) {
                                JSONObject personaldetailarray = new JSONObject(personalarray_sentlistreq[i]);
                                String city_sentlist = personaldetailarray.isNull("city") ? "na" : personaldetailarray.optString("city");
                                // the country is only appended when a state is present
                                String state_sentlist = personaldetailarray.isNull("state") ? "na" : personaldetailarray.optString("state") + "," + (personaldetailarray.isNull("country") ? "na" : personaldetailarray.optString("country"));
                                // Example: city X, state Y and country Z give "X,Y,Z". A null
                                // state gives "X,na", and a null country gives "X,Y,na".
                                state_sentlistreq[i] = city_sentlist + "," + state_sentlist;
                                Log.d("city", state_sentlistreq[i]);

                            }
                            // Example: age "25" and height "160 cm" give "25 year's ,Height 160
                            // cm". A missing age and basic section give "na year's ,Height na".
                            new_sentlistreq[i] = ageheight_sentlistreq[i] + " year's ,Height " + heightarray_sentlistreq[i];

                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // This runs at once on the UI thread, so sentListLoaded is false before the
                    // check that follows the try.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            sentListLoaded = false;
                            Log.d("c1 upper", String.valueOf(sentListLoaded));
                            View v1 = getWindow().getDecorView().getRootView();
                            showSnackbar(v1, "Sent Requests list is Empty", Snackbar.LENGTH_SHORT);
                        }
                    });
                }


            }

            // sentListLoaded is set true at the start of each element and reset by the catch. A
            // list whose elements all parsed shows myinterestfragment, and any other outcome shows
            // blankfragment.
            if (sentListLoaded) {
                // Unlike the received task, the success path commits myinterestfragment only here,
                // once per load.
                myinterestfragment m = new myinterestfragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutToReplace, m).addToBackStack(null).commitAllowingStateLoss();
            } else {
                // In the empty-result path this is the second snackbar with the same text, and it
                // replaces the first.
                View v1 = getWindow().getDecorView().getRootView();
                showSnackbar(v1, "Sent Requests list is Empty", Snackbar.LENGTH_SHORT);
                // blankfragment replaces whatever the container held, using the same state-loss
                // and back-stack handling as the success branch.
                blankfragment b = new blankfragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutToReplace, b).addToBackStack(null).commitAllowingStateLoss();
            }
        }

    }

}
