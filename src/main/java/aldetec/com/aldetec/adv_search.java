/*
 * Runs an advanced partner search: it builds a form of spinners and a city field, fills the
 * multi-select education spinner from a server list, and posts the chosen criteria to the server
 * when the search button is tapped. Each selection listener stores its choice in a String field,
 * and the search task reads those fields on a background thread, so the values must be set before
 * the task starts. The task's JSON reply is split into many parallel String arrays, where index i
 * means the i-th matching profile. The list adapter and the row click handler both read those same
 * arrays, and a tap forwards every field at that index to the profile screen.
 */
package aldetec.com.aldetec;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment keeps all of its state in fields: selection listeners write them, the search task
 * reads them, and the result handler replaces the profile arrays after each search.
 */
public class adv_search extends Fragment{
    TextView search_btn;
    /**
     * Each field holds the display text of the current spinner choice and is sent unchanged as a
     * POST value. Android spinners report their initial position once they are laid out, so these
     * normally hold the first entry even if the user never touches the spinner.
     */
    String lage,hage,lheight,hheight,mycity,reqeducation,country,caste, mtongue, familytype, edu, maritals,fromincome,toincome;
    String mang,eating,drinking,rel;
    Spinner Spinnerlowerage,Spinnerhighage,Spinnerlowerhight,Spinnerhighhight,spinnercountry,spinnercaste;
    Spinner spinnermothertongue,spinnerfamily_type,marital_status,manglicrequest,spinnereatinghabbit,spinnerdrinking,income,income1;
    Spinner spinnereducatoin;
    /**
     * Its items come from the server in getedulistfromServer, and the search button reads its
     * current choices through getSelectedStrings.
     */
    MultiSelectionSpinner educationspinner;
    EditText educatin1;
    EditText city1;
    /**
     * Holds the search task's dialog so that onPreExecute can show it and onPostExecute can
     * dismiss that same instance.
     */
    ProgressDialog progress;
    LinearLayout layoutreplacement;
    /**
     * Holds the chosen educations joined by commas with no trailing comma, for example "BA,MBA",
     * and is posted as the "education" value.
     */
    String req_education;
    /**
     * These result arrays are parallel: position i in every array describes the same profile. They
     * are reallocated to the reply length on each search and read later by the list adapter and
     * the click listener.
     */
    String[] about_us_detail,age,agearray,ageheight,annual_income,city,gotra1,gotra2,gotra3,gotra4,grandfather,grandmother;
    String[] star,personal,basic_detail,caste1,date_of_birth,dataa,dataa1,designation,education,gender,matrimony_id;
    String[] name,occupation,professional,religion,religious_information,state,resident,sur_name,castearry,profile_for;
    String[] brother_name,sister_name,family_detail,paternal_detail,maternal_detail,paternal_grandfather,paternal_grandmother,paternal_uncle,paternal_patti,mamaji;
    String[] srchprofileimages,imgarray,heightarray,birthplace,birthtime,educationarray,personalarray,marital_statusarray,complexion,physical_status;
    String[] family_value,family_income,family_type,family_status,ancestral_origin,father_name,mother_name,father_occupation;
    String[] internldataarray;
    /**
     * Serves as the option list for both the minimum and the maximum age spinner, so either bound
     * can be any value from "21" to "50".
     */
    String[] myage = {"21", "22", "23","24", "25", "26","27", "28", "29","30", "31", "32","33", "34", "35","36", "37", "38","39", "40", "41", "42","43", "44", "45","46", "47", "48", "49","50"};
    String[] myage1 = {"35", "36", "37", "38", "39", "40","41", "42","42", "43","44", "45","46", "47", "48","49","50"};
    /**
     * The lower and upper income choices are sent as displayed text, commas included, for example
     * "10,00,000", and are URL-encoded only when posted.
     */
    String[] myfincome = {"00000","10,00,000","20,00,000","30,00,000","40,00,000","50,00,000","60,00,000","70,00,000","80,00,000","90,00,000"};
    String[] myfincome1 = {"5,00,000","10,00,000","20,00,000","30,00,000","40,00,000","50,00,000","60,00,000","70,00,000","80,00,000","90,00,000","more-than"};
    String[] manglicdeatil = {"Doesn't Matter","Yes","No"};
    String[] eatinghabbit = {"Vegan","Non-Vegan","Semi"};
    String[] drinkinghabbit = {"Non-Drinker","Occasional","Heavy Drinker"};
    String[] country_spinnercategory = {"Country living in","USA","UK", "Canada","India","Pakistan","UAE","Algeria","Australia", "Bahamas", "Bahrain", "Bangladesh", "Belgium", "Bermuda", "Brazil", "Cayman Islands", "China", "Cuba", "Cyprus", "Denmark", "Egypt", "Fiji", "Finland", "France", "Georgia", "Germany", "Greece", "Greenland", "Hong Kong", "Indonesia", "Indonesia", "Ireland", "Italy", "Jamaica", "Japan", "Jordan", "Kenya", "Kuwait", "Lebanon","Libyan Arab Jamahiriya", "Luxembourg", "Malaysia", "Malta", "Mauritius", "Mexico", "Morocco", "Mozambique", "Nepal", "Netherlands", "New Zealand", "Nigeria", "Norway", "Oman","Pakistan", "Philippines", "Portugal", "Qatar", "Saudi Arabia", "Singapore", "Slovakia", "South Africa", "Spain", "Sri Lanka", "Sweden"};
    String[] mothertongue = {"Kannada","Hindi","Marwadi","Gujarathi","Others"};
    List<String> list = Arrays.asList("Education", "Higher Secondary", "Secondary School", "Vocational Course", "Diploma", "Advanced/Higher Diploma", "Professional Degree", "Bachelor Degree", "BA", "B.Arch", "BCA", "BBA", "B.Com", "B.Ed", "DS", "B.Pharma", "B.Sc", "BHM", "B.Tech/B.E", "LLB", "MBBS", "BVSC", "Master Degree", "Post Graduate Diploma", "MA", "M.Arch", "MCA", "MBA", "MBA/PGDM", "M.Com", "M.Ed", "MS", "M.Pharma", "MSc", "M.Tech/M.E", "LLM", "MVSC", "CA", "CS", "ICWA", "Integrated PG", "Doctorate Degree", "Some Tertiary Coursework", "Ph.D/Doctorate", "MPHIL", "Any");
    /**
     * ad_eduvation is the adapter for the marital status spinner, not for education.
     */
    ArrayAdapter<String> ad_lage,ad_hage,ad_lhight,ad_hhight,ad_country,ad_caste,ad_mothertongue,ad_family_type,ad_eduvation;
    ArrayAdapter<String> ad_eatinghabbit,ad_drinking,fmlyincome,fmlyincome1,manglic_req;
    /**
     * A new adapter is built from the freshly parsed arrays after each successful search.
     */
    quicksearchCustomList adapter;
    ListView advsrchlist;
    /**
     * Receives the list from getSelectedStrings so the click handler can join its entries into
     * req_education.
     */
    List<String> reqeducation1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment framework,
        // which adds the returned view itself.
        View convertView = inflater.inflate(R.layout.advancedsearch, container, false);

