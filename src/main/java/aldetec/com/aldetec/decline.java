/*
 * Shows the current user's list of declined profiles. onCreate sets up the header, back button and
 * list, then starts getblockedlist. That task POSTs the user's matrimony id to the list endpoint
 * and reads back a JSON array. onPostExecute unpacks each array element and its nested JSON-text
 * sections into parallel String arrays indexed by row, using "na" wherever a value is null or
 * absent, then hands a subset of those arrays to declineadapter through listadapter. The header
 * text, endpoint, id parameter and toast texts are read from fields at run time rather than
 * written as literals.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class decline extends Activity {

    /**
     * The list the parsed rows are shown in. It gets an adapter only after onPostExecute parses a
     * non-empty array, so after any error or an empty reply it has no rows.
     */
    ListView declinelist;
    ImageView back_btn;
    TextView head;
    /**
     * The arrays from here down are all sized to the number of reply rows, and slot i of each one
     * describes the same profile. Each parse replaces them with new arrays instead of appending to
     * them.
     */
    String[] data;
    String[] agearray;
    String[] basicdetail;
    String[] age;
    String[] ageheight;
    String[] height;
    String[] birthplace;
    String[] annual_income;
    String[] brother_name;
    String[] city;
    String[] sister_name;
    String[] father_name;
    String[] mother_name;
    String[] ancestral_origin;
    String[] family_value;
    String[] family_type;
    String[] family_status;
    String[] family_income;
    String[] father_occupation;
    String[] gotra1;
    String[] gotra2;
    String[] gotra3;
    String[] gotra4;
    String[] grandfather;
    String[] grandmother;
    String[] mamaji;
    String[] paternal_grandfather;
    String[] paternal_grandmother;
    String[] paternal_uncle;
    String[] paternal_patti;
    String[] height_age;
    String[] marital_status;
    String[] physical_status;
    String[] heightarray;
    String[] complexion;
    String[] birthtime;
    String[] sur_name;
    String[] gender;
    String[] religious_information;
    String[] about_us_detail;
    String[] designation;
    String[] religion;
    String[] personal;
    String[] maternal_detail;
    String[] paternal_detail;
    String[] family_detail;
    String[] personalar;
    String[] date_of_birth;
    String[] education;
    String[] professional;
    String[] professionalar;
    String[] occupation;
    String[] incomingmat_id;
    String[] images;
    String[] name;
    String[] state;
    String[] resident;
    String[] caste;
    String[] star;
    /**
     * Shared by onPreExecute, which creates and shows it, and onPostExecute, which dismisses it,
     * so onPostExecute relies on onPreExecute having run first.
     */
    ProgressDialog progress;
    // blocked and Inbox show their own list on this screen: they set these before onCreate runs
    String headtext = "DECLINE", listurl = "decline/decline_list.php", idparam = "matrimony_id";
    /**
     * emptytext is toasted when the reply is a JSON array with no elements; errortext when the
     * request itself throws inside doInBackground.
     */
    String emptytext = "No Decline Profiles Present", errortext = "No Decline list present";
    /**
     * Builds the screen and starts the fetch straight away; the result arrives later on the main
     * thread and fills the list, so nothing in this method can read the row arrays yet.
     */
    @Override

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The layout is R.layout.blocked, so head, blockedlist and back_btn must exist in it,
        // otherwise findViewById returns null and the following call on that view fails.
        setContentView(R.layout.blocked);

        head=(TextView)findViewById(R.id.head);
        // headtext is read here, so whatever the field holds at this moment is what the header
        // shows.
        head.setText(headtext);



        declinelist=(ListView)findViewById(R.id.blockedlist);

        back_btn=(ImageView)findViewById(R.id.back_btn);

        // Back only finishes this activity, returning to the screen that started it.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { finish(); }
        });




        // A new task instance is made on each onCreate, because an AsyncTask can run only once; no
        // arguments are passed, and doInBackground does not read its parameters.
        new getblockedlist().execute();

        declinelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the adapter row, which equals index i in name[] because listadapter
                // passes name in the same row order the parse loop filled it; the slot holds "na"
                // when the profile had no name.
                Toast.makeText(decline.this,"You Clicked at " + name[position], Toast.LENGTH_SHORT).show();
            }
        });



    }
    /**
     * Fetches and parses the list: onPreExecute shows a blocking spinner, doInBackground performs
     * the HTTP exchange and returns the first line of the reply (or an "Exception: ..." text), and
     * onPostExecute parses that text on the main thread and installs the adapter.
     */
    class getblockedlist extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // A fresh dialog is made for each run, owned by this activity; onPostExecute dismisses
            // this same instance through the field.
            progress=new ProgressDialog(decline.this);
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Neither the back key nor a tap outside can dismiss the spinner, so it stays until
            // onPostExecute dismisses it.
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread, so it touches no views directly; its only effect on the screen
         * is the error toast posted through runOnUiThread.
         */
        @Override
        protected String doInBackground(String... args) {

            try {
                    // globalfile gets this activity as its context, and the id returned by
                    // getprofile_matrimony_id decides whose list is requested.
                    globalfile serviceget = new globalfile(decline.this);
                    String matrimony_id = serviceget.getprofile_matrimony_id();
                    // Plain string concatenation, so URL2 must already end with the separator that
                    // listurl needs, since listurl has no leading slash.
                    String profileurl = myapplication.URL2 + listurl;
                    // This local data is the form-encoded request body, not the data field; e.g.
                    // idparam "matrimony_id" and id "AB 12" give "matrimony_id=AB+12", because
                    // URLEncoder turns a space into a plus sign.
                    String data = URLEncoder.encode(idparam, "UTF-8") + "=" + URLEncoder.encode(matrimony_id, "UTF-8");

                    URL urlprofile = new URL(profileurl);
                    URLConnection conn = urlprofile.openConnection();
                    // setDoOutput(true) makes the HTTP connection send a body and so use POST; it
                    // must be set before getOutputStream is called.
                    conn.setDoOutput(true);
                    OutputStreamWriter serv = new OutputStreamWriter(conn.getOutputStream());
                    // The body is written, flushed and closed before getInputStream, because once
                    // the reply is requested the request has been sent and no more body can be
                    // added.
                    serv.write(data);
                    serv.flush();
                    serv.close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    // Only the first line of the reply is read, so the service must put the whole
                    // JSON array on one line; a multi-line reply reaches onPostExecute cut short
                    // and fails to parse there.
                    String serverreply = reader.readLine();

                    // A reply with no lines leaves sb empty and returns "", which onPostExecute
                    // treats as a server error.
                    if (serverreply != null) {
                        sb.append(serverreply);
                    }
                    reader.close();
                    Log.d("profileserverreply", sb.toString());
                    return sb.toString();

            } catch (Exception e) {
                // Any failure here (malformed URL, no network, an HTTP error raised by
                // getInputStream) posts errortext to the main thread, because a toast needs the
                // main thread's Looper.
                decline.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(decline.this, errortext, Toast.LENGTH_SHORT).show();
                    }
                });
                // This text is not JSON, so onPostExecute's JSONArray parse throws, and a generic
                // "Server Error" toast follows the errortext toast.
                return ("Exception: " + e.getMessage());
            }
        }

        /**
         * Runs on the main thread with doInBackground's return value. For each row i it reads the
         * top-level fields, parses each nested section text, and writes one value into every row
         * array, so all of them share one length and order before the adapter is built.
         */
        @Override
        protected void onPostExecute(final String userdetail) {

            // Dismissed before anything else, so the spinner goes away on each outcome: parsed
            // list, empty array, parse failure or empty reply.
            progress.dismiss();
            if(!userdetail.isEmpty()) {

                try {

                    // The reply must be a JSON array; a JSON object, an "Exception: ..." text or a
                    // truncated line makes this throw and lands in the catch below.
                    JSONArray jArray = new JSONArray(userdetail);
                    if(jArray.length()>0) {

                        // Each row array gets one slot per element; e.g. 3 elements give 3 slots
                        // in each, indexed 0 to 2 by the loop below.
                        data = new String[jArray.length()];
                        incomingmat_id = new String[jArray.length()];
                        name=new String[jArray.length()];
                        religion=new String[jArray.length()];
                        personal = new String[jArray.length()];
                        personalar = new String[jArray.length()];
                        mamaji = new String[jArray.length()];
                        grandmother = new String[jArray.length()];
                        grandfather = new String[jArray.length()];
                        images = new String[jArray.length()];
                        father_name=new String[jArray.length()];
                        mother_name=new String[jArray.length()];
                        basicdetail = new String[jArray.length()];
                        height = new String[jArray.length()];
                        ageheight=new String[jArray.length()];
                        agearray=new String[jArray.length()];
                        age = new String[jArray.length()];
                        birthplace = new String[jArray.length()];
                        birthtime=new String[jArray.length()];
                        sur_name=new String[jArray.length()];
                        gender=new String[jArray.length()];
                        gotra1 = new String[jArray.length()];
                        gotra2 = new String[jArray.length()];
                        gotra3 = new String[jArray.length()];
                        gotra4 = new String[jArray.length()];
                        date_of_birth=new String[jArray.length()];
                        religion=new String[jArray.length()];
                        education=new String[jArray.length()];
                        professional=new String[jArray.length()];
                        professionalar=new String[jArray.length()];
                        designation=new String[jArray.length()];
                        occupation = new String[jArray.length()];
                        paternal_grandfather=new String[jArray.length()];
                        paternal_grandmother=new String[jArray.length()];
                        paternal_uncle=new String[jArray.length()];
                        paternal_patti=new String[jArray.length()];
                        paternal_detail=new String[jArray.length()];
                        family_detail=new String[jArray.length()];
                        maternal_detail=new String[jArray.length()];
                        religious_information=new String[jArray.length()];
                        about_us_detail=new String[jArray.length()];
                        heightarray=new String[jArray.length()];
                        marital_status=new String[jArray.length()];
                        physical_status=new String[jArray.length()];
                        complexion=new String[jArray.length()];
                        resident=new String[jArray.length()];
                        family_value=new String[jArray.length()];
                        family_status=new String[jArray.length()];
                        family_type=new String[jArray.length()];
                        family_income=new String[jArray.length()];
                        father_occupation=new String[jArray.length()];
                        brother_name=new String[jArray.length()];
                        sister_name=new String[jArray.length()];
                        ancestral_origin=new String[jArray.length()];
                        city=new String[jArray.length()];
                        annual_income=new String[jArray.length()];


                        caste=new String[jArray.length()];
                        star=new String[jArray.length()];
                        state=new String[jArray.length()];
                        height_age=new String[jArray.length()];






                        // One pass per profile. getString on a missing "data", "age", "personal"
                        // or "images" key throws and abandons the whole list, while the isNull
                        // checks turn absent or null optional keys into "na".
                        for (int i = 0; i < jArray.length(); i++) {

                            JSONObject test = jArray.getJSONObject(i); //json object conversion
                            // Element i is serialised again and wrapped in brackets, so ar is a
                            // one-element array and the inner loop runs exactly once, with c equal
                            // to element i.
                            String json = "[" + test + "]";
                            JSONArray ar = new JSONArray(json);
                            Log.d("fr2", json);
                            for (int j = 0; j < ar.length(); j++) {
                                JSONObject c = ar.getJSONObject(j);
                                // data holds the profile's core fields as JSON text, parsed again
                                // below into fr. The top-level age goes to agearray, and that is
                                // the age height_age shows, not the age from basic_detail.
                                data[i] = c.getString("data");
                                agearray[i]= c.getString("age");

                                // Each nested section is kept as JSON text, or as "na" when the
                                // key is absent or null. Later, "na" is tested with
                                // equalsIgnoreCase before a section is parsed, so a section whose
                                // text is exactly "na" in any case is also treated as missing.
                                if(c.isNull("basic_detail")){
                                    basicdetail[i] = "na";
                                }else{
                                    basicdetail[i] = c.optString("basic_detail");
                                }

                                if(c.isNull("paternal_detail")){
                                    paternal_detail[i] = "na";
                                }else{
                                    paternal_detail[i] = c.optString("paternal_detail");
                                }

                                if(c.isNull("family_detail")){
                                    family_detail[i]= "na";
                                }else{
                                    family_detail[i] = c.optString("family_detail");
                                }

                                if(c.isNull("maternal_detail")){
                                    maternal_detail[i] = "na";
                                }else{
                                    maternal_detail[i] = c.optString("maternal_detail");
                                }

                                if(c.isNull("professional")){
                                    professional[i] = "na";
                                }else{
                                    professional[i] = c.optString("professional");
                                }

                                if(c.isNull("religious_information")){
                                    religious_information[i] = "na";
                                }else{
                                    religious_information[i] = c.optString("religious_information");
                                }

                                if(c.isNull("about_us_detail")){
                                    about_us_detail[i] = "na";
                                }else{
                                    about_us_detail[i] = c.optString("about_us_detail");
                                }

                                // personal and images are required keys, and a missing one throws.
                                // personal is later compared with equals, so only lowercase "na"
                                // skips parsing it.
                                personal[i] = c.getString("personal");

                                // images is stored exactly as received and only passed on to the
                                // adapter; nothing here parses it.
                                images[i] = c.getString("images");


                                Log.d("dataarray" + i + ": ", data[i]);

                                // fr is the parsed data object. Each of its fields is copied into
                                // its array or replaced by "na", so these slots never hold null
                                // for later readers.
                                JSONObject fr = new JSONObject(data[i]);
                                // The listed profile's matrimony_id from data goes into
                                // incomingmat_id, which the adapter receives.
                                if(fr.isNull("matrimony_id")){
                                    incomingmat_id[i] = "na";
                                }else{
                                    incomingmat_id[i] = fr.optString("matrimony_id");
                                }


                                if(fr.isNull("name")){
                                    name[i] = "na";
                                }else {
                                    name[i] = fr.optString("name");
                                }

                                if(fr.isNull("birth_place")){
                                    birthplace[i] = "na";
                                }else{
                                    birthplace[i] = fr.optString("birth_place");
                                }


                                if(fr.isNull("birth_time")){
                                    birthtime[i] = "na";
                                }else{
                                    birthtime[i] = fr.optString("birth_time");
                                }

                                if(fr.isNull("sur_name")){
                                    sur_name[i] = "na";

                                }else{
                                    sur_name[i] = fr.optString("sur_name");
                                }


                                if(fr.isNull("gender")){
                                    gender[i] = "na";

                                }else{
                                    gender[i] = fr.optString("gender");
                                }
                                if(fr.isNull("date_of_birth")){
                                    date_of_birth[i] = "na";

                                }else{
                                    date_of_birth[i] = fr.optString("date_of_birth");
                                }

                                if(fr.isNull("religion")){
                                    religion[i] = "na";

                                }else{
                                    religion[i] = fr.optString("religion");

                                }
                                Log.d("religion",religion[i]);



                                // With no basic_detail, its five derived fields are set to "na"
                                // without parsing; otherwise the text is parsed into fr1 and each
                                // field is checked with isNull.
                                if(basicdetail[i].equalsIgnoreCase("na")){
                                    age[i] = "na";
                                    marital_status[i] = "na";
                                    physical_status[i]= "na";
                                    heightarray[i] = "na";
                                    complexion[i] = "na";
                                }else{
                                    // This constructor, like the ones for the other sections
                                    // below, throws if the stored text is not a JSON object, which
                                    // abandons the whole list through the outer catch.
                                    JSONObject fr1 = new JSONObject(basicdetail[i]);


                                    if(fr1.isNull("age")){
                                        age[i] = "na";

                                    }else{
                                        age[i] = fr1.optString("age");
                                    }

                                    if(fr1.isNull("marital_status")){
                                        marital_status[i] = "na";

                                    }else{
                                        marital_status[i] = fr1.optString("marital_status");
                                    }

                                    if(fr1.isNull("physical_status")){
                                        physical_status[i] = "na";

                                    }else{
                                        physical_status[i] = fr1.optString("physical_status");
                                    }


                                    if(fr1.isNull("height")){
                                        heightarray[i] = "na";

                                    }else{
                                        heightarray[i] = fr1.optString("height");
                                    }


                                    if(fr1.isNull("complexion")){
                                        complexion[i] = "na";

                                    }else{
                                        complexion[i] = fr1.optString("complexion");
                                    }






                                }

                                // Joins the top-level age with the height from basic_detail; e.g.
                                // age "27" and height "5.6" give "27 year's ,Height 5.6", and with
                                // no basic_detail the result is "27 year's ,Height na".
                                height_age[i]=agearray[i]+ " "+"year's" +" ," +"Height " +heightarray[i];

                                // The paternal section fills four arrays, and a missing section
                                // sets all four to "na". Its grandfather and grandmother keys go
                                // to the paternal_ arrays, kept apart from the maternal
                                // grandfather and grandmother filled below.
                                if(paternal_detail[i].equalsIgnoreCase("na")){
                                    paternal_grandfather[i] = "na";

                                    paternal_grandmother[i] = "na";

                                    paternal_uncle[i] = "na";

                                    paternal_patti[i] = "na";
                                }else{
                                    JSONObject fr2 = new JSONObject(paternal_detail[i]);









                                    if(fr2.isNull("grandfather")){
                                        paternal_grandfather[i] = "na";

                                    }else{
                                        paternal_grandfather[i] = fr2.optString("grandfather");
                                    }

                                    if(fr2.isNull("grandmother")){
                                        paternal_grandmother[i] = "na";

                                    }else{
                                        paternal_grandmother[i] = fr2.optString("grandmother");
                                    }

                                    if(fr2.isNull("uncle")){
                                        paternal_uncle[i] = "na";

                                    }else{
                                        paternal_uncle[i] = fr2.optString("uncle");
                                    }

                                    if(fr2.isNull("patti")){
                                        paternal_patti[i] = "na";

                                    }else{
                                        paternal_patti[i] = fr2.optString("patti");
                                    }


                                }


                                // The maternal section's grandfather, grandmother, mamaji and
                                // gotra1 to gotra4 keys fill seven arrays; a missing section sets
                                // all seven to "na".
                                if(maternal_detail[i].equalsIgnoreCase("na")){
                                    gotra4[i] = "na";

                                    gotra3[i] = "na";

                                    gotra2[i] = "na";

                                    gotra1[i] = "na";
                                    grandfather[i] = "na";
                                    grandmother[i] = "na";
                                    mamaji[i] = "na";
                                }else{
                                    JSONObject fr3 = new JSONObject(maternal_detail[i]);


                                    if(fr3.isNull("grandfather")){
                                        grandfather[i] = "na";

                                    }else{
                                        grandfather[i] = fr3.optString("grandfather");
                                    }

                                    if(fr3.isNull("grandmother")){
                                        grandmother[i] = "na";

                                    }else{
                                        grandmother[i] = fr3.optString("grandmother");
                                    }

                                    if(fr3.isNull("mamaji")){
                                        mamaji[i] = "na";

                                    }else{
                                        mamaji[i] = fr3.optString("mamaji");
                                    }



                                    if(fr3.isNull("gotra1")){
                                        gotra1[i] = "na";

                                    }else{
                                        gotra1[i] = fr3.optString("gotra1");
                                    }

                                    if(fr3.isNull("gotra2")){
                                        gotra2[i] = "na";

                                    }else{
                                        gotra2[i] = fr3.optString("gotra2");
                                    }

                                    if(fr3.isNull("gotra3")){
                                        gotra3[i] = "na";

                                    }else{
                                        gotra3[i] = fr3.optString("gotra3");
                                    }

                                    if(fr3.isNull("gotra4")){
                                        gotra4[i] = "na";

                                    }else{
                                        gotra4[i] = fr3.optString("gotra4");
                                    }


                                }

                                // The family section fills ten arrays from keys of the same names,
                                // and a missing section sets all ten to "na".
                                if(family_detail[i].equalsIgnoreCase("na")){
                                    family_value[i] ="na";
                                    ancestral_origin[i] ="na";
                                    family_type[i] ="na";
                                    family_status[i] ="na";
                                    father_name[i] ="na";
                                    mother_name[i] ="na";
                                    family_income[i] ="na";
                                    father_occupation[i] ="na";
                                    brother_name[i] ="na";
                                    sister_name[i] ="na";

                                }else{

                                    JSONObject fr4 = new JSONObject(family_detail[i]);


                                    if(fr4.isNull("family_value")){
                                        family_value[i] = "na";

                                    }else{
                                        family_value[i] = fr4.optString("family_value");
                                    }

                                    if(fr4.isNull("ancestral_origin")){
                                        ancestral_origin[i] = "na";

                                    }else{
                                        ancestral_origin[i] = fr4.optString("ancestral_origin");
                                    }

                                    if(fr4.isNull("family_type")){
                                        family_type[i] = "na";

                                    }else{
                                        family_type[i] = fr4.optString("family_type");
                                    }

                                    if(fr4.isNull("family_status")){
                                        family_status[i] = "na";

                                    }else{
                                        family_status[i] = fr4.optString("family_status");
                                    }

                                    if(fr4.isNull("father_name")){
                                        father_name[i] = "na";

                                    }else{
                                        father_name[i] = fr4.optString("father_name");
                                    }

                                    if(fr4.isNull("mother_name")){
                                        mother_name[i] = "na";

                                    }else{
                                        mother_name[i] = fr4.optString("mother_name");
                                    }

                                    if(fr4.isNull("family_income")){
                                        family_income[i] = "na";

                                    }else{
                                        family_income[i] = fr4.optString("family_income");
                                    }

                                    if(fr4.isNull("father_occupation")){
                                        father_occupation[i] = "na";

                                    }else{
                                        father_occupation[i] = fr4.optString("father_occupation");
                                    }


                                    if(fr4.isNull("brother_name")){
                                        brother_name[i] = "na";

                                    }else{
                                        brother_name[i] = fr4.optString("brother_name");
                                    }

                                    if(fr4.isNull("sister_name")){
                                        sister_name[i] = "na";

                                    }else{
                                        sister_name[i] = fr4.optString("sister_name");
                                    }



                                }






                                // The professional section fills occupation, education,
                                // annual_income and designation; a missing section sets all four
                                // to "na".
                                if(professional[i].equalsIgnoreCase("na")){

                                   occupation[i] = "na";
                                   education[i] = "na";
                                   annual_income[i]= "na";
                                   designation[i] = "na";

                                    Log.d("annual_income", annual_income[i]);

                                }else{
                                    // isNull is true both for an absent key and for an explicit
                                    // JSON null, so either case gives "na".
                                    JSONObject educationdetail = new JSONObject(professional[i]);
                                    if(educationdetail.isNull("occupation")){
                                        occupation[i] = "na";

                                    }else{
                                        occupation[i] = educationdetail.optString("occupation");
                                    }

                                    if(educationdetail.isNull("education")){
                                        education[i] = "na";

                                    }else{
                                        education[i] = educationdetail.optString("education");
                                    }


                                    if(educationdetail.isNull("annual_income")){
                                        annual_income[i] = "na";

                                    }else{
                                        annual_income[i] = educationdetail.optString("annual_income");
                                    }

                                    if(educationdetail.isNull("designation")){
                                        designation[i] = "na";

                                    }else{
                                        designation[i] = educationdetail.optString("designation");
                                    }


                                    Log.d("annual_income", annual_income[i]);




                                }


                                // Unlike the other sections, personal is not copied field by
                                // field: city, state and country are folded into one state[]
                                // string for display, and only resident_status gets its own array.
                                if(!personal[i].equals("na")){
                                    JSONObject fr5 = new JSONObject(personal[i]);

                                    String cityname;
                                    if(fr5.isNull("city")){
                                        cityname = "na";

                                    }else {
                                        cityname = fr5.optString("city");
                                    }


                                    // the country is only appended when a state is present
                                    String statename;
                                    // statename ends up as "na" or as "<state>,<country>", where
                                    // the country part may itself be "na"; e.g. state "Goa" with a
                                    // null country gives "Goa,na".
                                    if(fr5.isNull("state")){
                                        statename = "na";

                                    }else{
                                        statename = fr5.optString("state") + ",";
                                        if(fr5.isNull("country")){
                                            statename += "na";

                                        }else {
                                            statename += fr5.optString("country");
                                        }
                                    }

                                    // e.g. city "Pune", state "Maharashtra" and country "India"
                                    // give "Pune,Maharashtra,India"; a null state gives "Pune,na",
                                    // and a null city with the same state and country gives
                                    // "na,Maharashtra,India".
                                    state[i] = cityname + "," + statename;

                                    Log.d("state " + i, state[i]);



                                    // resident_status is read only from the personal section; null
                                    // or absent gives "na".
                                    if(fr5.isNull("resident_status")){
                                        resident[i] = "na";

                                    }else {
                                        resident[i] = fr5.optString("resident_status");
                                    }

                                }else{



                                    // With no personal section, state and resident become "na".
                                    // city[] is written only in this branch, because the parsed
                                    // branch puts the city into state[] instead.
                                    city[i] = "na";
                                    state[i] = "na";
                                    resident[i] = "na";

                                    Log.d("city",city[i]);
                                }



                                // The religious section fills star and caste; a missing section
                                // sets both to "na".
                                if(religious_information[i].equalsIgnoreCase("na")){
                                    star[i] ="na";
                                    caste[i] ="na";

                                }else{

                                    JSONObject fr6 = new JSONObject(religious_information[i]);
                                    if(fr6.isNull("star")){
                                        star[i] = "na";

                                    }else{
                                        star[i] = fr6.optString("star");
                                    }

                                    if(fr6.isNull("caste")){
                                        caste[i] = "na";

                                    }else{
                                        caste[i] = fr6.optString("caste");
                                    }


                                }


                            }
                        }//outer for
                        // The adapter is installed only after every row has parsed, so an
                        // exception on any row leaves the list with no rows rather than a partly
                        // filled one.
                        declinelist.setAdapter(listadapter());




                    }else{
                        // A valid but empty array, "[]", ends here with emptytext and no adapter.
                        Toast.makeText(decline.this, emptytext, Toast.LENGTH_SHORT).show();
                    }
                }//try close
                catch (Exception e) {
                    // Any JSON or parsing failure in the block above lands here. This code already
                    // runs on the main thread, and the stack trace goes to the log.
                    decline.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(decline.this,"Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                        }
                    });
                    e.printStackTrace();

                }

            }else{

                // Reached when doInBackground returned "", meaning the server's reply had no first
                // line.
                Toast.makeText(decline.this,"Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
            }
        }// post execute close
    }

    /**
     * The adapter over the parsed arrays. Inbox shows the same arrays through inboxlistadapter.
     */
    ArrayAdapter<String> listadapter() {
        // Passes seven parsed arrays in row order (images, name, incomingmat_id, height_age,
        // caste, state, education), so the adapter's row i matches index i of each. It must only
        // be called after onPostExecute has filled them.
        return new declineadapter(decline.this,images,name,incomingmat_id,height_age,caste,state,education);
    }
}
