/*
 * Lets the user view and edit partner preferences for the profile whose id globalfile returns: age
 * and height ranges, marital and physical status, mother tongue, caste, dosha, education,
 * occupation, income, country and state. onCreate fills each spinner from a fixed string array,
 * attaches listeners that copy the chosen item into a matching req* field, and fetches the
 * education choices shown in the multi-select education spinner. Each onResume posts the matrimony
 * id to mypreference_info.php, overwrites the req* fields from the JSON reply and moves every
 * spinner to the stored value. The submit button normalises the education text and the "Doesn't
 * matter" values, then SendDataToServer1 posts every req* field as a form to myprefernces.php and
 * opens matchesactivity when the reply carries a status message. The req* fields are the state
 * shared by listeners, loaders and sender, so whichever of them wrote a field last decides what is
 * sent.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class myprefernce1 extends Activity {
    /**
     * Each req* string holds one preference value as text: it starts as its spinner's first entry
     * in onCreate, a selection listener updates it, a server load overwrites it, and
     * SendDataToServer1 sends it.
     */
    String reqtage;
    String reqfage;
    String reqphysicalstatus;
    String reqdosh;
    String reqcountry;
    String reqmarital_status;
    String reqincome;
    String reqoccupation;
    String reqcaste;
    String reqmothertongue;
    String reqtheight;
    String reqfheight;
    /**
     * reqheight is filled from the father_name key during a load and is not among the values
     * SendDataToServer1 sends.
     */
    String reqheight;
    String reqstate;
    /**
     * req_education holds the stored education preference as one comma-joined string, which a load
     * splits into qualification to preselect the multi-select spinner.
     */
    String req_education;
    String[] req_education1;
    String reqedu;
    /**
     * The education listener sets reqeducation to a single item, but the submit handler replaces
     * it with the full text of getSelectedStrings().
     */
    String reqeducation;
    /**
     * reqeducation2 is reqeducation with its first and last characters removed.
     */
    String reqeducation2;
    /**
     * reqeducation3 is the comma-joined education text that is sent under the reqeducation key.
     */
    String reqeducation3;
    List<String> reqeducation1;
    ImageView Back;
    Button submit;
    /**
     * Both AsyncTask classes store their dialog here, so the field always holds the most recently
     * shown dialog, and each onPostExecute dismisses whatever dialog the field holds when it runs.
     */
    ProgressDialog progress;
    // One Volley queue serves the screen's requests; onDestroy stops it.
    RequestQueue requestQueue;
    /*************
     * URL Connection
     ******************/
    String urls = "";
    /**
     * Static, so it keeps the list from the most recent load by any instance of this screen; it
     * holds the split education values passed to education.setSelection.
     */
    public static List<String> itemList;
    /**
     * Set in onCreate to the mypreference_info.php address with a trailing "?"; getDatafromServer
     * posts to it.
     */
    String FEED_URL;
    /**
     * One entry per element of the edulist reply: the raw text of that element's data field, or
     * "na" when the field is null.
     */
    String dataa[];
    /**
     * Static array from splitting req_education on commas; each part is one education value to
     * preselect.
     */
    public static String qualification[];
    /**
     * Per reply element, the text of its mypreference field, or the marker "na" when that field is
     * null.
     */
    String mypreference_detail[];

    /*****************
     * Initialize Spinner
     *************************/
    Spinner fage;
    Spinner tage;
    Spinner fheight;
    Spinner theight;
    Spinner marital_status;
    Spinner physicalstatus;
    Spinner mothertongue;
    Spinner caste;
    Spinner dosh;
    /**
     * Unlike the other spinners it gets its items from the edulist.php reply and its preselection
     * from a list, not from a fixed adapter.
     */
    MultiSelectionSpinner education;
    Spinner occupation;
    Spinner income;
    Spinner country;
    Spinner state;

    /**
     * Parallel to dataa: the education value of each edulist element, or "na" when it is missing.
     */
    String[] education_detail;
    /********************
     * Initialize Adapter
     **********************/
    ArrayAdapter<String> age_spinneradapter;
    /**
     * The adapters are kept as fields because the load handlers re-attach them and use getPosition
     * to turn a stored string back into a spinner index.
     */
    ArrayAdapter<String> state_spinneradapter;
    ArrayAdapter<String> country_spinneradapter;
    ArrayAdapter<String> height_spinneradapter;
    ArrayAdapter<String> maritalstatus_spinneradapter;
    ArrayAdapter<String> physicalstatus_spinneradapter;
    ArrayAdapter<String> mothertongue_spinneradapter;
    ArrayAdapter<String> caste_spinneradapter;
    ArrayAdapter<String> education_spinneradapter;
    ArrayAdapter<String> occupation_spinneradapter;
    ArrayAdapter<String> annual_spinneradapter;
    ArrayAdapter<String> dosha_spinneradapter;

    /****************
     * Spinner Fill data
     **********************/
    String country_spinnercategory[] = {"Country living in", "India",
            "Australia", "USA", "UAE", "UK", "Others", "Doesn't matter", "Any"};
    /**
     * This array has no prompt entry, so before a load reqstate starts as "Karnataka", the first
     * item.
     */
    String state_spinnercategory[] = {"Karnataka", "Rajasthan", "Delhi", "Telangana",
            "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal", "Tamil Nadu",
            "Punjab", "Odisha", "Maharashtra", "Manipur", "Mehalaya", "Madhya Pradesh", "Kerala",
            "Jammu and Kashmir", "Jharkhand", "Haryana", "Gujarat", "Goa", "Bihar", "Arunachal Pradesh",
            "Assam", "Chandigarh", "Chhattisgarh", "Others"};

    /**
     * The first entry is a prompt text but a real item, so before a load reqmarital_status starts
     * as "Marital Status".
     */
    String marital_spinnercategory[] = {"Marital Status", "Never Married",
            "Divorced", "Widowed", "Doesn't matter"};
    String physical_spinnercategory[] = {"Normal", "Physically Challenged"};
    String caste_spinnercategory[] = {"MandirMargi", "Terapanthi", "Swetambar", "Digambar", "Agarwal", "Maheshwari", "Gujarathi", "Sthanakvasi", "Doesn't matter"};
    String occupation_spinnercategory[] = {"Job", "Business",
            "Any", "Doesn't matter"};
    /**
     * getPosition compares whole strings, so a stored dosha value must be exactly "Yes", "No" or
     * "Doesn't matter" for the spinner to find it.
     */
    String dosha[] = {"Yes", "No", "Doesn't matter"};
    String mothertongue_spinnercategory[] = {"Kannada", "Hindi",
            "Marwadi", "Gujarathi", "Others", "Doesn't matter"};
    /**
     * Income ranges are plain labels matched as text; a stored value such as "1100000-1500000"
     * selects the second entry, index 1.
     */
    String annual_spinnercategory[] = {"00000-1000000",
            "1100000-1500000", "1600000-2000000", "2100000-2500000",
            "2600000-3000000", "3100000-3500000", "3600000-4000000",
            "4100000-4500000", "4600000-5000000", "5100000-5500000",
            "5600000-6000000", "6100000-6500000", "6600000-7000000",
            "7100000-7500000", "7600000-8000000", "8100000-8500000",
            "8600000-9000000", "9100000-9500000", "greater than 10000000"};
    /**
     * Heights are compared as exact strings, so a stored "4.10" finds index 10 while "4.1" matches
     * no entry; the array has 36 entries.
     */
    String height_spinnercategory[] = {"4", "4.01", "4.02", "4.03", "4.04", "4.05", "4.06", "4.07", "4.08", "4.09", "4.10", "4.11", "5", "5.01", "5.02", "5.03", "5.04", "5.05", "5.06", "5.07", "5.08", "5.09", "5.10", "5.11", "6", "6.01", "6.02", "6.03", "6.04", "6.05", "6.06", "6.07", "6.08", "6.09", "6.10", "6.11"};

    /**
     * 33 ages from 18 to 50, so an age's index is its value minus 18, for example "25" sits at
     * index 7.
     */
    String age_spinnercategory[] = {"18", "19", "20", "21", "22", "23", "24",
            "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35",
            "36", "37", "38", "39", "40", "41", "42", "43", "44", "45", "46",
            "47", "48", "49", "50"};

    /**
     * Order matters: the queue is created before any request is added, the spinners are looked up
     * before adapters and listeners are attached, and the initial selections are read only after
     * the adapters are set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypreferce);
        // getedulistfromServer1 on the next line adds to this queue, so the queue must exist
        // first.
        requestQueue = Volley.newRequestQueue(this);
        // The request is sent now, but Volley delivers its reply on the main thread, which stays
        // busy in onCreate until it returns, so education is already looked up when setItems runs.
        getedulistfromServer1();
        fage = (Spinner) findViewById(R.id.spage);
        tage = (Spinner) findViewById(R.id.spage1);
        fheight = (Spinner) findViewById(R.id.spheight);
        theight = (Spinner) findViewById(R.id.spheight1);
        marital_status = (Spinner) findViewById(R.id.marital_status_spinner);
        physicalstatus = (Spinner) findViewById(R.id.physicalstatus_spinner);
        mothertongue = (Spinner) findViewById(R.id.mothertongue_spinner);
        caste = (Spinner) findViewById(R.id.caste_spinner);
        dosh = (Spinner) findViewById(R.id.dosh_spinner);
        education = (MultiSelectionSpinner) findViewById(R.id.education_spinner);
        occupation = (Spinner) findViewById(R.id.occupation_spinner);
        income = (Spinner) findViewById(R.id.income_spinner);
        country = (Spinner) findViewById(R.id.country_spinner);
        state = (Spinner) findViewById(R.id.state_spinner);
        /*******
         * Set Data into Adapter
         *****/
        age_spinneradapter = new ArrayAdapter<>(this, R.layout.registration_customspinner,
                age_spinnercategory);
        // A second age adapter is built for tage below, so fage and tage each start with their own
        // instance; the field keeps tage's instance, which the load handlers later attach to both
        // spinners.
        age_spinneradapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fage.setAdapter(age_spinneradapter);
        age_spinneradapter = new ArrayAdapter<>(this, R.layout.registration_customspinner,
                age_spinnercategory);
        age_spinneradapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tage.setAdapter(age_spinneradapter);

        state_spinneradapter = new ArrayAdapter<>(this, R.layout.registration_customspinner,
                state_spinnercategory);
        state_spinneradapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        state.setAdapter(state_spinneradapter);

        country_spinneradapter = new ArrayAdapter<>(this, R.layout.registration_customspinner,
                country_spinnercategory);
        country_spinneradapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        country.setAdapter(country_spinneradapter);

        height_spinneradapter = new ArrayAdapter<>(this, R.layout.registration_customspinner,
                height_spinnercategory);
        // The same pattern as the ages: fheight keeps this first instance, while the field is
        // reassigned to theight's instance.
        height_spinneradapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fheight.setAdapter(height_spinneradapter);
        height_spinneradapter = new ArrayAdapter<>(this, R.layout.registration_customspinner,
                height_spinnercategory);
        height_spinneradapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        theight.setAdapter(height_spinneradapter);

        maritalstatus_spinneradapter = new ArrayAdapter<>(this, R.layout.registration_customspinner,
                marital_spinnercategory);
        maritalstatus_spinneradapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        marital_status.setAdapter(maritalstatus_spinneradapter);

        physicalstatus_spinneradapter = new ArrayAdapter<>(this, R.layout.registration_customspinner,
                physical_spinnercategory);
        physicalstatus_spinneradapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        physicalstatus.setAdapter(physicalstatus_spinneradapter);

        mothertongue_spinneradapter = new ArrayAdapter<>(this, R.layout.registration_customspinner,
                mothertongue_spinnercategory);
        mothertongue_spinneradapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mothertongue.setAdapter(mothertongue_spinneradapter);

        caste_spinneradapter = new ArrayAdapter<>(this, R.layout.registration_customspinner,
                caste_spinnercategory);
        caste_spinneradapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        caste.setAdapter(caste_spinneradapter);

        occupation_spinneradapter = new ArrayAdapter<>(this, R.layout.registration_customspinner,
                occupation_spinnercategory);
        occupation_spinneradapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        occupation.setAdapter(occupation_spinneradapter);

        dosha_spinneradapter = new ArrayAdapter<>(this, R.layout.registration_customspinner,
                dosha);
        dosha_spinneradapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dosh.setAdapter(dosha_spinneradapter);

        annual_spinneradapter = new ArrayAdapter<>(this, R.layout.registration_customspinner,
                annual_spinnercategory);
        annual_spinneradapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        income.setAdapter(annual_spinneradapter);
        // Every listener below follows the same pattern: copy the selected item's text into its
        // req* field and paint the closed spinner's text black; the cast assumes the spinner's
        // first child view, built from registration_customspinner, is a TextView.
        dosh.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                // The field changes on every selection, including the selections the load handlers
                // make through setSelection.
                myprefernce1.this.reqdosh = adapterView.getItemAtPosition(position).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

        });

        income.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                myprefernce1.this.reqincome = adapterView.getItemAtPosition(position).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

        });

        occupation.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                myprefernce1.this.reqoccupation = adapterView.getItemAtPosition(position).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

        });


        // The single value stored here is replaced in the submit handler by the full
        // multi-selection text, so only submit's version is ever sent.
        education.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                myprefernce1.this.reqeducation = adapterView.getItemAtPosition(position).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

        });

        // fage and tage are stored separately, so the code does not check that the from age is at
        // most the to age.
        fage.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                myprefernce1.this.reqfage = adapterView.getItemAtPosition(position).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

        });

        tage.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                myprefernce1.this.reqtage = adapterView.getItemAtPosition(position).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

        });

        // As with the ages, the minimum and maximum heights are kept as separate strings, with no
        // ordering check between them.
        fheight.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                myprefernce1.this.reqfheight = adapterView.getItemAtPosition(position).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

        });

        theight.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                myprefernce1.this.reqtheight = adapterView.getItemAtPosition(position).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

        });
        caste.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                myprefernce1.this.reqcaste = adapterView.getItemAtPosition(position).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

        });
        mothertongue.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                myprefernce1.this.reqmothertongue = adapterView.getItemAtPosition(position).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

        });
        marital_status.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                myprefernce1.this.reqmarital_status = adapterView.getItemAtPosition(position).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

        });

        physicalstatus.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                myprefernce1.this.reqphysicalstatus = adapterView.getItemAtPosition(position).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

        });

        state.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                myprefernce1.this.reqstate = adapterView.getItemAtPosition(position).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

        });

        country.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                myprefernce1.this.reqcountry = adapterView.getItemAtPosition(position).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

            }

        });
        // A spinner with an adapter starts at position 0, so these reads give every field a
        // non-null starting value, such as reqfage "18" or reqcountry "Country living in", before
        // any listener fires or any load arrives.
        reqdosh = dosh.getSelectedItem()
                .toString();
        reqfage = fage.getSelectedItem()
                .toString();
        reqtage = tage.getSelectedItem()
                .toString();
        reqfheight = fheight.getSelectedItem()
                .toString();
        reqtheight = theight.getSelectedItem()
                .toString();
        reqincome = income.getSelectedItem()
                .toString();
        reqcaste = caste.getSelectedItem()
                .toString();
        reqoccupation = occupation.getSelectedItem()
                .toString();
        reqmothertongue = mothertongue.getSelectedItem()
                .toString();
        reqmarital_status = marital_status.getSelectedItem()
                .toString();
        reqphysicalstatus = physicalstatus.getSelectedItem()
                .toString();
        reqstate = state.getSelectedItem()
                .toString();
        reqcountry = country.getSelectedItem()
                .toString();
        // The submit button reuses the login_btn id from the layout.
        submit = (Button) findViewById(R.id.login_btn);
        // Only getDatafromServer reads this address; the onResume load builds its own URL without
        // the "?".
        FEED_URL = myapplication.URL2 + "mypreference_info.php?";
        submit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                // The education text is read at click time, not from the listener, so the
                // spinner's current multi-selection is what gets sent.
                myprefernce1.this.reqeducation = education.getSelectedStrings().toString();
                // The first and last characters are cut off, so text such as "[BE, MBA]" becomes
                // "BE, MBA"; substring needs at least two characters here.
                reqeducation2 = reqeducation.substring(1, reqeducation.length() - 1);
                Log.d("my education", reqeducation2);
                // Joining on "," alone matches the split(",") used when loading, so "BE, MBA" goes
                // out as "BE,MBA" and comes back as the two items BE and MBA.
                reqeducation3 = reqeducation2.replace(", ", ",");
                Log.d("outputdata", reqeducation3);
                // the server expects the apostrophe doubled
                if (reqcaste.equals("Doesn't matter")) {
                    // The field itself is rewritten, so on a second click it already holds
                    // "Doesn''t matter", no longer equals the single-quote text, and is sent
                    // without being doubled again.
                    reqcaste = "Doesn''t matter";
                }
                if (reqoccupation.equals("Doesn't matter")) {
                    reqoccupation = "Doesn''t matter";
                }
                // This matches only when "Doesn't matter" is the only education selected; a joined
                // value such as "Doesn't matter,BE" is sent unchanged.
                if (reqeducation3.equals("Doesn't matter")) {
                    reqeducation3 = "Doesn''t matter";
                }
                if (reqmothertongue.equals("Doesn't matter")) {
                    reqmothertongue = "Doesn''t matter";
                }
                if (reqmarital_status.equals("Doesn't matter")) {
                    reqmarital_status = "Doesn''t matter";
                }
                if (reqstate.equals("Doesn't matter")) {
                    reqstate = "Doesn''t matter";
                }
                if (reqcountry.equals("Doesn't matter")) {
                    reqcountry = "Doesn''t matter";
                }
                if (reqdosh.equals("Doesn't matter")) {
                    reqdosh = "Doesn''t matter";
                }
                // The fourteen strings are passed as arguments, but doInBackground builds the body
                // from the fields, so the fields must hold their final values before this call.
                new SendDataToServer1().execute(reqdosh, reqfage, reqtage, reqfheight, reqtheight, reqincome, reqcaste, reqoccupation, reqeducation3, reqmothertongue, reqmarital_status, reqphysicalstatus, reqstate, reqcountry);

            }

        });

    }

    /**
     * Fetches the education choices with a GET to edulist.php while a dialog blocks the screen,
     * then fills the education spinner from the JSON array in the reply.
     */
    private void getedulistfromServer1() {
        final ProgressDialog progress1 = new ProgressDialog(this);
        progress1.setMessage("Please wait");
        progress1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress1.setCancelable(false); // disable dismiss by the back key
        progress1.setCanceledOnTouchOutside(false);
        progress1.setIcon(R.mipmap.ic_launcherlogo);
        // The dialog is shown before the request is queued and dismissed by both the response and
        // the error listener, so it never outlives the request.
        progress1.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, myapplication.URL2 + "edulist.php?",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response_result", response);
                        progress1.dismiss();
                        List<String> educationlist = new ArrayList<>();

                        // Replies of five characters or fewer, such as "[]" or "null", are skipped
                        // without parsing, which leaves the education spinner without items.
                        if (!response.isEmpty() && response.length() > 5) {
                            try {
                                JSONArray jsonArray1 = new JSONArray(response);

                                // Both arrays are sized to the top-level array, so index i of
                                // dataa and education_detail refers to the same reply element.
                                dataa = new String[jsonArray1.length()];
                                education_detail = new String[jsonArray1.length()];

                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    // Each object is wrapped in brackets to make a one-element
                                    // array, so the inner loop runs once per element, with j equal
                                    // to 0.
                                    String jsonArray2 = "[" + jsonArray1.getJSONObject(i) + "]";

                                    JSONArray jsonArray = new JSONArray(jsonArray2);

                                    for (int j = 0; j < jsonArray.length(); j++) {

                                        JSONObject obj = jsonArray.getJSONObject(j);
                                        // optString returns the value as text whether data is a
                                        // string or a nested object, and that text is parsed again
                                        // as an object below.
                                        if (!obj.isNull("data"))
                                            dataa[i] = obj.optString("data");
                                        else
                                            dataa[i] = "na";
                                        Log.d("edu", dataa[i]);

                                        // A null data field yields an empty object, whose missing
                                        // education key sends the branches below to "na".
                                        JSONObject obj1 = obj.isNull("data") ? new JSONObject() : new JSONObject(dataa[i]);
                                        if (!obj1.isNull("education"))
                                            education_detail[i] = obj1.optString("education");
                                        else
                                            education_detail[i] = "na";
                                        // An entry is added even when education is missing, so
                                        // educationlist gets exactly one item per element and
                                        // stays in step with index i.
                                        if (!obj1.isNull("education"))
                                            educationlist.add(obj1.optString("education"));
                                        else
                                            educationlist.add("na");
                                        // Because the inner loop adds one item per outer pass,
                                        // get(i) is the item just added.
                                        Log.d("myedu", educationlist.get(i));

                                    }
                                }

                                // The items are handed over only after the whole reply parsed; a
                                // parse error part way through leaves the spinner without these
                                // items.
                                education.setItems(educationlist);

                            } catch (JSONException e) {
                                // Error occurred.

                                e.printStackTrace();
                                // Any JSONException from the outer array, the wrapping or the
                                // nested data text leads here, and the dialog is already closed by
                                // then.
                                Toast.makeText(myprefernce1.this, "Server Error", Toast.LENGTH_SHORT).show();
                            }

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closing the dialog on error keeps the non-cancelable dialog from
                        // blocking the screen for good.
                        progress1.dismiss();
                        Log.e("Response Error", "" + error);

                    }
                }
        );
        requestQueue.add(stringRequest);
    }

    /**
     * onResume runs after onCreate and again each time the screen returns to the foreground, so
     * the saved preferences are reloaded each time and overwrite any unsent selections.
     */
    @Override
    public void onResume() {
        super.onResume();
        getdatafrommyserver();
    }

    /**
     * Posts the matrimony id to mypreference_info.php and, from the JSON reply, sets every req*
     * field and moves each spinner to the matching entry; this load shows no dialog.
     */
    private void getdatafrommyserver() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, myapplication.URL2 + "mypreference_info.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The same five-character guard as the education load: short replies leave
                        // the fields and spinners as they are.
                        if (!response.isEmpty() && response.length() > 5) {
                            try {
                                JSONArray jsonArray1 = new JSONArray(response);

                                mypreference_detail = new String[jsonArray1.length()];


                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    // The same one-element wrapping as in the education load, so
                                    // the inner loop runs once per element and later elements
                                    // overwrite the fields set by earlier ones.
                                    String jsonArray2 = "[" + jsonArray1.getJSONObject(i) + "]";

                                    JSONArray jsonArray = new JSONArray(jsonArray2);

                                    for (int j = 0; j < jsonArray.length(); j++) {

                                        JSONObject obj = jsonArray.getJSONObject(j);
                                        // The "na" written here doubles as a marker that the next
                                        // check reads to tell an empty preference from a stored
                                        // one.
                                        if (!obj.isNull("mypreference"))
                                            mypreference_detail[i] = obj.optString("mypreference");
                                        else
                                            mypreference_detail[i] = "na";

                                        // With no stored preference the fields get the
                                        // placeholders "na" or "", which match none of the spinner
                                        // arrays.
                                        if (mypreference_detail[i].equalsIgnoreCase("na")) {
                                            reqstate = "na";
                                            reqcountry = "na";
                                            reqfage = "na";
                                            reqtage = "na";
                                            reqfheight = "na";
                                            reqtheight = "";
                                            reqheight = "";
                                            reqmarital_status = "";
                                            reqphysicalstatus = "";
                                            reqmothertongue = "";
                                            reqcaste = "";
                                            reqoccupation = "";
                                            reqdosh = "na";
                                            reqincome = "na";
                                            req_education = "na";
                                        } else {

                                            // The mypreference value is itself JSON text, parsed
                                            // here into its individual preference keys.
                                            JSONObject obj1 = new JSONObject(mypreference_detail[i]);
                                            if (!obj1.isNull("residing_state"))
                                                reqstate = obj1.optString("residing_state");
                                            else
                                                reqstate = "na";
                                            if (!obj1.isNull("country"))
                                                reqcountry = obj1.optString("country");
                                            else
                                                reqcountry = "na";
                                            if (!obj1.isNull("from_age"))
                                                reqfage = obj1.optString("from_age");
                                            else
                                                reqfage = "na";
                                            if (!obj1.isNull("to_age"))
                                                reqtage = obj1.optString("to_age");
                                            else
                                                reqtage = "na";
                                            if (!obj1.isNull("min_height"))
                                                reqfheight = obj1.optString("min_height");
                                            else
                                                reqfheight = "na";
                                            if (!obj1.isNull("max_height"))
                                                reqtheight = obj1.optString("max_height");
                                            else
                                                reqtheight = "na";
                                            // The father_name key is read into reqheight, which no
                                            // spinner uses.
                                            if (!obj1.isNull("father_name"))
                                                reqheight = obj1.optString("father_name");
                                            else
                                                reqheight = "na";
                                            if (!obj1.isNull("marital_status"))
                                                reqmarital_status = obj1.optString("marital_status");
                                            else
                                                reqmarital_status = "na";
                                            if (!obj1.isNull("physical_status"))
                                                reqphysicalstatus = obj1.optString("physical_status");
                                            else
                                                reqphysicalstatus = "na";
                                            if (!obj1.isNull("mother_tongue"))
                                                reqmothertongue = obj1.optString("mother_tongue");
                                            else
                                                reqmothertongue = "na";
                                            if (!obj1.isNull("caste"))
                                                reqcaste = obj1.optString("caste");
                                            else
                                                reqcaste = "na";
                                            if (!obj1.isNull("occupation"))
                                                reqoccupation = obj1.optString("occupation");
                                            else
                                                reqoccupation = "na";
                                            if (!obj1.isNull("dosha"))
                                                reqdosh = obj1.optString("dosha");
                                            else
                                                reqdosh = "na";
                                            if (!obj1.isNull("annual_income"))
                                                reqincome = obj1.optString("annual_income");
                                            else
                                                reqincome = "na";
                                            // The education preference stays one comma-joined
                                            // string here and is split only after all the spinners
                                            // are set.
                                            if (!obj1.isNull("education"))
                                                req_education = obj1.optString("education");
                                            else
                                                req_education = "na";
                                        }

                                    }
                                }

                                // Each spinner gets its adapter again, and getPosition turns the
                                // stored text into an index; for example, reqdosh "No" selects
                                // position 1.
                                dosh.setAdapter(dosha_spinneradapter);
                                dosh.setSelection(dosha_spinneradapter.getPosition(reqdosh));
                                state.setAdapter(state_spinneradapter);
                                state.setSelection(state_spinneradapter.getPosition(reqstate));
                                country.setAdapter(country_spinneradapter);
                                country.setSelection(country_spinneradapter.getPosition(reqcountry));
                                // fage and tage both get the adapter held in the field, so from
                                // here on the two spinners share one adapter instance over the
                                // same fixed array.
                                fage.setAdapter(age_spinneradapter);
                                fage.setSelection(age_spinneradapter.getPosition(reqfage));
                                tage.setAdapter(age_spinneradapter);
                                tage.setSelection(age_spinneradapter.getPosition(reqtage));
                                // Like the age spinners, both height spinners now share the height
                                // adapter held in the field.
                                fheight.setAdapter(height_spinneradapter);
                                fheight.setSelection(height_spinneradapter.getPosition(reqfheight));
                                theight.setAdapter(height_spinneradapter);
                                theight.setSelection(height_spinneradapter.getPosition(reqtheight));
                                marital_status.setAdapter(maritalstatus_spinneradapter);
                                marital_status.setSelection(maritalstatus_spinneradapter.getPosition(reqmarital_status));
                                physicalstatus.setAdapter(physicalstatus_spinneradapter);
                                physicalstatus.setSelection(physicalstatus_spinneradapter.getPosition(reqphysicalstatus));
                                mothertongue.setAdapter(mothertongue_spinneradapter);
                                mothertongue.setSelection(mothertongue_spinneradapter.getPosition(reqmothertongue));
                                caste.setAdapter(caste_spinneradapter);
                                caste.setSelection(caste_spinneradapter.getPosition(reqcaste));
                                occupation.setAdapter(occupation_spinneradapter);
                                occupation.setSelection(occupation_spinneradapter.getPosition(reqoccupation));
                                dosh.setAdapter(dosha_spinneradapter);
                                dosh.setSelection(dosha_spinneradapter.getPosition(reqdosh));
                                income.setAdapter(annual_spinneradapter);
                                income.setSelection(annual_spinneradapter.getPosition(reqincome));


                                // This logs the stored education string before it is split below.
                                Log.d("myreduresponse", req_education);


                                try {
                                    // Splitting on "," reverses the join made at submit, so
                                    // "BE,MBA" gives the two items BE and MBA.
                                    qualification = req_education.split(",");
                                    itemList = new ArrayList<String>(Arrays.asList(qualification));
                                    // The list goes to MultiSelectionSpinner.setSelection, which
                                    // preselects these values among the items loaded from
                                    // edulist.php.
                                    education.setSelection(itemList);
                                } catch (NullPointerException e) {
                                    Log.d("stack trace", e.getMessage());
                                }

                            } catch (Exception e) {
                                // Error occurred.
                                e.printStackTrace();
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged, so the spinners keep their current selections.
                        Log.e("Response Error", "" + error);
                        Log.d("Response Error", "" + error);
                    }
                }
        ) {

            // Volley calls this while sending the POST and form-encodes the map as the body, so
            // the id is read at send time rather than when the request is queued.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // globalfile is built from the application context and supplies the profile's
                // matrimony id.
                globalfile strings = new globalfile(getApplicationContext());
                String mymatrimonyid = strings.getprofile_matrimony_id();
                Map<String, String> params = new HashMap<String, String>();
                params.put("matrimony_id", mymatrimonyid);
                return params;
            }
        };
        // The request goes through the screen's shared queue, which onDestroy stops.
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // The queue is stopped before the activity is torn down, halting its dispatcher threads so
        // no further queued requests go out for this screen.
        requestQueue.stop();
        super.onDestroy();
    }

    /*************************************
     * Get Data from server
     *******************************************/

    public class getDatafromServer extends AsyncTask<String, Void, String> {
        /**
         * getDatafromServer does the same preference load as getdatafrommyserver, but over a plain
         * URLConnection on an AsyncTask thread, with a blocking dialog created here on the main
         * thread.
         */
        @Override
        protected void onPreExecute() {
            // Create a progressdialog
            progress = new ProgressDialog(myprefernce1.this);
            // Set progressdialog message
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false); // disable dismiss by the back key
            progress.setCanceledOnTouchOutside(false);
            // Show progressdialog
            progress.show();
            // The dialog is shown before doInBackground starts, so the screen is blocked for the
            // whole request.
            super.onPreExecute();
        }

        /**
         * Runs on a background thread: it posts the matrimony id to FEED_URL and returns the whole
         * reply as text, or null after a failure.
         */
        @Override
        protected String doInBackground(String... params) {

            try {
                String data = "";
                globalfile strings = new globalfile(getApplicationContext());
                String mymatrimonyid = strings.getprofile_matrimony_id();

                // FEED_URL already ends in "?", and the id goes in the body, not in the query
                // string.
                URL url = new URL(FEED_URL);
                // make POST request to the given URL
                String data2 = URLEncoder.encode("matrimony_id", "UTF-8") + "="
                        + URLEncoder.encode(mymatrimonyid, "UTF-8");
                // setDoOutput turns the connection into one that sends a body, which for an HTTP
                // URL makes the request a POST.
                URLConnection connect = url.openConnection();
                connect.setDoOutput(true);
                OutputStreamWriter output = new OutputStreamWriter(
                        connect.getOutputStream());
                output.write(data2);
                output.flush();
                // The encoded body, matrimony_id=<id>, is logged under the tag "Gender:".
                Log.d("Gender:", data2);
                // read the response
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connect.getInputStream()));
                // Every line is appended with "\n", so a reply of two lines "[" and "]" becomes
                // "[\n]\n", six characters.
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line + "\n");
                }

                data = sb.toString();
                Log.d("jsonn", data);
                return data;
            } catch (Exception e) {
                // Toasts must be shown on the main thread, and this catch runs on the background
                // thread, so the toast is posted through runOnUiThread.
                myprefernce1.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(myprefernce1.this, "Server Error",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // null is reached only after an exception, and it is passed on to onPostExecute as the
            // result.
            return null;
        }

        /**
         * Runs on the main thread with the reply text and repeats the parsing, field updates and
         * spinner selection of getdatafrommyserver.
         */
        @Override

        protected void onPostExecute(String result) {

            // The dialog from onPreExecute is read from the shared progress field.
            progress.dismiss();
            Log.d("Serverdataresponse", result);
            // Replies of five characters or fewer are ignored, as in the Volley load.
            if (!result.isEmpty() && result.length() > 5) {
                try {
                    JSONArray jsonArray1 = new JSONArray(result);

                    mypreference_detail = new String[jsonArray1.length()];


                    for (int i = 0; i < jsonArray1.length(); i++) {
                        // Each element is wrapped in a one-element array, so the inner loop runs
                        // once per element.
                        String jsonArray2 = "[" + jsonArray1.getJSONObject(i) + "]";

                        JSONArray jsonArray = new JSONArray(jsonArray2);

                        for (int j = 0; j < jsonArray.length(); j++) {

                            JSONObject obj = jsonArray.getJSONObject(j);
                            if (!obj.isNull("mypreference"))
                                mypreference_detail[i] = obj.optString("mypreference");
                            else
                                mypreference_detail[i] = "na";

                            // The "na" marker from the null check selects the placeholder branch.
                            if (mypreference_detail[i].equalsIgnoreCase("na")) {
                                reqstate = "na";
                                reqcountry = "na";
                                reqfage = "na";
                                reqtage = "na";
                                reqfheight = "na";
                                reqtheight = "";
                                reqheight = "";
                                reqmarital_status = "";
                                reqphysicalstatus = "";
                                reqmothertongue = "";
                                reqcaste = "";
                                reqoccupation = "";
                                reqdosh = "na";
                                reqincome = "na";
                                req_education = "na";
                            } else {

                                // The mypreference value is parsed as its own JSON object, one key
                                // per preference.
                                JSONObject obj1 = new JSONObject(mypreference_detail[i]);
                                if (!obj1.isNull("residing_state"))
                                    reqstate = obj1.optString("residing_state");
                                else
                                    reqstate = "na";
                                if (!obj1.isNull("country"))
                                    reqcountry = obj1.optString("country");
                                else
                                    reqcountry = "na";
                                if (!obj1.isNull("from_age"))
                                    reqfage = obj1.optString("from_age");
                                else
                                    reqfage = "na";
                                if (!obj1.isNull("to_age"))
                                    reqtage = obj1.optString("to_age");
                                else
                                    reqtage = "na";
                                if (!obj1.isNull("min_height"))
                                    reqfheight = obj1.optString("min_height");
                                else
                                    reqfheight = "na";
                                if (!obj1.isNull("max_height"))
                                    reqtheight = obj1.optString("max_height");
                                else
                                    reqtheight = "na";
                                if (!obj1.isNull("father_name"))
                                    reqheight = obj1.optString("father_name");
                                else
                                    reqheight = "na";
                                if (!obj1.isNull("marital_status"))
                                    reqmarital_status = obj1.optString("marital_status");
                                else
                                    reqmarital_status = "na";
                                if (!obj1.isNull("physical_status"))
                                    reqphysicalstatus = obj1.optString("physical_status");
                                else
                                    reqphysicalstatus = "na";
                                if (!obj1.isNull("mother_tongue"))
                                    reqmothertongue = obj1.optString("mother_tongue");
                                else
                                    reqmothertongue = "na";
                                if (!obj1.isNull("caste"))
                                    reqcaste = obj1.optString("caste");
                                else
                                    reqcaste = "na";
                                if (!obj1.isNull("occupation"))
                                    reqoccupation = obj1.optString("occupation");
                                else
                                    reqoccupation = "na";
                                if (!obj1.isNull("dosha"))
                                    reqdosh = obj1.optString("dosha");
                                else
                                    reqdosh = "na";
                                if (!obj1.isNull("annual_income"))
                                    reqincome = obj1.optString("annual_income");
                                else
                                    reqincome = "na";
                                if (!obj1.isNull("education"))
                                    req_education = obj1.optString("education");
                                else
                                    req_education = "na";
                            }

                        }
                    }
                    // The stored strings are turned back into spinner indexes with getPosition,
                    // the same way as in the Volley load.
                    dosh.setAdapter(dosha_spinneradapter);
                    dosh.setSelection(dosha_spinneradapter.getPosition(reqdosh));
                    state.setAdapter(state_spinneradapter);
                    state.setSelection(state_spinneradapter.getPosition(reqstate));
                    country.setAdapter(country_spinneradapter);
                    country.setSelection(country_spinneradapter.getPosition(reqcountry));
                    fage.setAdapter(age_spinneradapter);
                    fage.setSelection(age_spinneradapter.getPosition(reqfage));
                    tage.setAdapter(age_spinneradapter);
                    tage.setSelection(age_spinneradapter.getPosition(reqtage));
                    fheight.setAdapter(height_spinneradapter);
                    fheight.setSelection(height_spinneradapter.getPosition(reqfheight));
                    theight.setAdapter(height_spinneradapter);
                    theight.setSelection(height_spinneradapter.getPosition(reqtheight));
                    marital_status.setAdapter(maritalstatus_spinneradapter);
                    marital_status.setSelection(maritalstatus_spinneradapter.getPosition(reqmarital_status));
                    physicalstatus.setAdapter(physicalstatus_spinneradapter);
                    physicalstatus.setSelection(physicalstatus_spinneradapter.getPosition(reqphysicalstatus));
                    mothertongue.setAdapter(mothertongue_spinneradapter);
                    mothertongue.setSelection(mothertongue_spinneradapter.getPosition(reqmothertongue));
                    caste.setAdapter(caste_spinneradapter);
                    caste.setSelection(caste_spinneradapter.getPosition(reqcaste));
                    occupation.setAdapter(occupation_spinneradapter);
                    occupation.setSelection(occupation_spinneradapter.getPosition(reqoccupation));
                    dosh.setAdapter(dosha_spinneradapter);
                    dosh.setSelection(dosha_spinneradapter.getPosition(reqdosh));
                    income.setAdapter(annual_spinneradapter);
                    income.setSelection(annual_spinneradapter.getPosition(reqincome));


                    Log.d("myreduresponse", req_education);


                    // The comma split and the null catch work as in the Volley load.
                    try {
                        qualification = req_education.split(",");
                        itemList = new ArrayList<String>(Arrays.asList(qualification));
                        education.setSelection(itemList);
                    } catch (NullPointerException e) {
                        Log.d("stack trace", e.getMessage());
                    }

                } catch (Exception e) {
                    // Error occurred.

                    e.printStackTrace();
                }

            }


        }
    }

    /*************************************
     * Send my preference info to server
     *******************************************/
    class SendDataToServer1 extends AsyncTask<String, String, String> {

        /**
         * SendDataToServer1 posts every preference as a form to myprefernces.php; this
         * onPreExecute replaces the shared progress field with a new blocking dialog.
         */
        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(myprefernce1.this);
            // Set progressdialog message
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false); // disable dismiss by the back key
            progress.setCanceledOnTouchOutside(false);
            // Show progressdialog
            progress.show();
            super.onPreExecute();
        }

        /**
         * Runs on a background thread, builds a form body from the current field values, posts it,
         * and returns the reply's first line, or an "Exception: ..." string on failure.
         */
        protected String doInBackground(String... params) {

            try {

                globalfile strings = new globalfile(getApplicationContext());
                String mymatrimonyid = strings.getprofile_matrimony_id();
                String pageURL = myapplication.URL2 + "myprefernces.php";
                // Every key and value is URL-encoded, so a space becomes "+" and an apostrophe
                // "%27"; "Doesn''t matter" is sent as "Doesn%27%27t+matter".
                String data = URLEncoder.encode("matrimony_id", "UTF-8") + "=" + URLEncoder.encode(mymatrimonyid, "UTF-8");
                data += "&" + URLEncoder.encode("reqfage", "UTF-8") + "=" + URLEncoder.encode(reqfage, "UTF-8");
                data += "&" + URLEncoder.encode("reqtage", "UTF-8") + "=" + URLEncoder.encode(reqtage, "UTF-8");
                data += "&" + URLEncoder.encode("reqfheight", "UTF-8") + "=" + URLEncoder.encode(reqfheight, "UTF-8");
                data += "&" + URLEncoder.encode("reqtheight", "UTF-8") + "=" + URLEncoder.encode(reqtheight, "UTF-8");
                data += "&" + URLEncoder.encode("reqmarital_status", "UTF-8") + "=" + URLEncoder.encode(reqmarital_status, "UTF-8");
                data += "&" + URLEncoder.encode("reqphysicalstatus", "UTF-8") + "=" + URLEncoder.encode(reqphysicalstatus, "UTF-8");
                data += "&" + URLEncoder.encode("reqmothertongue", "UTF-8") + "=" + URLEncoder.encode(reqmothertongue, "UTF-8");
                data += "&" + URLEncoder.encode("reqcaste", "UTF-8") + "=" + URLEncoder.encode(reqcaste, "UTF-8");
                // The key is reqeducation, but the value is the comma-joined reqeducation3 made at
                // submit.
                data += "&" + URLEncoder.encode("reqeducation", "UTF-8") + "=" + URLEncoder.encode(reqeducation3, "UTF-8");
                data += "&" + URLEncoder.encode("reqoccupation", "UTF-8") + "=" + URLEncoder.encode(reqoccupation, "UTF-8");
                data += "&" + URLEncoder.encode("reqincome", "UTF-8") + "=" + URLEncoder.encode(reqincome, "UTF-8");
                data += "&" + URLEncoder.encode("reqcountry", "UTF-8") + "=" + URLEncoder.encode(reqcountry, "UTF-8");
                data += "&" + URLEncoder.encode("reqstate", "UTF-8") + "=" + URLEncoder.encode(reqstate, "UTF-8");
                data += "&" + URLEncoder.encode("reqdosh", "UTF-8") + "=" + URLEncoder.encode(reqdosh, "UTF-8");
                Log.i("server reply", data);
                Log.i("server reply", pageURL);
                // Send data
                URL url = new URL(pageURL);
                // setDoOutput on the next line makes this a POST with the form as its body.
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                // The writer is closed only after the flush, and the body is sent before the reply
                // is read below.
                wr.close();

                // Get the response
                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                String line1 = null;
                // Only the first line of the server response is read
                line = rd.readLine();
                // An empty reply leaves sb empty, so an empty string is returned and onPostExecute
                // shows "Server Error".
                if (line != null) {
                    sb.append(line);
                }

                rd.close();
                line1 = sb.toString();
                Log.d("server reply", line1);
                Log.i("server reply", line1);
                return sb.toString();
            } catch (Exception e) {
                // The error goes back as ordinary text; it is not JSON, so onPostExecute fails to
                // parse it and shows "Server Error".
                return new String("Exception: " + e.getMessage());
            }

        }

        /**
         * On the main thread: the reply is expected to be a JSON object with a status_message,
         * shown as a toast before matchesactivity is opened.
         */
        @Override
        protected void onPostExecute(String result) {
            // This closes whichever dialog the shared progress field holds at this point.
            progress.dismiss();
            if (!result.isEmpty()) {
                try {
                    // Only the first line of the reply was read, so the whole JSON object must fit
                    // on that line.
                    JSONObject jsonObj = new JSONObject(result);
                    // getString throws when status_message is absent, and the catch below turns
                    // that into a "Server Error" toast.
                    String strStatusMessage = jsonObj.getString("status_message");
                    if (jsonObj.has("status_message")) {
                        Toast.makeText(getApplicationContext(), strStatusMessage, Toast.LENGTH_SHORT).show();
                        // The server's message is shown, then matchesactivity is started; this
                        // screen is not finished, so it stays on the back stack.
                        Intent intent = new Intent(myprefernce1.this, matchesactivity.class);
                        startActivity(intent);

                    } else {
                        Toast.makeText(getApplicationContext(), strStatusMessage, Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(myprefernce1.this, "Server Error", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Reached when the server replied with no first line at all.
                myprefernce1.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(myprefernce1.this, "Server Error",
                                Toast.LENGTH_SHORT).show();
                    }
                });

            }


        }

    }
}