        educationspinner = (MultiSelectionSpinner) convertView.findViewById(R.id.education_spinner1);

        search_btn = (TextView) convertView.findViewById(R.id.search_btn);
        advsrchlist = (ListView)convertView.findViewById(R.id.advsrchlist);
        layoutreplacement = (LinearLayout) convertView.findViewById(R.id.layoutreplacement);
        // The form starts visible and the result list hidden; onPostExecute swaps them only after
        // a reply parses without error.
        layoutreplacement.setVisibility(View.VISIBLE);
        advsrchlist.setVisibility(View.GONE);
        // The education request is asynchronous, so the education spinner stays empty until the
        // response arrives and blocks input behind a non-cancelable dialog.
        getedulistfromServer();
        /*Get clicked Item*/
        // ListView Item Click Listener
        advsrchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // position indexes the arrays filled by the last successful onPostExecute, so a row
            // only maps to its profile while those arrays keep the same order the adapter
            // received.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // ListView Clicked item index
                int itemPosition = position;

                // Every extra is read at the same index of a different parallel array; the keys on
                // the left are the names the receiving activity must look up.
                Intent intent = new Intent(getActivity(), othersprofile.class);
                intent.putExtra("matrimony_id", matrimony_id[itemPosition]);
                intent.putExtra("name", name[itemPosition]);
                intent.putExtra("surname", sur_name[itemPosition]);
                intent.putExtra("caste", castearry[itemPosition]);
                intent.putExtra("birth_time", birthtime[itemPosition]);
                intent.putExtra("birth_place", birthplace[itemPosition]);
                intent.putExtra("family_value", family_value[itemPosition]);
                intent.putExtra("family_income", family_income[itemPosition]);
                intent.putExtra("family_status", family_status[itemPosition]);
                intent.putExtra("family_type", family_type[itemPosition]);
                intent.putExtra("ancestral_origin", ancestral_origin[itemPosition]);
                intent.putExtra("mother_name", mother_name[itemPosition]);
                intent.putExtra("father_name", father_name[itemPosition]);
                intent.putExtra("father_occupation", father_occupation[itemPosition]);
                intent.putExtra("brother_name", brother_name[itemPosition]);
                intent.putExtra("sister_name", sister_name[itemPosition]);
                // agearray holds the age from basic_detail, because the parse step overwrites the
                // top-level "age" value with it.
                intent.putExtra("age", agearray[itemPosition]);
                intent.putExtra("religion", religion[itemPosition]);
                intent.putExtra("height", heightarray[itemPosition]);
                intent.putExtra("physical_status", physical_status[itemPosition]);
                intent.putExtra("complexion", complexion[itemPosition]);
                intent.putExtra("marital_status", marital_statusarray[itemPosition]);
                // state holds the combined "city,state" text, and the same value is sent again
                // below under "state1".
                intent.putExtra("residence_address", state[itemPosition]);
                intent.putExtra("about_us_detail", about_us_detail[itemPosition]);
                intent.putExtra("star", star[itemPosition]);
                intent.putExtra("date_of_birth", date_of_birth[itemPosition]);
                intent.putExtra("occupation", occupation[itemPosition]);
                intent.putExtra("annual_income", annual_income[itemPosition]);
                intent.putExtra("education", education[itemPosition]);
                intent.putExtra("designation", designation[itemPosition]);
                intent.putExtra("state1", state[itemPosition]);
                // The images value is passed as the raw string from the reply, without parsing.
                intent.putExtra("srchprofileimages", srchprofileimages[itemPosition]);
                // The paternal_* values come from the paternal_detail section. The gotra,
                // grandfather, grandmother and mamaji values that follow come from
                // maternal_detail.
                intent.putExtra("paternal_grandfather", paternal_grandfather[itemPosition]);
                intent.putExtra("paternal_grandmother", paternal_grandmother[itemPosition]);
                intent.putExtra("paternal_uncle", paternal_uncle[itemPosition]);
                intent.putExtra("paternal_patti", paternal_patti[itemPosition]);
                intent.putExtra("gotra4", gotra4[itemPosition]);
                intent.putExtra("gotra3", gotra3[itemPosition]);
                intent.putExtra("gotra2", gotra2[itemPosition]);
                intent.putExtra("gotra1", gotra1[itemPosition]);
                intent.putExtra("grandfather", grandfather[itemPosition]);
                intent.putExtra("grandmother", grandmother[itemPosition]);
                intent.putExtra("mamaji", mamaji[itemPosition]);

