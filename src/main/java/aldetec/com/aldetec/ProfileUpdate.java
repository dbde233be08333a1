/*
 * Shows a form of a member's family, paternal, maternal and dosh details, fills it from the
 * server, and posts the edited values back. onCreate binds the widgets, reads the matrimony id and
 * stored dosh value from globalfile, sets up the dosh spinner and starts getDatafromServer. That
 * task posts the id to moreinfo.php and parses a JSON array whose entries carry nested JSON
 * strings, using "na" for anything absent, then writes the results into the fields. Submit checks
 * that each field is non-empty and runs SendDataToServer, which form-encodes every field plus the
 * recorded spinner choice to updateextraprofile.php. On any status other than "failure" it opens
 * myaccountmyprofile. Both tasks share the progress field and the matrimony id in mat.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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

public class ProfileUpdate extends Activity {

    /**
     * Form inputs. getDatafromServer.onPostExecute writes to them, and both the submit validation
     * and SendDataToServer read them back.
     */
    EditText uncle,patti,mama,nana,nani,dada,dadi,fathername,mothername,familyincome,fatheroccupation,brothername,sistername,gotra1,gotra2,gotra3,gotra4;
/**
 * FEED_URL is set in onCreate before the load task starts. mat holds the matrimony id from
 * globalfile, and both tasks send it as "matrimony_id".
 */
