/*
 * Runs a profile search screen whose mode comes from the hosting activity's search_checker value:
 * it posts the chosen query to a server endpoint and lists the matching profiles. onCreateView
 * reads that mode into cs and shows either the free-text box, the occupation spinner or the
 * education multi-select. The education choices are loaded with Volley, and onResume loads them
 * again. The search button starts SendDataToServer, an AsyncTask that writes a form-encoded
 * request on a worker thread and then, on the main thread, parses the JSON reply into many
 * parallel String arrays, one slot per result. The list adapter reads some of those arrays, and a
 * row tap copies the same index from every array into an Intent for othersprofile, so each search
 * must resize and refill them together to keep indexes aligned.
 */
package aldetec.com.aldetec;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search results live in fields, so the adapter and the row-click listener, both created once in
 * onCreateView, always read whatever the most recent search left behind.
 */
public class quicksearchfragment extends Fragment {
    View view;
    /**
     * Copied from the host activity's search_checker in onCreateView. It decides which input is
     * visible, which endpoint is called and which form field carries the query; the code handles
     * values 0 to 6.
     */
    int cs;
    EditText quicksearch;
    Spinner occupationspinner;
    MultiSelectionSpinner education_spinner1;
    ListView quicksearchlist;
    TextView search_btn;
    ArrayAdapter<String> reqoccupation;
    quicksearchCustomList adapter;
    /**
     * Parallel arrays: after a search each one is sized to the number of returned profiles, and
     * index i in every array describes the same result i. SendDataToServer stores "na" wherever a
     * value is null or missing.
     */
    String[] dataa, internldataarray, imgarray, matrimony_id, name,
            profile_for, gender, date_of_birth, religion, age, ageheight, professional, basicdetail,
            personal, agearray, birthplace, birthtime, star, religious_information, caste, srchprofileimages, about_us_detail, occupation, education, designation, annual_income, city, state, family_detail, family_income,
            family_status, family_type, family_value, father_name, mother_name, father_occupation, ancestral_origin, brother_name, sister_name,
            paternal_detail, maternal_detail, gotra4, gotra3, gotra2, gotra1, grandfather, grandmother, mamaji,
            paternal_grandfather, paternal_grandmother, paternal_uncle, paternal_patti, heightarray, personalarray, educationarray, datain1, marital_status, sur_name, physical_status, complexion,
            resident, jpersonal1, jimages1, jheight1, jeducation1, education_detail;
    int[] jage1;
    /**
     * Each task's onPreExecute assigns a new dialog here, and its onPostExecute dismisses
     * whichever dialog the field holds at that moment.
     */
    ProgressDialog progress;
    // One Volley queue serves the tab's requests; onDestroyView stops it.
    RequestQueue requestQueue;
    /**
     * Becomes true once SendDataToServer has parsed a reply and attached a new adapter to the
     * list.
     */
    boolean chr = false;
    /**
     * The two fixed occupation labels shown in occupationspinner; the selected label is sent to
     * the server exactly as written.
     */
    String[] myoccupation = {"Job", "Business",};
    /**
     * A single drawable handed to quicksearchCustomList together with every result set.
     */
    Integer[] imageId = {R.drawable.mainlogo640,};
    /**
     * reqocc is filled by the occupation spinner listener and starts as "". req_education holds
     * the comma-joined education picks, built only when the search button is pressed in mode 3.
     */
    String req_education,jage, simages = "", datain, jpersonal, jimages, jheight, jeducation, smatrimony_id = "", sprofile_for = "", sname = "", sgender = "", sdate_of_birth = "", sreligion = "", sage = "", sstar = "", sheight = "", seducation = "", spersonal = "", reqocc = "", reqeducation, reqeducation2, reqeducation3;
    /**
     * The raw list of education strings currently ticked in education_spinner1, copied on each
     * mode-3 search.
     */
    List<String> reqeducation1;
    public quicksearchfragment() {
        // Required empty public constructor
    }
    /**
     * Inflates the layout, adapts the inputs to the search mode, and wires the spinner, list and
     * button listeners. It returns the view that every later callback reads its widgets from.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view =inflater.inflate(R.layout.quicksearchmenu, container, false);
        // The queue must exist before the mode-3 branch below calls getedulistfromServer1, which
        // adds its request to it. A fresh queue is built every time the view is recreated, because
        // onDestroyView stops the old one.
        requestQueue = Volley.newRequestQueue(getContext());
        quicksearch = (EditText) view.findViewById(R.id.quicksearch);
        occupationspinner = (Spinner) view.findViewById(R.id.quicksearch1);
        education_spinner1 = (MultiSelectionSpinner) view.findViewById(R.id.quicksearch2);
        search_btn = (TextView) view.findViewById(R.id.search_btn);
        quicksearchlist = (ListView) view.findViewById(R.id.quicksearchlist);
        // The cast requires the host to be a mysearch activity; any other host throws
        // ClassCastException here.
        cs = ((mysearch) getActivity()).search_checker;
        // Mode 2 hides the text box and shows the occupation spinner. The box then stays empty, so
        // the search button sends reqocc instead of typed text.
        if (cs == 2) {
            quicksearch.setVisibility(View.GONE);
            occupationspinner.setVisibility(View.VISIBLE);
        }
        // Mode 3 hides both the text box and the occupation spinner in favour of the education
        // multi-select, and starts filling it at once. onResume, which follows, requests the same
        // list again.
        if (cs == 3) {
            quicksearch.setVisibility(View.GONE);
            occupationspinner.setVisibility(View.GONE);
            education_spinner1.setVisibility(View.VISIBLE);
            getedulistfromServer1();
        }
        // Modes 4 to 6 keep the text box and only change its hint. The trimmed typed text becomes
        // the value of that mode's form field.
        if (cs == 4) {
            quicksearch.setHint("Enter Matrimony ID");
            quicksearch.setHintTextColor(Color.GRAY);
        }
        if (cs == 5) {
            quicksearch.setHint("Enter Keyword");
            quicksearch.setHintTextColor(Color.GRAY);
        }
        if (cs == 6) {
            quicksearch.setHint("Enter Patti");
            quicksearch.setHintTextColor(Color.GRAY);
        }
        // Uses the custom_spinner layout for the closed spinner and the platform dropdown layout
        // for the open list; the choices come from myoccupation.
        reqoccupation = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, myoccupation);
        reqoccupation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        occupationspinner.setAdapter(reqoccupation);
        occupationspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the chosen label, for example "Business", in reqocc so SendDataToServer
                // can send it in mode 2.
                reqocc = adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        education_spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Recolours the first child to black when an item is picked and to white when
                // nothing is. The value stored here is overwritten when the search button rebuilds
                // reqeducation from getSelectedStrings.
                reqeducation = adapterView.getItemAtPosition(i).toString();
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.WHITE);
            }
        });
        /*OnclickListner for list view which initiates intent to be fired when listview is clicked*/
        quicksearchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every extra reads index position from an array filled by the last successful
                // search. This only lines up because all arrays were sized from the same JSON
                // array and the adapter shows rows in that order.
                Intent intent = new Intent(getActivity(), othersprofile.class);
                intent.putExtra("matrimony_id", matrimony_id[position]);
                intent.putExtra("name", name[position]);
                intent.putExtra("surname", sur_name[position]);
                intent.putExtra("caste", caste[position]);
                intent.putExtra("birth_time", birthtime[position]);
                intent.putExtra("birth_place", birthplace[position]);
                intent.putExtra("family_value", family_value[position]);
                intent.putExtra("family_income", family_income[position]);
                intent.putExtra("family_status", family_status[position]);
                intent.putExtra("family_type", family_type[position]);
                intent.putExtra("ancestral_origin", ancestral_origin[position]);
                intent.putExtra("mother_name", mother_name[position]);
                intent.putExtra("father_name", father_name[position]);
                intent.putExtra("father_occupation", father_occupation[position]);
                intent.putExtra("brother_name", brother_name[position]);
                intent.putExtra("sister_name", sister_name[position]);
                // The age extra comes from agearray, the top-level "age" value of each result, not
                // from the age field inside basic_detail.
                intent.putExtra("age", agearray[position]);
                intent.putExtra("religion", religion[position]);
                intent.putExtra("height",heightarray[position]);
                intent.putExtra("physical_status", physical_status[position]);
                intent.putExtra("complexion", complexion[position]);
                intent.putExtra("marital_status", marital_status[position]);
                // In SendDataToServer, state holds the joined "city,state,country" line, so
                // residence_address and state1 both receive that same combined string.
                intent.putExtra("residence_address", state[position]);
                intent.putExtra("about_us_detail", about_us_detail[position]);
                intent.putExtra("star", star[position]);
                intent.putExtra("date_of_birth", date_of_birth[position]);
                intent.putExtra("occupation", occupation[position]);
                intent.putExtra("annual_income", annual_income[position]);
                intent.putExtra("education", education[position]);
                intent.putExtra("designation", designation[position]);
                intent.putExtra("state1", state[position]);
                // The images value is passed on as the unparsed string taken from the result's
                // "images" field.
                intent.putExtra("srchprofileimages", srchprofileimages[position]);
                intent.putExtra("paternal_grandfather", paternal_grandfather[position]);
                intent.putExtra("paternal_grandmother", paternal_grandmother[position]);
                intent.putExtra("paternal_uncle", paternal_uncle[position]);
                intent.putExtra("paternal_patti", paternal_patti[position]);
                intent.putExtra("gotra4", gotra4[position]);
                intent.putExtra("gotra3", gotra3[position]);
                intent.putExtra("gotra2", gotra2[position]);
                intent.putExtra("gotra1", gotra1[position]);
                intent.putExtra("grandfather", grandfather[position]);
                intent.putExtra("grandmother", grandmother[position]);
                intent.putExtra("mamaji", mamaji[position]);
                startActivity(intent);
            }
        });
        /*OnclickListner for search button*/
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty box, modes 2 and 3 still search using their spinner values, and
                // every other mode only shows a toast. With text present, the text is also copied
                // to myapplication.srtxt and the search runs for whatever cs holds.
                if (quicksearch.getText().toString().isEmpty()) {
                    if (cs == 2)
                        new SendDataToServer().execute();
                    else if (cs == 3) {
                        reqeducation = education_spinner1.getSelectedStrings().toString();
                        reqeducation1 = education_spinner1.getSelectedStrings();
                        reqeducation = "";
                        // Joins the ticked items with a comma after each one, so ["BE","MBA"]
                        // becomes "BE,MBA," before the last character is removed.
                        for (String reqedu : reqeducation1) {
                            reqeducation += reqedu + ",";
                        }
                        // drop the trailing comma
                        int length = reqeducation.length();
                        // "BE,MBA," has length 7 and becomes "BE,MBA". With nothing ticked the
                        // length is 0, the empty string is kept, and substring(0, -1) is never
                        // reached.
                        req_education = length > 0 ? reqeducation.substring(0, length - 1) : reqeducation;
                        new SendDataToServer().execute();
                    } else
                        Toast.makeText(getActivity(), "Search Filed Blank", Toast.LENGTH_SHORT).show();
                } else {
                    // srtxt is a static field on myapplication and outlives this fragment.
                    // SendDataToServer reads the text box directly instead, while autocaller sends
                    // srtxt.
                    myapplication.srtxt = quicksearch.getText().toString();
                    new SendDataToServer().execute();
                }
            }
        });
        return view;
    }

    /**
     * Reloads the education list each time the fragment resumes, so the multi-select's items and
     * preselection are rebuilt from the server reply and the stored profile.
     */
    @Override
    public void onResume() {
        super.onResume();
        getedulistfromServer1();
    }

    /**
     * Shows a modal dialog, sends a GET for the education list, and on success replaces the
     * multi-select items. It then preselects the entries named in the stored profile's
     * comma-separated education string. Any failure leaves the previous items in place.
     */
    private void getedulistfromServer1() {
        globalfile gloabalvar = new globalfile(getContext());
        String marital_status_global = gloabalvar.getMaritalstatus();

        Log.d("marital_status_new",marital_status_global);
        // A local final dialog, separate from the progress field, so the Volley callbacks below
        // dismiss exactly this dialog even if a search task replaces the field meanwhile.
        final ProgressDialog progress = new ProgressDialog(getContext());
        progress.setMessage("Please wait");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.setIcon(R.mipmap.ic_launcherlogo);
        progress.show();
        // Volley delivers both callbacks on the main thread, so they can touch the dialog and the
        // spinner directly.
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, myapplication.URL2 + "edulist.php?",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response_result", response);
                        progress.dismiss();
                        List<String> educ = new ArrayList<String>();
                        // The dialog is dismissed first in every case. Replies of five characters
                        // or fewer are treated as empty, and the spinner keeps its old items.
                        if (!response.isEmpty() && response.length() > 5) {
                            try {

                                JSONArray jar1 = new JSONArray(response);
                                dataa = new String[jar1.length()];
                                education_detail = new String[jar1.length()];
                                for (int i = 0; i < jar1.length(); i++) {
                                    // Wraps each object in brackets and reparses it, so
                                    // {"data":...} becomes [{"data":...}]. The inner loop
                                    // therefore runs exactly once, with j = 0.
                                    String internldata1 = "[" + jar1.getJSONObject(i) + "]";
                                    JSONArray internaldata1 = new JSONArray(internldata1);

                                    for (int j = 0; j < internaldata1.length(); j++) {

                                        JSONObject internal1 = internaldata1.getJSONObject(j);
                                        // "data" holds a JSON object encoded as a string, which is
                                        // parsed on the next line. When it is null, an empty
                                        // object is used instead, so that entry's education
                                        // becomes "na".
                                        dataa[i] = internal1.isNull("data") ? "na" : internal1.optString("data");
                                        Log.d("edu", dataa[i]);
                                        JSONObject internal2 = internal1.isNull("data") ? new JSONObject() : new JSONObject(dataa[i]);

                                        education_detail[i] = internal2.isNull("education") ? "na" : internal2.optString("education");
                                        // Adds exactly one entry per outer index, so educ.get(i)
                                        // in the log below refers to the entry just added for
                                        // result i.
                                        educ.add(internal2.isNull("education") ? "na" : internal2.optString("education"));
                                        Log.d("myedu", educ.get(i));
                                    }
                                }
                                // Items are set before the selection because setSelection names
                                // entries of the item list. Because setItems runs after the loop,
                                // a parse error halfway through never applies a partial list.
                                education_spinner1.setItems(educ);
                                String global_education = new globalfile(getContext()).getprofile_education();
                                // Splits the stored profile education on commas, so "BE,MBA"
                                // becomes ["BE","MBA"]. This is the same comma-joined form the
                                // search button builds for req_education.
                                String[] separated = global_education.split(",");
                                education_spinner1.setSelection(separated);
                                Log.d("global_qualification ", global_education);

                            } catch (JSONException e) {
                                // A malformed reply only logs and shows a "Server Error" toast;
                                // the spinner is left as it was.
                                e.printStackTrace();
                                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP failure the dialog still closes, and the error is
                        // logged without changing the spinner.
                        progress.dismiss();
                        Log.e("Response Error", "" + error);
                    }
                }
        );
        // The request runs asynchronously on the queue's threads, and this method returns at once
        // while the dialog stays up.
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroyView() {
        // Stops the queue before the view is torn down, so requests still waiting are not started
        // once the widgets they would update are gone.
        requestQueue.stop();
        super.onDestroyView();
    }

    /**
     * Follows the same request-then-parse flow as SendDataToServer but sends myapplication.srtxt
     * as its only form value. It parses with getString, so any missing key throws and abandons the
     * whole result set.
     */
    class autocaller extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(getActivity());
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String link = "", mdata = "";
                // Picks the endpoint and form field name from cs. In this task mode 4 sends the
                // query under "matrimony_id" and mode 0 uses the quick-search endpoint.
                if (cs == 0) {
                    link = myapplication.URL2 + "quick-search.php";
                    mdata = "name";
                }
                if (cs == 1) {
                    link = myapplication.URL2 + "advance_search.php";
                    mdata = "";
                }
                if (cs == 2) {
                    link = myapplication.URL2 + "searchbyoccu.php";
                    mdata = "occupation";
                }
                if (cs == 3) {
                    link = myapplication.URL2 + "searchbyedu.php";
                    mdata = "education";
                }
                if (cs == 4) {
                    link = myapplication.URL2 + "searchbyid.php";
                    mdata = "matrimony_id";
                }
                if (cs == 5) {
                    link = myapplication.URL2 + "searchbykeyword.php";
                    mdata = "name";
                }
                if (cs == 6) {
                    link = myapplication.URL2 + "searchbypatti.php";
                    mdata = "patti";
                }
                URL url = new URL(link);
                // Builds a single form pair with both sides URL-encoded, so a query "abc def" in
                // mode 0 becomes "name=abc+def".
                String data = URLEncoder.encode(mdata, "UTF-8") + "=" + URLEncoder.encode(myapplication.srtxt, "UTF-8");
                URLConnection conn = url.openConnection();

                // Enabling output makes the HTTP connection send the body as a POST; the body is
                // written before the response is read.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();

                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Each line gets its newline back, so a reply spread over several lines still
                    // parses as one JSON text.
                    sb.append(line + "\n");
                }
                String jsondata = sb.toString();
                Log.d("jsonn", jsondata);
                return sb.toString();
            } catch (Exception e) {
                Log.d("error", "" + e.getMessage());
                // Returns a string starting with "Exception: ", which is not a JSON array; new
                // JSONArray then throws in onPostExecute and the exception is caught there.
                return new String("Exception: " + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            if (!result.isEmpty() || result.length() < 4) {
                try {

                    // Every array is sized to the number of results before the loop, so index i
                    // addresses the same profile in each of them.
                    JSONArray jar = new JSONArray(result);
                    internldataarray = new String[jar.length()];
                    birthplace = new String[jar.length()];
                    birthtime = new String[jar.length()];
                    agearray = new String[jar.length()];
                    age = new String[jar.length()];
                    physical_status = new String[jar.length()];
                    marital_status = new String[jar.length()];
                    complexion = new String[jar.length()];
                    heightarray = new String[jar.length()];
                    educationarray = new String[jar.length()];
                    personalarray = new String[jar.length()];

                    imgarray = new String[jar.length()];
                    matrimony_id = new String[jar.length()];
                    profile_for = new String[jar.length()];
                    name = new String[jar.length()];
                    sur_name = new String[jar.length()];
                    gender = new String[jar.length()];
                    date_of_birth = new String[jar.length()];
                    religion = new String[jar.length()];
                    ageheight = new String[jar.length()];
                    dataa = new String[jar.length()];
                    professional = new String[jar.length()];
                    personal = new String[jar.length()];
                    star = new String[jar.length()];
                    religious_information = new String[jar.length()];
                    caste = new String[jar.length()];
                    srchprofileimages = new String[jar.length()];
                    about_us_detail = new String[jar.length()];
                    occupation = new String[jar.length()];
                    education = new String[jar.length()];
                    designation = new String[jar.length()];
                    annual_income = new String[jar.length()];
                    city = new String[jar.length()];
                    state = new String[jar.length()];
                    resident = new String[jar.length()];
                    family_detail = new String[jar.length()];
                    family_income = new String[jar.length()];
                    family_status = new String[jar.length()];
                    family_type = new String[jar.length()];
                    family_value = new String[jar.length()];
                    father_name = new String[jar.length()];
                    mother_name = new String[jar.length()];
                    father_occupation = new String[jar.length()];
                    ancestral_origin = new String[jar.length()];
                    brother_name = new String[jar.length()];
                    sister_name = new String[jar.length()];
                    paternal_detail = new String[jar.length()];
                    maternal_detail = new String[jar.length()];
                    gotra4 = new String[jar.length()];
                    gotra3 = new String[jar.length()];
                    gotra2 = new String[jar.length()];
                    gotra1 = new String[jar.length()];
                    grandfather = new String[jar.length()];
                    grandmother = new String[jar.length()];
                    mamaji = new String[jar.length()];
                    paternal_grandfather = new String[jar.length()];
                    paternal_grandmother = new String[jar.length()];
                    paternal_uncle = new String[jar.length()];
                    paternal_patti = new String[jar.length()];

                    for (int i = 0; i < jar.length(); i++) {
                        // Uses the same one-element wrap as the education loader, so the inner
                        // loop runs once per result.
                        String internldata = "[" + jar.getJSONObject(i) + "]";
                        JSONArray internaldata = new JSONArray(internldata);

                        for (int j = 0; j < internaldata.length(); j++) {
                            JSONObject internal = internaldata.getJSONObject(j);

                            dataa[i] = internal.getString("data");
                            agearray[i] = internal.getString("age");
                            professional[i] = internal.getString("professional");
                            basicdetail[i] = internal.getString("basic_detail");
                            personal[i] = internal.getString("personal");
                            religious_information[i] = internal.getString("religious_information");
                            about_us_detail[i] = internal.getString("about_us_detail");
                            srchprofileimages[i] = internal.getString("images");
                            paternal_detail[i] = internal.getString("paternal_detail");
                            maternal_detail[i] = internal.getString("maternal_detail");
                            // Several values in each result are themselves JSON object strings
                            // (data, professional, religious_information, basic_detail,
                            // paternal_detail, maternal_detail, personal), and each is parsed
                            // separately.
                            JSONObject internal1 = new JSONObject(dataa[i]);

                            matrimony_id[i] = internal1.getString("matrimony_id");
                            name[i] = internal1.getString("name");
                            sur_name[i] = internal1.getString("sur_name");
                            gender[i] = internal1.getString("gender");
                            date_of_birth[i] = internal1.getString("date_of_birth");
                            religion[i] = internal1.getString("religion");
                            birthplace[i] = internal1.getString("birth_place");
                            birthtime[i] = internal1.getString("birth_time");
                            JSONObject internal2 = new JSONObject(professional[i]);
                            occupation[i] = internal2.getString("occupation");
                            education[i] = internal2.getString("education");
                            designation[i] = internal2.getString("designation");
                            annual_income[i] = internal2.getString("annual_income");
                            Log.d("annual_income", annual_income[i]);
                            JSONObject internal3 = new JSONObject(religious_information[i]);

                            star[i] = internal3.getString("star");
                            caste[i] = internal3.getString("caste");
                            JSONObject internal4 = new JSONObject(basicdetail[i]);
                            heightarray[i] = internal4.getString("height");
                            age[i] = internal4.getString("age");
                            marital_status[i] = internal4.getString("marital_status");
                            physical_status[i] = internal4.getString("physical_status");
                            complexion[i] = internal4.getString("complexion");
                            JSONObject internal5 = new JSONObject(family_detail[i]);
                            family_income[i] = internal5.getString("family_income");
                            family_value[i] = internal5.getString("family_value");
                            family_status[i] = internal5.getString("family_status");
                            family_income[i] = internal5.getString("family_income");
                            ancestral_origin[i] = internal5.getString("ancestral_origin");
                            mother_name[i] = internal5.getString("mother_name");
                            father_name[i] = internal5.getString("father_name");
                            father_occupation[i] = internal5.getString("father_occupation");
                            sister_name[i] = internal5.getString("sister_name");
                            brother_name[i] = internal5.getString("brother_name");
                            JSONObject internal6 = new JSONObject(paternal_detail[i]);
                            paternal_grandfather[i] = internal6.getString("grandfather");
                            paternal_grandmother[i] = internal6.getString("grandmother");
                            paternal_uncle[i] = internal6.getString("uncle");
                            paternal_patti[i] = internal6.getString("patti");


                            JSONObject internal7 = new JSONObject(maternal_detail[i]);
                            gotra4[i] = internal7.getString("gotra4");
                            gotra3[i] = internal7.getString("gotra3");
                            gotra2[i] = internal7.getString("gotra2");
                            gotra1[i] = internal7.getString("gotra1");
                            grandfather[i] = internal7.getString("grandfather");
                            grandmother[i] = internal7.getString("grandmother");
                            mamaji[i] = internal7.getString("mamaji");

                            JSONObject internal8 = new JSONObject(personal[i]);// Resident address
                            city[i] = internal8.getString("city");
                            state[i] = internal8.getString("state");
                            resident[i] = internal8.getString("resident_status");
                            Log.d("cityssssssss", personal[i]);
                        }
                    }
                    // In this task the adapter gets religion in the slot where SendDataToServer
                    // passes caste, and state holds only the plain state value.
                    adapter = new quicksearchCustomList(getActivity(), state, name, imageId, matrimony_id, ageheight, religion,education, srchprofileimages);
                    quicksearchlist.setAdapter(adapter);
                } catch (Exception e) {
                    // Any parse error is only printed, and the list keeps whatever adapter it had
                    // before.
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * The search task the button starts. It builds a form body from the mode's input plus the
     * signed-in profile's id and gender, posts it, parses the JSON array of matches into the
     * fields with "na" for anything missing, and shows the list or a "No matches" toast.
     */
    class SendDataToServer extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(getActivity());
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String link = "", mdata = "";
                // globalfile supplies the stored profile's own id and gender, which are appended
                // to every search body below whatever the mode.
                globalfile g1=new globalfile(getActivity());
                String matrimony_id_glb = g1.getprofile_matrimony_id();
                String gender=g1.getGender();
                Log.d("Gender:", gender);
                if (cs == 0) {
                    link = myapplication.URL2 + "quick-search.php";
                    mdata = "name";
                }
                if (cs == 1) {
                    link ="    " ;
                    mdata = "";
                }
                if (cs == 2) {
                    link = myapplication.URL2 + "searchbyoccu.php";
                    mdata = "occupation";
                }
                if (cs == 3) {
                    link = myapplication.URL2 + "searchbyedu.php";
                    mdata = "education";
                }
                if (cs == 4) {
                    link = myapplication.URL2 + "searchbyid.php";
                    // Mode 4 sends the searched id under "matrimony_id1", keeping it apart from
                    // the "matrimony_id" pair appended below, which carries the user's own id.
                    mdata = "matrimony_id1";
                }
                if (cs == 5) {
                    link = myapplication.URL2 + "searchbykeyword.php";
                    mdata = "name";
                }
                if (cs == 6) {
                    link = myapplication.URL2 + "searchbypatti.php";
                    mdata = "patti";
                }
                URL url = new URL(link);
                String data = "";
                // Every branch produces three pairs, only the first differing by mode. In mode 2,
                // for example, the body is occupation=Job&matrimony_id=<own id>&gender=<own
                // gender>.
                if(cs==2){
                    data = URLEncoder.encode(mdata,"UTF-8")+"="+URLEncoder.encode(reqocc,"UTF-8");
                     data = data + "&" + URLEncoder.encode("matrimony_id", "UTF-8") + "=" + URLEncoder.encode(matrimony_id_glb,"UTF-8")
                            + "&" + URLEncoder.encode("gender", "UTF-8") + "=" + URLEncoder.encode(gender,"UTF-8");
                } else if(cs == 3){
                    // Commas are encoded, so a req_education of "BE,MBA" is sent as
                    // education=BE%2CMBA.
                    data = URLEncoder.encode(mdata,"UTF-8")+"="+URLEncoder.encode(req_education,"UTF-8");
                    data = data + "&" + URLEncoder.encode("matrimony_id", "UTF-8") + "=" + URLEncoder.encode(matrimony_id_glb,"UTF-8")
                            + "&" + URLEncoder.encode("gender", "UTF-8") + "=" + URLEncoder.encode(gender,"UTF-8");
                }else{
                     // All other modes send the box text trimmed, so " AB12 " goes out as AB12
                     // under the mode's field name.
                     data = URLEncoder.encode(mdata, "UTF-8") + "=" + URLEncoder.encode(quicksearch.getText().toString().trim(), "UTF-8");
                     data = data + "&" + URLEncoder.encode("matrimony_id", "UTF-8") + "=" + URLEncoder.encode(matrimony_id_glb,"UTF-8")
                            + "&" + URLEncoder.encode("gender", "UTF-8") + "=" + URLEncoder.encode(gender,"UTF-8");
                }

                URLConnection conn = url.openConnection();

                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                // The writer is closed after flushing, which finishes the request body before the
                // reply is read.
                wr.close();
                Log.d("Gender:", data);
                Log.i("Gender:", data);
                // Reading the input stream sends the request and waits for the reply; connection
                // or HTTP errors throw into the catch below.
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();

                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }

                reader.close();
                String jsondata = sb.toString();
                Log.d("jsonn", jsondata);
                return sb.toString();
            } catch (Exception e) {
                // doInBackground runs on a worker thread, so the toast is posted to the main
                // thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(),"Server Error. Please try later",Toast.LENGTH_SHORT).show();

                    }
                });
                Log.d("error", "" + e.getMessage());
                // This text is longer than five characters, so onPostExecute tries to parse it,
                // fails, and also shows the "No matches" toast and clears the list.
                return new String("Exception: " + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Logs the raw reply first, whether it is JSON or the "Exception: " text.
            Log.i("dataout_put", result);
            progress.dismiss();
            // Replies of five characters or fewer, such as "[]\n" with three characters, count as
            // no match: a toast is shown and the list is emptied.
            if (!result.isEmpty() && result.length() > 5) {
                try {

                    JSONArray jar = new JSONArray(result);
                    // All arrays are reallocated together before parsing, so no entry from an
                    // earlier search can sit at an index of the new one.
                    internldataarray = new String[jar.length()];
                    agearray = new String[jar.length()];
                    heightarray = new String[jar.length()];
                    basicdetail = new String[jar.length()];
                    educationarray = new String[jar.length()];
                    personalarray = new String[jar.length()];
                    imgarray = new String[jar.length()];
                    matrimony_id = new String[jar.length()];
                    profile_for = new String[jar.length()];
                    name = new String[jar.length()];
                    age = new String[jar.length()];
                    physical_status = new String[jar.length()];
                    complexion = new String[jar.length()];
                    marital_status = new String[jar.length()];
                    sur_name = new String[jar.length()];
                    gender = new String[jar.length()];
                    date_of_birth = new String[jar.length()];
                    religion = new String[jar.length()];
                    family_detail = new String[jar.length()];
                    family_income = new String[jar.length()];
                    family_status = new String[jar.length()];
                    family_type = new String[jar.length()];
                    family_value = new String[jar.length()];
                    father_name = new String[jar.length()];
                    mother_name = new String[jar.length()];
                    father_occupation = new String[jar.length()];
                    ancestral_origin = new String[jar.length()];
                    brother_name = new String[jar.length()];
                    sister_name = new String[jar.length()];
                    paternal_detail = new String[jar.length()];
                    maternal_detail = new String[jar.length()];
                    gotra4 = new String[jar.length()];
                    gotra3 = new String[jar.length()];
                    gotra2 = new String[jar.length()];
                    gotra1 = new String[jar.length()];
                    grandfather = new String[jar.length()];
                    grandmother = new String[jar.length()];
                    mamaji = new String[jar.length()];
                    paternal_grandfather = new String[jar.length()];
                    paternal_grandmother = new String[jar.length()];
                    paternal_uncle = new String[jar.length()];
                    paternal_patti = new String[jar.length()];
                    ageheight = new String[jar.length()];
                    dataa = new String[jar.length()];
                    professional = new String[jar.length()];
                    personal = new String[jar.length()];
                    star = new String[jar.length()];
                    religious_information = new String[jar.length()];
                    caste = new String[jar.length()];
                    srchprofileimages = new String[jar.length()];
                    about_us_detail = new String[jar.length()];
                    occupation = new String[jar.length()];
                    education = new String[jar.length()];
                    designation = new String[jar.length()];
                    annual_income = new String[jar.length()];
                    city = new String[jar.length()];
                    state = new String[jar.length()];
                    resident = new String[jar.length()];
                    birthplace = new String[jar.length()];
                    birthtime = new String[jar.length()];

                    for (int i = 0; i < jar.length(); i++) {
                        String internldata = "[" + jar.getJSONObject(i) + "]";
                        JSONArray internaldata = new JSONArray(internldata);
                        for (int j = 0; j < internaldata.length(); j++) {
                            JSONObject internal = internaldata.getJSONObject(j);
                            // isNull is true both for an absent key and for JSON null, and both
                            // cases store the "na" placeholder. Every field is read this way, so
                            // later code tests for "na" rather than null.
                            dataa[i] = internal.isNull("data") ? "na" : internal.optString("data");
                            agearray[i] = internal.isNull("age") ? "na" : internal.optString("age");
                            Log.d("agearray", agearray[i]);
                            professional[i] = internal.isNull("professional") ? "na" : internal.optString("professional");
                            personal[i] = internal.isNull("personal") ? "na" : internal.optString("personal");
                            religious_information[i] = internal.isNull("religious_information") ? "na" : internal.optString("religious_information");
                            basicdetail[i] = internal.isNull("basic_detail") ? "na" : internal.optString("basic_detail");
                            paternal_detail[i] = internal.isNull("paternal_detail") ? "na" : internal.optString("paternal_detail");
                            maternal_detail[i] = internal.isNull("maternal_detail") ? "na" : internal.optString("maternal_detail");
                            family_detail[i] = internal.isNull("family_detail") ? "na" : internal.optString("family_detail");
                            about_us_detail[i] = internal.isNull("about_us_detail") ? "na" : internal.optString("about_us_detail");
                            srchprofileimages[i] = internal.isNull("images") ? "na" : internal.optString("images");

                            Log.d("professional " + i, professional[i]);
                            Log.d("personal " + i, personal[i]);
                            Log.d("religious" + i + ": ", religious_information[i]);
                            // "data" must hold a JSON object string. If it is "na", this
                            // constructor throws, and the catch below clears the whole list rather
                            // than skipping one result.
                            JSONObject internal1 = new JSONObject(dataa[i]);
                            matrimony_id[i] = internal1.isNull("matrimony_id") ? "na" : internal1.optString("matrimony_id");
                            name[i] = internal1.isNull("name") ? "na" : internal1.optString("name");
                            birthplace[i] = internal1.isNull("birth_place") ? "na" : internal1.optString("birth_place");
                            birthtime[i] = internal1.isNull("birth_time") ? "na" : internal1.optString("birth_time");
                            sur_name[i] = internal1.isNull("sur_name") ? "na" : internal1.optString("sur_name");
                            gender[i] = internal1.isNull("gender") ? "na" : internal1.optString("gender");
                            date_of_birth[i] = internal1.isNull("date_of_birth") ? "na" : internal1.optString("date_of_birth");
                            religion[i] = internal1.isNull("religion") ? "na" : internal1.optString("religion");
                            Log.d("religion", religion[i]);
                            // A sub-object equal to "na" is not parsed, and each value it would
                            // supply is set to "na". This check and the others below ignore case,
                            // except the personal check, which uses equals.
                            if (professional[i].equalsIgnoreCase("na")) {
                                occupation[i] = "na";
                                education[i] = "na";
                                annual_income[i] = "na";
                                designation[i] = "na";
                                Log.d("annual_income", annual_income[i]);
                            } else {
                                JSONObject internal2 = new JSONObject(professional[i]);
                                occupation[i] = internal2.isNull("occupation") ? "na" : internal2.optString("occupation");
                                education[i] = internal2.isNull("education") ? "na" : internal2.optString("education");

                                annual_income[i] = internal2.isNull("annual_income") ? "na" : internal2.optString("annual_income");
                                designation[i] = internal2.isNull("designation") ? "na" : internal2.optString("designation");
                                Log.d("annual_income", annual_income[i]);
                            }
                            if (personal[i].equals("na")) {
                                city[i] = "na";
                                state[i] = "na";
                                resident[i] = "na";
                                Log.d("city", city[i]);
                            } else {
                                // Missing parts of the address become "na" inside the joined line;
                                // for example, city "Pune", state null and country "India" give
                                // "Pune,na,India" in state[i].
                                JSONObject internal3 = new JSONObject(personal[i]);
                                // "city,state,country" address line
                                state[i] = (internal3.isNull("city") ? "na" : internal3.optString("city")) + ","
                                        + (internal3.isNull("state") ? "na" : internal3.optString("state")) + "," + (internal3.isNull("country") ? "na" : internal3.optString("country"));
                                Log.d("state " + i, state[i]);
                                resident[i] = internal3.isNull("resident_status") ? "na" : internal3.optString("resident_status");
                            }
                            if (religious_information[i].equalsIgnoreCase("na")) {
                                star[i] = "na";
                                caste[i] = "na";
                            } else {
                                JSONObject internal4 = new JSONObject(religious_information[i]);
                                star[i] = internal4.isNull("star") ? "na" : internal4.optString("star");
                                caste[i] = internal4.isNull("caste") ? "na" : internal4.optString("caste");
                            }
                            // basic_detail supplies age, marital status, physical status, height
                            // and complexion, or "na" for all five when it is absent.
                            if (basicdetail[i].equalsIgnoreCase("na")) {
                                age[i] = "na";
                                marital_status[i] = "na";
                                physical_status[i] = "na";
                                heightarray[i] = "na";
                                complexion[i] = "na";
                            } else {
                                JSONObject internal5 = new JSONObject(basicdetail[i]);
                                age[i] = internal5.isNull("age") ? "na" : internal5.optString("age");
                                marital_status[i] = internal5.isNull("marital_status") ? "na" : internal5.optString("marital_status");
                                physical_status[i] = internal5.isNull("physical_status") ? "na" : internal5.optString("physical_status");
                                heightarray[i] = internal5.isNull("height") ? "na" : internal5.optString("height");
                                complexion[i] = internal5.isNull("complexion") ? "na" : internal5.optString("complexion");

                                Log.d("heightarray", heightarray[i]);
                            }
                            // family_detail supplies the ten family values passed to the profile
                            // screen, all set to "na" when the object is absent.
                            if (family_detail[i].equalsIgnoreCase("na")) {
                                family_value[i] = "na";
                                ancestral_origin[i] = "na";
                                family_type[i] = "na";
                                family_status[i] = "na";
                                father_name[i] = "na";
                                mother_name[i] = "na";
                                family_income[i] = "na";
                                father_occupation[i] = "na";
                                brother_name[i] = "na";
                                sister_name[i] = "na";
                            } else {
                                JSONObject internal6 = new JSONObject(family_detail[i]);
                                family_value[i] = internal6.isNull("family_value") ? "na" : internal6.optString("family_value");
                                ancestral_origin[i] = internal6.isNull("ancestral_origin") ? "na" : internal6.optString("ancestral_origin");
                                family_type[i] = internal6.isNull("family_type") ? "na" : internal6.optString("family_type");
                                family_status[i] = internal6.isNull("family_status") ? "na" : internal6.optString("family_status");
                                father_name[i] = internal6.isNull("father_name") ? "na" : internal6.optString("father_name");
                                mother_name[i] = internal6.isNull("mother_name") ? "na" : internal6.optString("mother_name");
                                family_income[i] = internal6.isNull("family_income") ? "na" : internal6.optString("family_income");
                                father_occupation[i] = internal6.isNull("father_occupation") ? "na" : internal6.optString("father_occupation");
                                brother_name[i] = internal6.isNull("brother_name") ? "na" : internal6.optString("brother_name");
                                sister_name[i] = internal6.isNull("sister_name") ? "na" : internal6.optString("sister_name");
                            }
                            // paternal_detail is read with the keys grandfather, grandmother,
                            // uncle and patti, which are stored in the paternal_ arrays so they do
                            // not clash with the maternal ones below.
                            if (paternal_detail[i].equalsIgnoreCase("na")) {
                                paternal_grandfather[i] = "na";
                                paternal_grandmother[i] = "na";
                                paternal_uncle[i] = "na";
                                paternal_patti[i] = "na";
                            } else {
                                JSONObject internal7 = new JSONObject(paternal_detail[i]);
                                paternal_grandfather[i] = internal7.isNull("grandfather") ? "na" : internal7.optString("grandfather");
                                paternal_grandmother[i] = internal7.isNull("grandmother") ? "na" : internal7.optString("grandmother");
                                paternal_uncle[i] = internal7.isNull("uncle") ? "na" : internal7.optString("uncle");
                                paternal_patti[i] = internal7.isNull("patti") ? "na" : internal7.optString("patti");
                            }
                            // maternal_detail reuses the keys grandfather and grandmother, but
                            // these fill the plain grandfather and grandmother arrays. The mamaji
                            // and four gotra values come from here as well.
                            if (maternal_detail[i].equalsIgnoreCase("na")) {
                                gotra4[i] = "na";
                                gotra3[i] = "na";
                                gotra2[i] = "na";
                                gotra1[i] = "na";
                                grandfather[i] = "na";
                                grandmother[i] = "na";
                                mamaji[i] = "na";
                            } else {
                                JSONObject internal8 = new JSONObject(maternal_detail[i]);
                                grandfather[i] = internal8.isNull("grandfather") ? "na" : internal8.optString("grandfather");
                                grandmother[i] = internal8.isNull("grandmother") ? "na" : internal8.optString("grandmother");
                                mamaji[i] = internal8.isNull("mamaji") ? "na" : internal8.optString("mamaji");
                                gotra1[i] = internal8.isNull("gotra1") ? "na" : internal8.optString("gotra1");
                                gotra2[i] = internal8.isNull("gotra2") ? "na" : internal8.optString("gotra2");
                                gotra3[i] = internal8.isNull("gotra3") ? "na" : internal8.optString("gotra3");
                                gotra4[i] = internal8.isNull("gotra4") ? "na" : internal8.optString("gotra4");
                            }
                        }
                        // Runs after the single inner pass and uses the top-level age; age "27"
                        // and height "5ft 6in" give "27yrs,height5ft 6in".
                        ageheight[i] = agearray[i] + "yrs,height" + heightarray[i];
                        Log.d("ageheight", ageheight[i]);
                    }
                    // The adapter receives the address line, name, the fixed image id, id,
                    // age/height text, caste, education and images string for each row.
                    adapter = new quicksearchCustomList(getActivity(), state, name, imageId, matrimony_id, ageheight, caste,education, srchprofileimages);
                    quicksearchlist.setAdapter(adapter);
                    chr = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // When parsing throws, a "No matches found" toast is shown and the adapter is
                    // cleared, so no half-parsed result set stays visible.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(),"No matches found for this keyword",Toast.LENGTH_SHORT).show();
                            quicksearchlist.setAdapter(null);
                        }
                    });
                }
            } else {
                // Short replies get the same toast and empty list as a parse failure.
                Toast.makeText(getActivity(),"No matches found for this keyword",Toast.LENGTH_SHORT).show();
                quicksearchlist.setAdapter(null);
            }

        }
    }

}