                startActivity(intent);

            }
        });

        /*Age Spinner Lower Age*/

        Spinnerlowerage =  (Spinner)convertView. findViewById(R.id.spage);
        // custom_spinner styles the closed spinner, and the platform dropdown layout styles the
        // open list. Every spinner below uses the same pair.
        ad_lage  = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, myage);
        ad_lage.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinnerlowerage.setAdapter(ad_lage);

                /*Age Spinner Higher Age*/

        Spinnerhighage = (Spinner) convertView.findViewById(R.id.spage1);
        ad_hage = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, myage);
        ad_hage.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinnerhighage.setAdapter(ad_hage);

        /*Height Spinner Lower Height*/

        Spinnerlowerhight = (Spinner) convertView.findViewById(R.id.sphieght);
        // Both height spinners use the heightspinnercategory2 resource array, so the minimum and
        // maximum heights share one set of values.
        ad_lhight = new ArrayAdapter<String>(getActivity(),R.layout.custom_spinner ,getResources().getStringArray(R.array.heightspinnercategory2));
        ad_lhight.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinnerlowerhight.setAdapter(ad_lhight);

        /*Income Spinner Lower Income*/

        income = (Spinner) convertView.findViewById(R.id.fincome);
        // fmlyincome feeds the lower-income spinner, and its chosen text becomes fromincome.
        fmlyincome  = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, myfincome);
        fmlyincome.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        income.setAdapter(fmlyincome);

        /*Income Spinner Higher Income*/

        income1 = (Spinner) convertView.findViewById(R.id.fincome1);
        fmlyincome1  = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner,myfincome1);
        fmlyincome1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        income1.setAdapter(fmlyincome1);

        /*Height Spinner Higher Height*/

        Spinnerhighhight = (Spinner) convertView.findViewById(R.id.sphieght1);
        ad_hhight  = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner,getResources().getStringArray(R.array.heightspinnercategory2));
        ad_hhight.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinnerhighhight.setAdapter(ad_hhight);

          /*Country Spinner*/

        spinnercountry = (Spinner)convertView.findViewById(R.id.country);
        // The search button compares this spinner's choice with the text "Country living in", so
        // that exact placeholder string must stay in the country resource array for the check to
        // work.
        ad_country = new ArrayAdapter<String>(getActivity(),R.layout.custom_spinner,getResources().getStringArray(R.array.country));
        ad_country.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnercountry.setAdapter(ad_country);

          /*Caste Spinner*/

        spinnercaste = (Spinner) convertView.findViewById(R.id.caste);
        // Caste choices come from the mycaste resource array and are posted as the selected text.
        ad_caste = new ArrayAdapter<String>(getActivity(),R.layout.custom_spinner,getResources().getStringArray(R.array.mycaste));
        ad_caste.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnercaste.setAdapter(ad_caste);

                   /*Mothertongue Spinner*/

        spinnermothertongue = (Spinner) convertView.findViewById(R.id.mothertongue);
        // Mother tongue uses the short in-class list instead of a resource array.
        ad_mothertongue = new ArrayAdapter<String>(getActivity(),R.layout.custom_spinner,mothertongue);
        ad_mothertongue.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnermothertongue.setAdapter(ad_mothertongue);

        /*Family type Spinner*/

        spinnerfamily_type = (Spinner)convertView.findViewById(R.id.Familytype);
        ad_family_type = new ArrayAdapter<String>(getActivity(),R.layout.custom_spinner,getResources().getStringArray(R.array.familytypecategory));
        ad_family_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerfamily_type.setAdapter(ad_family_type);


        /*City field*/

        city1 = (EditText)convertView.findViewById(R.id.city);

        /*Marital status Spinner*/

        marital_status = (Spinner)convertView.findViewById(R.id.marital_status);

        // The marital status choices come from the maritalstatusspinnercategoryforadvsrch resource
        // array.
        ad_eduvation = new ArrayAdapter<String>(getActivity(),R.layout.custom_spinner,getResources().getStringArray(R.array.maritalstatusspinnercategoryforadvsrch));
        ad_eduvation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        marital_status.setAdapter(ad_eduvation);


        // Every listener below follows the same pattern: it copies the chosen item's text into its
        // field and leaves the field unchanged when nothing is selected.
        Spinnerlowerage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lage = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Spinnerhighage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hage = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // reqeducation is rebuilt from getSelectedStrings when search is tapped, so the value
        // stored here is replaced before it is sent.
        educationspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                reqeducation = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Spinnerlowerhight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lheight = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        income.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fromincome = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        income1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                toincome = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Spinnerhighhight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hheight = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnercountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                country = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnercaste.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                caste = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnermothertongue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mtongue = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerfamily_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                familytype = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        marital_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                maritals = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        /*Search button OnClick listener when user clicks on search*/

        search_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // While the country choice still equals the placeholder text, the search is
                // refused with a toast and no request is made.
                if(country.equalsIgnoreCase("Country living in")) {
                    Toast.makeText(getActivity(), "Please select the Country", Toast.LENGTH_SHORT).show();
                }
                else {
                    reqeducation = educationspinner.getSelectedStrings().toString();
                    reqeducation1 = educationspinner.getSelectedStrings();
                    // reqeducation is cleared so the loop builds the list from empty. For choices
                    // ["BA","MBA"] the loop gives "BA,MBA,".
                    reqeducation ="";
                    for (String out : reqeducation1) {
                        reqeducation += out +
                                ",";
                    }
                    // For "BA,MBA," the length is 7, so substring(0,6) gives "BA,MBA". With no
                    // choices the length is 0 and the result is the empty string.
                    int lenghofthestring = reqeducation.length();
                    // drop the trailing comma, if any education was selected
                    req_education = lenghofthestring > 0 ? reqeducation.substring(0,lenghofthestring - 1) : "";
                    // The city is free text read at tap time. An empty field is sent as an empty
                    // value.
                    mycity = city1.getText().toString();

                    /*starting the SendDataToServer task*/
                    new SendDataToServer().execute();
                }

            }


        });

        return convertView;
    }

    /*Method to getEducationList From server*/

    String[] education_detail1;
    /**
     * Fetches the education list with a Volley GET and behind a dialog that cannot be cancelled.
     * On success it fills the multi-select spinner and preselects the educations saved in the
     * stored profile. Both the success and error paths dismiss the dialog.
     */
    private void getedulistfromServer() {
        // A local dialog is used so that it never replaces the progress field owned by the search
        // task.
        final ProgressDialog progress = new ProgressDialog(getContext());
        progress.setMessage("Please wait");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.setIcon(R.mipmap.ic_launcherlogo);
        progress.show();

        // myapplication.URL2 supplies the server base, and this request adds the edulist.php
        // endpoint to it.
        String url = myapplication.URL2 + "edulist.php?";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("Response_result", response);
                        // parsing response
                        progress.dismiss();
                        // Names are added in reply order, so the spinner lists them exactly as the
                        // server returns them.
                        List<String> eduList = new ArrayList<String>();
                        // Replies of five characters or fewer, such as "[]", are ignored: the
                        // spinner gets no items and no error is shown.
                        if(!response.isEmpty() && response.length() > 5) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                dataa1 = new String[jsonArray.length()];
                                education_detail1 = new String[jsonArray.length()];
                                /*Getting the response data one by one*/
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element is wrapped in a one-element array, so the inner
                                    // loop runs once with j equal to 0 and eduList index i matches
                                    // array index i.
                                    String jsonobj1 = "[" + jsonArray.getJSONObject(i) + "]";
                                    JSONArray jsonarr11 = new JSONArray(jsonobj1);
                                    for (int j = 0; j < jsonarr11.length(); j++) {

                                        JSONObject object = jsonarr11.getJSONObject(j);
                                        // A null "data" value becomes "na". The next line then
                                        // uses an empty object, which makes that entry's education
                                        // "na" as well.
                                        dataa1[i] = object.isNull("data") ? "na" : object.optString("data");
                                        Log.d("edu",dataa1[i]);


                                        // "data" is parsed again as JSON text. When it is a nested
                                        // object, optString returns that object's JSON text, which
                                        // parses back the same way.
                                        JSONObject jsonObject1 = object.isNull("data") ? new JSONObject() : new JSONObject(dataa1[i]);
                                        education_detail1[i] = jsonObject1.isNull("education") ? "na" : jsonObject1.optString("education");
                                        // "na" placeholders are added to the list too, so the
                                        // spinner can show an "na" item.
                                        eduList.add(jsonObject1.isNull("education") ? "na" : jsonObject1.optString("education"));
                                        Log.d("myedu",eduList.get(i));




                                    }

                                }
                                // The items are set once, after the whole array is read, so a JSON
                                // error partway through leaves the spinner unfilled.
                                educationspinner.setItems(eduList);
                                // The saved education string is split on commas and passed as the
                                // preselection; for example, "BA,MBA" becomes ["BA","MBA"].
                                String eduresult = new globalfile(getContext()).getprofile_education();
                                String[] separated = eduresult.split(",");
                                Log.i("sss",eduresult);
                                educationspinner.setSelection(separated);

                            }
                        catch(JSONException e){
                            // On a malformed reply the stack trace is logged and a short "Server
                            // Error" toast is shown. The dialog has already been dismissed above.
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();
                        }

                }
            }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        progress.dismiss();
                        // Network or HTTP errors are only logged, and the spinner stays empty.
                        Log.e("Response Error", "" + error);
                    }
                }


        );
        // Adding request to request queue
        Volley.newRequestQueue(getContext()).add(stringRequest);
    }


    /*
     *
     * AsyncTask class to send the search data to the server
     * using POST and receive the result in JSON format
     *
     * */
    class SendDataToServer extends AsyncTask<String, Void, String> {
        /**
         * Runs on the UI thread before doInBackground and stores the dialog in the shared field so
         * that onPostExecute can dismiss it.
         */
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
        protected String doInBackground(String... params) {
            // Runs off the main thread and reads the fragment's fields, which the click handler
            // set just before execute. It returns the raw reply text, or a string starting with
            // "Exception: " on failure.
            try {


                // Enter URL address where your php file resides

                String texturl = myapplication.URL2+"advance_search.php";
                // The user's matrimony id and gender come from the stored profile and are sent
                // with the search criteria.
                globalfile globalfilea = new globalfile(getActivity());
                String matri_id  = globalfilea.getprofile_matrimony_id();
                String gender = globalfilea.getGender();
                Log.d("Gender:",req_education);
                URL url = new URL(texturl);

                // Builds an application/x-www-form-urlencoded body of key=value pairs joined by
                // "&", with each part encoded as UTF-8. For example, the city "New Delhi" becomes
                // "New+Delhi" and the income "10,00,000" becomes "10%2C00%2C000".
                String data  = URLEncoder.encode("age_min", "UTF-8") + "=" + URLEncoder.encode(lage, "UTF-8");
                data += "&" + URLEncoder.encode("gender", "UTF-8") + "=" + URLEncoder.encode(gender, "UTF-8");
                data += "&" + URLEncoder.encode("matrimony_id", "UTF-8") + "=" + URLEncoder.encode(matri_id, "UTF-8");
                data += "&" + URLEncoder.encode("age_max", "UTF-8") + "=" + URLEncoder.encode(hage, "UTF-8");
                data += "&" + URLEncoder.encode("height_min", "UTF-8") + "=" + URLEncoder.encode(lheight, "UTF-8");
                data += "&" + URLEncoder.encode("height_max", "UTF-8") + "=" + URLEncoder.encode(hheight, "UTF-8");
                data += "&" + URLEncoder.encode("country", "UTF-8") + "=" + URLEncoder.encode(country, "UTF-8");
                data += "&" + URLEncoder.encode("caste", "UTF-8") + "=" + URLEncoder.encode(caste, "UTF-8");
                data += "&" + URLEncoder.encode("city", "UTF-8") + "=" + URLEncoder.encode(mycity, "UTF-8");
                data += "&" + URLEncoder.encode("fromincome", "UTF-8") + "=" + URLEncoder.encode(fromincome, "UTF-8");
                data += "&" + URLEncoder.encode("toincome", "UTF-8") + "=" + URLEncoder.encode(toincome, "UTF-8");
                data += "&" + URLEncoder.encode("mother_tongue", "UTF-8") + "=" + URLEncoder.encode(mtongue, "UTF-8");
                data += "&" + URLEncoder.encode("family_type", "UTF-8") + "=" + URLEncoder.encode(familytype, "UTF-8");
                data += "&" + URLEncoder.encode("education", "UTF-8") + "=" + URLEncoder.encode(req_education, "UTF-8");
                data += "&" + URLEncoder.encode("marital_status", "UTF-8") + "=" + URLEncoder.encode(maritals, "UTF-8");
                Log.d("data_sending",data);
                Log.i("data_sending",data);

                // For an http URL, setDoOutput(true) makes the connection send the body as a POST.
                URLConnection connection = url.openConnection();
                connection.setDoOutput(true);            // setting connection
                OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
                wr.write(data);
                wr.flush();
                // The writer is closed so the whole body is sent before the response stream is
                // requested.
                wr.close();

                // getInputStream completes the request and opens the response, which is decoded
                // with the platform default charset.
                BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                StringBuilder sb = new StringBuilder();
                String line = null;
                // Read Server Response

                while ((line = rd.readLine()) != null) {
                    // readLine strips line endings, so one "\n" is added back per line. JSON
                    // parsing ignores this extra whitespace.
                    sb.append(line + "\n");//Data Received from Server to this activity
                }
                rd.close();
                String result=sb.toString();
                Log.d("",result);
                return result;

            } catch (final Exception e)
            {
                // doInBackground runs off the UI thread, so the toast is posted to the UI thread.
                // The returned "Exception: ..." text still reaches onPostExecute, where it fails
                // JSON parsing and also shows the no-match toast.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getActivity(),"Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });
                Log.d("error","" + e.getMessage());
                return "Exception: " + e.getMessage();
            }

        }

        /**
         * Runs on the UI thread with the string that doInBackground returned.
         */
        protected void onPostExecute(String result) {
            // Replies of four characters or fewer go to the no-match branch. An empty array
            // arrives as "[]\n", which is three characters because of the added newline.
            if(!result.isEmpty() && result.length() > 4) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // All arrays are reallocated to the reply length, which replaces the previous
                    // search's results that the click listener reads.
                    internldataarray = new String[jsonArray.length()];
                    religion = new String[jsonArray.length()];
                    birthplace = new String[jsonArray.length()];
                    birthtime = new String[jsonArray.length()];
                    agearray = new String[jsonArray.length()];
                    complexion = new String[jsonArray.length()];
                    basic_detail = new String[jsonArray.length()];
                    heightarray = new String[jsonArray.length()];
                    educationarray = new String[jsonArray.length()];
                    personalarray = new String[jsonArray.length()];
                    imgarray = new String[jsonArray.length()];

                    matrimony_id = new String[jsonArray.length()];
                    profile_for = new String[jsonArray.length()];
                    name = new String[jsonArray.length()];
                    gender = new String[jsonArray.length()];
                    sur_name =new String[jsonArray.length()];
                    date_of_birth = new String[jsonArray.length()];
                    religious_information = new String[jsonArray.length()];
                    caste1 = new String[jsonArray.length()];
                    ageheight = new String[jsonArray.length()];
                    dataa = new String[jsonArray.length()];
                    professional = new String[jsonArray.length()];
                    personal = new  String[jsonArray.length()];
                    star = new String[jsonArray.length()];
                    about_us_detail = new String[jsonArray.length()];
                    occupation = new String[jsonArray.length()];
                    education = new String[jsonArray.length()];
                    annual_income = new String[jsonArray.length()];
                    state = new String[jsonArray.length()];
                    resident = new String[jsonArray.length()];
                    srchprofileimages = new String[jsonArray.length()];
                    castearry =new String[jsonArray.length()];
                    srchprofileimages = new String[jsonArray.length()];
                    about_us_detail = new String[jsonArray.length()];
                    occupation = new String[jsonArray.length()];
                    education = new String[jsonArray.length()];
                    designation = new String[jsonArray.length()];
                    annual_income = new String[jsonArray.length()];
                    city =new String[jsonArray.length()];
                    state = new String[jsonArray.length()];
                    resident = new String[jsonArray.length()];
                    family_detail = new String[jsonArray.length()];
                    family_income = new String[jsonArray.length()];
                    family_status = new String[jsonArray.length()];
                    family_type = new String[jsonArray.length()];
                    family_value = new  String[jsonArray.length()];
                    father_name = new String[jsonArray.length()];
                    mother_name = new String[jsonArray.length()];
                    father_occupation =new String[jsonArray.length()];
                    ancestral_origin = new String[jsonArray.length()];
                    brother_name = new String[jsonArray.length()];
                    sister_name = new String[jsonArray.length()];
                    paternal_detail = new String[jsonArray.length()];
                    maternal_detail = new String[jsonArray.length()];
                    gotra4 = new String[jsonArray.length()];
                    gotra3 = new String[jsonArray.length()];
                    gotra2 =new String[jsonArray.length()];
                    gotra1 = new String[jsonArray.length()];
                    grandfather = new String[jsonArray.length()];
                    grandmother = new String[jsonArray.length()];
                    mamaji = new String[jsonArray.length()];
                    paternal_grandfather =new String[jsonArray.length()];
                    paternal_grandmother = new String[jsonArray.length()];
                    paternal_uncle = new String[jsonArray.length()];
                    paternal_patti = new String[jsonArray.length()];
                    marital_statusarray = new String[jsonArray.length()];
                    physical_status = new String[jsonArray.length()];

                /*Getting the response data one by one*/
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // As in the education parser, each object is wrapped in a one-element
                        // array, so the inner loop body runs once per profile with j equal to 0.
                        String jsonobj1 = "[" + jsonArray.getJSONObject(i) + "]";
                        JSONArray jsonarr11 = new JSONArray(jsonobj1);
                        for (int j = 0; j < jsonarr11.length(); j++) {
                            JSONObject jsonObject = jsonarr11.getJSONObject(j);
                            // The top-level sections are stored as JSON text, or "na" when null,
                            // and each one is parsed into its own object below.
                            dataa[i] = jsonObject.isNull("data") ? "na" : jsonObject.optString("data");
                            agearray[i] = jsonObject.isNull("age") ? "na" : jsonObject.optString("age");
                            basic_detail[i] = jsonObject.isNull("basic_detail") ? "na" : jsonObject.optString("basic_detail");
                            professional[i] = jsonObject.isNull("professional") ? "na" : jsonObject.optString("professional");
                            personal[i] = jsonObject.isNull("personal") ? "na" : jsonObject.optString("personal");
                            family_detail[i] = jsonObject.isNull("family_detail") ? "na" : jsonObject.optString("family_detail");
                            paternal_detail[i] = jsonObject.isNull("paternal_detail") ? "na" : jsonObject.optString("paternal_detail");
                            maternal_detail[i] = jsonObject.isNull("maternal_detail") ? "na" : jsonObject.optString("maternal_detail");
                            Log.d("personal"+i+": " ,personal[i]);
                            religious_information[i] = jsonObject.isNull("religious_information") ? "na" : jsonObject.optString("religious_information");
                            about_us_detail[i] = jsonObject.isNull("about_us_detail") ? "na" : jsonObject.optString("about_us_detail").trim();
                            srchprofileimages[i] = jsonObject.isNull("images") ? "na" : jsonObject.optString("images");

                            // A section stored as "na", or a getString call on a missing key,
                            // throws a JSONException. The outer catch then handles it, so no list
                            // is shown for the entire reply.
                            JSONObject jsonObject1 = new JSONObject(dataa[i]);
                            matrimony_id[i] = jsonObject1.getString("matrimony_id");
                            name[i] = jsonObject1.getString("name");

                            sur_name[i] = jsonObject1.getString("sur_name");
                            gender[i] = jsonObject1.getString("gender");
                            date_of_birth[i] = jsonObject1.getString("date_of_birth");
                            religion[i] = jsonObject1.getString("religion");
                            birthplace[i] = jsonObject1.getString("birth_place");
                            birthtime[i] =jsonObject1.getString("birth_time");

                            JSONObject jsonObject2 = new JSONObject(professional[i]);
                            occupation[i] = jsonObject2.isNull("occupation") ? "na" : jsonObject2.optString("occupation");
                            education[i] = jsonObject2.isNull("education") ? "na" : jsonObject2.optString("education");
                            annual_income[i] = jsonObject2.isNull("annual_income") ? "na" : jsonObject2.optString("annual_income");
                            designation[i] = jsonObject2.isNull("designation") ? "na" : jsonObject2.optString("designation");
                            Log.d("annual_income", annual_income[i]);

                            JSONObject jsonObject3 = new JSONObject(personal[i]);
                            // City and state are joined with a comma, for example
                            // "Pune,Maharashtra". A null part becomes "na", giving
                            // "na,Maharashtra".
                            state[i] = (jsonObject3.isNull("city") ? "na" : jsonObject3.optString("city"))+ "," + (jsonObject3.isNull("state") ? "na" : jsonObject3.optString("state"));
                            resident[i] = jsonObject3.isNull("resident_status") ? "na" : jsonObject3.optString("resident_status");
                            Log.d("state", state[i]);


                            JSONObject jsonObject4 = new JSONObject(religious_information[i]);
                            star[i] = jsonObject4.isNull("star") ? "na" : jsonObject4.optString("star");
                            castearry[i] = jsonObject4.isNull("caste") ? "na" : jsonObject4.optString("caste");

                            JSONObject jsonObject5 = new JSONObject(basic_detail[i]);
                            heightarray[i] = jsonObject5.getString("height");
                            // This overwrites the top-level "age" read earlier, so the age always
                            // comes from basic_detail when that section parses.
                            agearray[i] = jsonObject5.getString("age");
                            marital_statusarray[i] = jsonObject5.getString("marital_status");
                            physical_status[i] = jsonObject5.getString("physical_status");
                            complexion[i] = jsonObject5.getString("complexion");


                            JSONObject jsonObject6 = new JSONObject(family_detail[i]);
                            family_income[i] = jsonObject6.getString("family_income");
                            family_value[i] = jsonObject6.getString("family_value");
                            family_status[i] = jsonObject6.getString("family_status");
                            family_type[i] = jsonObject6.getString("family_type");
                            // family_income is read again with the same key, which gives the same
                            // value as before.
                            family_income[i] = jsonObject6.getString("family_income");
                            ancestral_origin[i] = jsonObject6.getString("ancestral_origin");
                            mother_name[i] = jsonObject6.getString("mother_name");
                            father_name[i] = jsonObject6.getString("father_name");
                            father_occupation[i] = jsonObject6.getString("father_occupation");
                            sister_name[i] = jsonObject6.getString("sister_name");
                            brother_name[i] = jsonObject6.getString("brother_name");

                            JSONObject jsonObject7 = new JSONObject(paternal_detail[i]);
                            paternal_grandfather[i] = jsonObject7.getString("grandfather");
                            paternal_grandmother[i] = jsonObject7.getString("grandmother");
                            paternal_uncle[i] = jsonObject7.getString("uncle");
                            paternal_patti[i] = jsonObject7.getString("patti");

                            JSONObject jsonObject8 = new JSONObject(maternal_detail[i]);
                            gotra4[i] = jsonObject8.getString("gotra4");
                            gotra3[i] = jsonObject8.getString("gotra3");
                            gotra2[i] = jsonObject8.getString("gotra2");
                            gotra1[i] = jsonObject8.getString("gotra1");
                            grandfather[i] = jsonObject8.getString("grandfather");
                            grandmother[i] = jsonObject8.getString("grandmother");
                            mamaji[i] = jsonObject8.getString("mamaji");
                        }
                        // Builds the summary line for each row; for example, age "27" and height
                        // "5ft 6in" give "27yrs,height5ft 6in".
                        ageheight[i] = agearray[i] + "yrs" + "," + "height" + heightarray[i];

                    }

                // The adapter receives the parallel arrays in this argument order, together with
                // imageId, which holds a single drawable.
                adapter = new quicksearchCustomList(getActivity(), state, name, imageId, matrimony_id, ageheight, castearry, education, srchprofileimages);
                advsrchlist.setAdapter(adapter);
                // The form is hidden and the result list shown only after every profile has
                // parsed.
                layoutreplacement.setVisibility(View.GONE);
                advsrchlist.setVisibility(View.VISIBLE);

                } catch (Exception e)
                {

                    // Any failure while parsing or building the list shows the no-match toast and
                    // removes the list's adapter.
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getActivity(), ("No matches found for this keyword"), Toast.LENGTH_SHORT).show();
                            advsrchlist.setAdapter(null);

                        }
                    });
                }
                // The search dialog is dismissed on both the success and the failure path of this
                // branch.
                progress.dismiss();
            }
            else
            {
                // For short replies the list's adapter is removed and the dialog closed, and the
                // form's visibility is left as it was.
                Toast.makeText(getActivity(),("No matches found for this keyword"), Toast.LENGTH_SHORT).show();
                advsrchlist.setAdapter(null);
                progress.dismiss();
            }

        }

    }
    /*list view Images*/
    Integer[] imageId = { R.drawable.mainlogo640
    };

}