String FEED_URL = "",mat="";
    /**
     * Written only by the spinner's selection listener. SendDataToServer sends it as the "dosh"
     * value.
     */
    String reqdosh;
    /**
     * The f-prefixed strings hold the parsed family_detail values, each set to "na" when the key
     * is missing or JSON null.
     */
    String TAG = "ProfileUpdate", fname,mname,fincome,ffamily_income,ffathername,fsister_name,fmothername,fbrothername,ffather_occupation;

    TextView      title;
    /**
     * Shared by both tasks. Each onPreExecute replaces it with a new dialog, and the matching
     * onPostExecute dismisses it.
     */
    ProgressDialog progress;
    ImageView  back;
    /**
     * Targets for the parsed paternal, maternal and religious values. Each parse pass overwrites
     * them, and onPostExecute copies them into the EditTexts.
     */
    String     foccupation,paternal_uncle, paternal_patti, grandfather,grandmother,paternal_grandfather,paternal_grandmother,mamaji,sisname,broname,unclename,dadaname,dadiname,nananame,naniname,mmamaji,mgotra1,mgotra2,mgotra3,mgotra4,
                g1,g2,g3,g4, patti_area, havingdosh;
    /**
     * The four arrays are sized to the response array's length. Each slot keeps the raw nested
     * JSON string, or "na", for that element.
     */
    String  []paternal_detail;
    String  [] maternal_detail;
    String  []family_detail;
    String  []religious_info;

    Button submit;
   Spinner dosh;
    ArrayAdapter<String> dosha_spinneradapter;
    String []dosha={
            "No",
            "Yes",
            "NA"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or each lookup returns null.
        setContentView(R.layout.updateprofile);
        title=(TextView)findViewById(R.id.title);
        back=(ImageView)findViewById(R.id.back_btn);
        dada=(EditText)findViewById(R.id.pgrandfather);
        dadi=(EditText)findViewById(R.id.pgrandmother);
        uncle=(EditText)findViewById(R.id.uncle);
        patti=(EditText)findViewById(R.id.patti);
        nani=(EditText)findViewById(R.id.grandmother);
        nana=(EditText)findViewById(R.id.grandfather);
        mama=(EditText)findViewById(R.id.mamaji);
        gotra1=(EditText)findViewById(R.id.gotra1);
        gotra2=(EditText)findViewById(R.id.gotra2);
        gotra3=(EditText)findViewById(R.id.gotra3);
        gotra4=(EditText)findViewById(R.id.gotra4);
        fathername=(EditText)findViewById(R.id.fathername);
        mothername=(EditText)findViewById(R.id.mothername);
        familyincome=(EditText)findViewById(R.id.familyincome);
        fatheroccupation=(EditText)findViewById(R.id.fatheroccupation);
        brothername=(EditText)findViewById(R.id.brothername);
        submit=(Button)findViewById(R.id.submit);
        sistername=(EditText)findViewById(R.id.sistername);
        dosh=(Spinner)findViewById(R.id.dosh_spinner);


        fathername.getText().toString().trim();
        mama.getText().toString().trim();
        mothername.getText().toString().trim();
        familyincome.getText().toString().trim();
        fatheroccupation.getText().toString().trim();
        brothername.getText().toString().trim();
        sistername.getText().toString().trim();
        patti.getText().toString().trim();
        uncle.getText().toString().trim();
        dadi.getText().toString().trim();
        dada.getText().toString().trim();
        gotra1.getText().toString().trim();
        nana.getText().toString().trim();
        nani.getText().toString().trim();
        gotra2.getText().toString().trim();
        gotra3.getText().toString().trim();
        gotra4.getText().toString().trim();


        // globalfile supplies the matrimony id sent to both endpoints and the locally stored dosh
        // value used for the first spinner selection.
        globalfile g = new globalfile(ProfileUpdate.this);
        mat=g.getprofile_matrimony_id();


        // Entries come from the R.array.dosha resource, shown through the custom row layout.
        // getPosition matches a value by exact equality against these entries.
        dosha_spinneradapter = new ArrayAdapter<String>(this, R.layout.registration_customspinner,
                getResources().getStringArray(R.array.dosha));
        dosha_spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dosh.setAdapter(dosha_spinneradapter);
        // Preselects the locally stored dosh value. Once the server response is parsed,
        // onPostExecute replaces this selection with the server's value.
        int spinnerPosition5 = dosha_spinneradapter.getPosition(g.getmydoshinfo());
        dosh.setSelection(spinnerPosition5);

        // The launching intent must carry extras with a "control" string. Any value containing
        // "reg" switches the title to the last-step wording, and any other value keeps the
        // layout's title.
        Bundle bundle=getIntent().getExtras();
        String controll=bundle.getString("control");
        if(controll.contains("reg"))
        {
            title.setText("Last step to continue");
        }

        Log.d("MYDOSH", g.getmydoshinfo());

        // Keeps reqdosh in step with the visible choice, which is what gets submitted.
        // getChildAt(0) is the spinner's displayed row, whose text is forced black on each
        // callback.
        dosh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                reqdosh=parent.getItemAtPosition(position).toString();
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
            }
        });

        // The URL ends with "?" but no query is appended. The id travels in the POST body instead.
        FEED_URL =  myapplication.URL2+"moreinfo.php?";
        // Started after the adapter is built, because onPostExecute reuses dosha_spinneradapter to
        // reselect the server's dosh value.
        new getDatafromServer().execute();

        back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Finishing before starting the profile screen takes this form off the back stack,
                // so Back from the profile does not return here.
                Intent view_profile=new Intent(ProfileUpdate.this,myaccountmyprofile.class);
                finish();
                startActivity(view_profile);
            }
        });


        // Checks run in order, and the first empty field shows its toast and stops the chain. For
        // example, father "Ram" with an empty mama field shows "Mama field is required" and sends
        // nothing. Only raw text is tested, so a value of spaces passes. The upload starts only
        // when every check passes.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(fathername.getText().toString().isEmpty()){
                    Toast.makeText(ProfileUpdate.this, "Father Name is required", Toast.LENGTH_SHORT).show();

                }
                else if(mama.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "Mama field is required", Toast.LENGTH_SHORT).show();

            }
                else if(mothername.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "Mother Name is required", Toast.LENGTH_SHORT).show();

            }
                else if(familyincome.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "Family Income is required", Toast.LENGTH_SHORT).show();

            }

                else if(fatheroccupation.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "Father Occupation Name is required", Toast.LENGTH_SHORT).show();

            }
                else if(brothername.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "Brother Name Name is required", Toast.LENGTH_SHORT).show();

            }
                else if(sistername.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "Sister Name Name is required", Toast.LENGTH_SHORT).show();

            }
                else if(mothername.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "Mother Name is required", Toast.LENGTH_SHORT).show();

            }
                else if(patti.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "Patti is required", Toast.LENGTH_SHORT).show();

            }
                else if(uncle.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "Uncle Name is required", Toast.LENGTH_SHORT).show();

            }
                else if(dadi.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "Dadi Name is required", Toast.LENGTH_SHORT).show();

            }
                else if(dada.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "Dada Name is required", Toast.LENGTH_SHORT).show();

            }

                else if(nana.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "Nana Name is required", Toast.LENGTH_SHORT).show();

            }
                else if(nani.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "Nani Name is required", Toast.LENGTH_SHORT).show();

            }
                else if(gotra1.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "gotra1 Name is required", Toast.LENGTH_SHORT).show();

            }

                else if(gotra2.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "gotra2 Name is required", Toast.LENGTH_SHORT).show();

            }
                else if(gotra3.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "gotra3 Name is required", Toast.LENGTH_SHORT).show();

            }

                else if(gotra4.getText().toString().isEmpty()){
                Toast.makeText(ProfileUpdate.this, "gotra4 Name is required", Toast.LENGTH_SHORT).show();

            }



            else{

                // A new task object is created on each tap because an AsyncTask instance can be
                // executed only once.
                new SendDataToServer().execute();


            }

            }
        });

    }


    @Override
    public void onBackPressed() {
        // Asks before leaving. The "no" button has no listener and only closes the dialog, while
        // "yes" calls the Activity default, which finishes this screen.
        new AlertDialog.Builder(this)
                .setTitle("Exit?")
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("Really want to exit?")

                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProfileUpdate.super.onBackPressed();
                    }
                }).create().show();
    }


    /**
     * Loads the saved details. It must run on the UI thread because its onPreExecute and
     * onPostExecute touch views.
     */
    class getDatafromServer extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // The dialog is non-cancelable, so the user cannot interact with the form until
            // onPostExecute dismisses it.
            progress = new ProgressDialog(ProfileUpdate.this);
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
                progress.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                // Setting doOutput and writing a body makes the HTTP connection send a POST. For
                // example, mat "M12" yields the body "matrimony_id=M12".
                String data = "";
                // Defined URL  where to send data
                URL url = new URL(FEED_URL);
                data += URLEncoder.encode("matrimony_id", "UTF-8") + "=" + URLEncoder.encode(mat, "UTF-8");

                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                // Data send to server
                wr.write(data);
                wr.flush();
                // The request goes out when getInputStream is called after the body is written. A
                // failed connect or an HTTP error status throws into the catch below.
                wr.close();
                Log.d("Gender:", data);

                // Get the server response

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // Rebuilds the body line by line with "\n" after each, so the returned text always
                // ends in a newline when the body is non-empty.
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line + "\n");
                }


                reader.close();
                String  text= sb.toString();
                Log.d("jsonn",text);
                return text;
            } catch (Exception e) {
                // doInBackground runs off the UI thread, so the toast is posted through
                // runOnUiThread. Returning null then makes onPostExecute skip parsing.
                runOnUiThread(new Runnable()
                {
                    public void run() {
                        Toast.makeText(ProfileUpdate.this, "Server Error", Toast.LENGTH_SHORT).show();
                    }
                });
                return null;

            }
        }


        @Override
        protected void onPostExecute(String Result) {

            // Dismissed before parsing, so the dialog closes even when parsing fails.
            progress.dismiss();

            // Null (after an error), empty text and bodies of five characters or fewer are ignored
            // silently. For example, "[]\n" has length 3, so the fields keep whatever they held
            // before.
            if (Result != null && !Result.isEmpty() && Result.length()>5) {
                    try {

                        // Expects a JSON array of objects, each of which may hold the four keys
                        // read below. Those values are themselves JSON text stored as strings.
                        JSONArray array = new JSONArray(Result);
                        family_detail = new String[array.length()];
                        paternal_detail=  new String[array.length()];
                        maternal_detail=  new String[array.length()];
                        religious_info=  new String[array.length()];

                        for (int i = 0; i < array.length(); i++) {

                            Object name_array = array.getJSONObject(i);

                        // Wraps the single object in brackets and parses it back as an array, so
                        // the inner loop runs exactly once per outer element.
                        JSONArray array1 = new JSONArray("["+name_array+"]");

                            for (int j = 0; j < array1.length(); j++)
                            {
                                JSONObject jsonObject = array1.getJSONObject(j);

                                // isNull is true for a missing key or JSON null, and either case
                                // becomes "na". Otherwise optString returns the nested JSON text.
                                paternal_detail[i]=(jsonObject.isNull("paternal_detail")?"na":jsonObject.optString("paternal_detail"));

                                maternal_detail[i]=(jsonObject.isNull("maternal_detail")?"na":jsonObject.optString("maternal_detail"));

                                family_detail[i]=jsonObject.isNull("family_detail")?"na":jsonObject.optString("family_detail");

                                 religious_info[i]=jsonObject.isNull("religious_info")?"na":jsonObject.optString("religious_info");


                                // A value of "na" in any letter case skips parsing and blanks the
                                // family strings to "na". Anything else must parse as a JSON
                                // object, or the exception lands in the catch at the end.
                                if(family_detail[i].equalsIgnoreCase("na"))
                                {


                                    ffathername="na";
                                    ffamily_income="na";
                                    fmothername="na";
                                    ffather_occupation="na";
                                    fbrothername="na";
                                    fsister_name="na";
                                }
                                else
                                {
                                    // Reads six keys, each defaulting to "na" when it is absent or
                                    // null.
                                    JSONObject family_info_object = new JSONObject(family_detail[i]);

                                    ffathername   =   family_info_object.isNull("father_name")?"na":family_info_object.optString("father_name");
                                    ffamily_income = family_info_object.isNull("family_income")?"na":family_info_object.optString("family_income");
                                    fmothername  =  family_info_object.isNull("mother_name")?"na":family_info_object.optString("mother_name");
                                    ffather_occupation   =  family_info_object.isNull("father_occupation")?"na":family_info_object.optString("father_occupation");
                                    fbrothername = family_info_object.isNull("brother_name")?"na":family_info_object.optString("brother_name");
                                    fsister_name =  family_info_object.isNull("sister_name")?"na":family_info_object.optString("sister_name");

                                }


                                // Paternal data uses the same key names, grandfather and
                                // grandmother, as maternal data, but comes from a separate nested
                                // object.
                                if(paternal_detail[i].equalsIgnoreCase("na"))
                                {
                                    paternal_grandfather="na";
                                    paternal_grandmother="na";
                                    paternal_uncle="na";
                                    paternal_patti="na";
                                }
                                else {

                                    JSONObject paternal_info = new JSONObject(paternal_detail[i]);
                                    paternal_grandfather   =  paternal_info.isNull("grandfather")?"na":paternal_info.optString("grandfather");
                                    paternal_grandmother =  paternal_info.isNull("grandmother")?"na":paternal_info.optString("grandmother");
                                    paternal_uncle  =  paternal_info.isNull("uncle")?"na":paternal_info.optString("uncle");
                                    paternal_patti   =  paternal_info.isNull("patti")?"na":paternal_info.optString("patti");

                                }

                                // Without maternal data, all four gotra values, both grandparents
                                // and mamaji fall back to "na".
                                if(maternal_detail[i].equalsIgnoreCase("na"))
                                {

                                    mgotra4 = "na";
                                    mgotra3 = "na";
                                    mgotra2 = "na";
                                    mgotra1 = "na";

                                    grandfather="na";
                                    grandmother="na";
                                    mmamaji="na";


                                }
                                else {

                                    JSONObject maternal_info = new JSONObject(maternal_detail[i]);
                                    grandfather   =  maternal_info.isNull("grandfather")?"na":maternal_info.optString("grandfather");
                                    grandmother =  maternal_info.isNull("grandmother")?"na":maternal_info.optString("grandmother");
                                    mmamaji  =  maternal_info.isNull("mamaji")?"na":maternal_info.optString("mamaji");
                                    mgotra1   =  maternal_info.isNull("gotra1")?"na":maternal_info.optString("gotra1");
                                    mgotra2   =  maternal_info.isNull("gotra2")?"na":maternal_info.optString("gotra2");
                                    mgotra3   =  maternal_info.isNull("gotra3")?"na":maternal_info.optString("gotra3");
                                    mgotra4   =  maternal_info.isNull("gotra4")?"na":maternal_info.optString("gotra4");

                                }

                                // havingdosh is later matched against the adapter entries by exact
                                // equality when the spinner is reselected.
                                if(religious_info[i].equalsIgnoreCase("na"))
                                {
                                    havingdosh="Na";
                                }
                                else {
                                    JSONObject religious = new JSONObject(religious_info[i]);
                                    havingdosh   =  religious.isNull("dosh")?"na":religious.optString("dosh");
                                }
                            }
                        }

                        // Runs after the loop, so with several array elements the fields show only
                        // the last element's values, since each pass overwrites the shared
                        // strings.
                        dada       .setText(paternal_grandfather);
                        dadi         .setText(paternal_grandmother);
                        uncle      .setText(paternal_uncle);
                        patti         .setText(paternal_patti);

                        nani     .setText(grandmother);
                        nana  .setText(grandfather);

                        mama       .setText(mmamaji);
                        gotra4      .setText(mgotra4);
                        gotra3      .setText(mgotra3);
                        gotra2      .setText(mgotra2);
                        gotra1      .setText(mgotra1);

                        fathername   .setText(ffathername);
                        mothername     .setText(fmothername);
                        familyincome     .setText(ffamily_income);
                        fatheroccupation      .setText(ffather_occupation);
                        brothername      .setText(fbrothername);
                        sistername      .setText(fsister_name);
                        // Setting the adapter again and then selecting the parsed dosh value
                        // replaces the selection made in onCreate.
                        dosh.setAdapter(dosha_spinneradapter);
                        int spinnerpos = dosha_spinneradapter.getPosition(havingdosh);
                        dosh.setSelection(spinnerpos);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ProfileUpdate.this, "Server Error", Toast.LENGTH_SHORT).show();

                    }

                }



        }

    }

    /**
     * Uploads the form. It reads the EditTexts from its background thread and returns either the
     * server body or an "Exception: " string, never null.
     */
    class SendDataToServer extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            // Unlike the load dialog, this one keeps the default cancelable setting.
            progress = new ProgressDialog(ProfileUpdate.this);
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.show();
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            try {

                // Builds an application/x-www-form-urlencoded body with each key and value encoded
                // as UTF-8. For example, father "Ram Lal" becomes "father_name=Ram+Lal".
                String data = "";
                String Text_url=myapplication.URL2 + "updateextraprofile.php";

                // Defined URL  where to send data
                URL url = new URL(Text_url);

                data += URLEncoder.encode("father_name", "UTF-8") + "=" + URLEncoder.encode(fathername.getText().toString(), "UTF-8");
                // The matrimony id identifies which record the server updates.
                data += "&" + URLEncoder.encode("matrimony_id", "UTF-8") + "=" + URLEncoder.encode(mat, "UTF-8");
                data += "&" + URLEncoder.encode("mother_name", "UTF-8") + "=" + URLEncoder.encode(mothername.getText().toString(), "UTF-8");
                data += "&" + URLEncoder.encode("father_occupation", "UTF-8") + "=" + URLEncoder.encode(fatheroccupation.getText().toString(), "UTF-8");
                data += "&" + URLEncoder.encode("family_income", "UTF-8") + "=" + URLEncoder.encode(familyincome.getText().toString(), "UTF-8");
                data += "&" + URLEncoder.encode("brother_name", "UTF-8") + "=" + URLEncoder.encode(brothername.getText().toString(), "UTF-8");
                data += "&" + URLEncoder.encode("sister_name", "UTF-8") + "=" + URLEncoder.encode(sistername.getText().toString(), "UTF-8");

                // Server keys differ from widget names. Paternal grandparents go as pgrandfather
                // and pgrandmother, from dada and dadi.
                data += "&" + URLEncoder.encode("pgrandfather", "UTF-8") + "=" + URLEncoder.encode(dada.getText().toString(), "UTF-8");
                data += "&" + URLEncoder.encode("pgrandmother", "UTF-8") + "=" + URLEncoder.encode(dadi.getText().toString(), "UTF-8");
                data += "&" + URLEncoder.encode("uncle", "UTF-8") + "=" + URLEncoder.encode(uncle.getText().toString(), "UTF-8");
                data += "&" + URLEncoder.encode("patti", "UTF-8") + "=" + URLEncoder.encode(patti.getText().toString(), "UTF-8");


                // Maternal grandparents go under the plain grandmother and grandfather keys, taken
                // from nani and nana.
                data += "&" + URLEncoder.encode("grandmother", "UTF-8") + "=" + URLEncoder.encode(nani.getText().toString(), "UTF-8");
                data += "&" + URLEncoder.encode("grandfather", "UTF-8") + "=" + URLEncoder.encode(nana.getText().toString(), "UTF-8");

                data += "&" + URLEncoder.encode("mamaji", "UTF-8") + "=" + URLEncoder.encode(mama.getText().toString(), "UTF-8");
                data += "&" + URLEncoder.encode("gotra1", "UTF-8") + "=" + URLEncoder.encode(gotra1.getText().toString(), "UTF-8");
                data += "&" + URLEncoder.encode("gotra2", "UTF-8") + "=" + URLEncoder.encode(gotra2.getText().toString(), "UTF-8");
                data += "&" + URLEncoder.encode("gotra3", "UTF-8") + "=" + URLEncoder.encode(gotra3.getText().toString(), "UTF-8");
                data += "&" + URLEncoder.encode("gotra4", "UTF-8") + "=" + URLEncoder.encode(gotra4.getText().toString(), "UTF-8");


                // The dosh value is the last selection the spinner listener stored in reqdosh.
                data += "&" + URLEncoder.encode("dosh", "UTF-8") + "=" + URLEncoder.encode(reqdosh, "UTF-8");

                // As in the load task, writing a body makes the request a POST, and the request is
                // sent once getInputStream is called.
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                // Data send to server
                wr.write(data);
                wr.flush();
                wr.close();
                Log.d("Gender:",data);

                // Get the server response

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line + "\n");
                }


                reader.close();
                String  text= sb.toString();
                Log.d("jsonn",text);
                return text;
            } catch (Exception e) {
                // The exception text is returned instead of null. onPostExecute then fails to
                // parse it as JSON and shows its own error toast after this one.
                runOnUiThread(new Runnable()
                {
                    @SuppressWarnings("deprecation")
                    public void run() {
                        Toast.makeText(ProfileUpdate.this, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });
                return new String("Exception: " + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String Result)
        {
            // Result is never null here, because doInBackground returns the body or an "Exception:
            // " string.
            Log.d("getiingdaata", Result);

            progress.dismiss();

            // A non-empty body must be a JSON object with a "status_message" string. A missing key
            // or non-JSON text goes to the catch, and an empty body shows "Server Error".
            if (! Result.isEmpty()) {
                try {
                    String  message;

                    JSONObject jsonObject = new JSONObject(Result);
                    message = jsonObject.getString("status_message");

                    // Only the exact value "failure" stays on this screen and shows it. Any other
                    // status opens the profile screen without finishing this activity.
                    if(message.equals("failure")) {
                        Toast.makeText(ProfileUpdate.this, message, Toast.LENGTH_SHORT).show();
                    }
                    else {

                        Intent view_profile=new Intent(ProfileUpdate.this,myaccountmyprofile.class);
                        startActivity(view_profile);

                    }



                } catch (Exception e) {
                    e.printStackTrace();
                    // onPostExecute already runs on the UI thread, so this posts the toast to the
                    // same thread.
                    runOnUiThread(new Runnable()
                    {
                        @SuppressWarnings("deprecation")
                        public void run() {
                            Toast.makeText(ProfileUpdate.this, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            else
                Toast.makeText(ProfileUpdate.this, "Server Error", Toast.LENGTH_SHORT).show();

        }
    }

}
