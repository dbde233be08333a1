/*
 * Lets the user change 24 profile values and sends them to the server. names, ids, the stored
 * array in onCreate and the positional call in onPostExecute all follow one order, so index i
 * means the same field everywhere; changing one list means changing all four. Save copies the
 * field texts into values on the UI thread. updateprofileapi then posts them with the user's id
 * and, only when the server answers success, writes them to globalfile and closes.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Edit profile: the 24 values of globalfile.setprofiledata2orupdate, prefilled from what the
 * profile screen stored. Save posts them to updateprofile.php under the parameter names of that
 * method; on "success" they are stored and the profile screen, which reloads in onResume, shows
 * them.
 */
public class editprofile extends Activity {
    // The fields in the parameter order of setprofiledata2orupdate; each id is the posted name.
    static final String[] names = {"ancestral_origin", "bodytype", "brother_count", "complexion", "dosham_status",
            "occupation", "family_type", "family_values", "height", "house_type", "marital_status", "office_address",
            "physical_status", "profile_about_us_detail", "profile_annual_income", "profile_education",
            "profile_occupation1", "profile_star", "residence_address", "resident_status", "sister_count", "weight",
            "designation", "city1"};
    /**
     * Views of the fields, index for index with names; both arrays must have the same length,
     * since one loop runs on ids.length and the post runs on names.length.
     */
    static final int[] ids = {R.id.ancestral_origin, R.id.bodytype, R.id.brother_count, R.id.complexion, R.id.dosham_status,
            R.id.occupation, R.id.family_type, R.id.family_values, R.id.height, R.id.house_type, R.id.marital_status, R.id.office_address,
            R.id.physical_status, R.id.profile_about_us_detail, R.id.profile_annual_income, R.id.profile_education,
            R.id.profile_occupation1, R.id.profile_star, R.id.residence_address, R.id.resident_status, R.id.sister_count, R.id.weight,
            R.id.designation, R.id.city1};
    /**
     * Filled in onCreate from ids, one view per name.
     */
    EditText[] fields = new EditText[ids.length];
    /**
     * Trimmed texts taken at Save; the background post and the store after success both read them.
     */
    String[] values = new String[ids.length];
    ImageView back_btn;
    Button submit;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editprofile);
        globalfile g = new globalfile(editprofile.this);
        // Read in the same order as names, so each field gets its own stored value; for example
        // stored[8] is the height.
        String[] stored = {g.getmyancestral_origin(), g.getmybodytype(), g.getmybrothercount(), g.getmycomplexion(),
                g.getmydoshinfo(), g.getmyemployedetail(), g.getmyfamily_type(), g.getmyfamily_value(), g.getmyheight(),
                g.getmyhouse_type(), g.getMaritalstatus(), g.getmyOfficeAddress(), g.getmyphysicalstatus(),
                g.getmyaboutusinfo(), g.getmyincome(), g.getEducation(), g.getmyoccupation(), g.getmystar(),
                g.getprofile_residence_address(), g.getmyresident_status(), g.getmysistercount(), g.getmyweight(),
                g.getmydesignation(), g.getmycity()};
        for (int i = 0; i < ids.length; i++) {
            fields[i] = (EditText) findViewById(ids[i]);
            fields[i].setText(stored[i]);
        }
        back_btn = (ImageView) findViewById(R.id.back_btn);
        submit = (Button) findViewById(R.id.submit);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < ids.length; i++) {
                    // Read here on the UI thread, since views must not be touched from
                    // doInBackground.
                    values[i] = fields[i].getText().toString().trim();
                }
                // Each Save starts a new task; the dialog shown in onPreExecute covers the screen
                // until the reply is handled.
                new updateprofileapi().execute();
            }
        });
    }

    class updateprofileapi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(editprofile.this);
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String link = myapplication.URL2 + "updateprofile.php";
                // The body starts with the user's id and then adds one pair per name, e.g.
                // matrimony_id=M1&ancestral_origin=...&bodytype=...; values are URL-encoded, so "5
                // ft" goes as 5+ft.
                String data = URLEncoder.encode("matrimony_id", "UTF-8") + "=" + URLEncoder.encode(new globalfile(editprofile.this).getprofile_matrimony_id(), "UTF-8");
                for (int i = 0; i < names.length; i++) {
                    data += "&" + URLEncoder.encode(names[i], "UTF-8") + "=" + URLEncoder.encode(values[i], "UTF-8");
                }
                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                // Enabling output makes the HTTP connection send a POST.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String serverreply = reader.readLine();
                Log.d("profileserverreply", "" + serverreply);
                // One-line JSON reply expected; a missing line becomes "" and fails to parse.
                return serverreply == null ? "" : serverreply;
            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(editprofile.this, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });
                // Not JSON, so the parse in onPostExecute fails and a second toast follows.
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Closed before the status check so it goes on every path.
            progress.dismiss();
            try {
                String status = new JSONObject(result).getString("status_message");
                // Any other status is shown and the screen stays open with the user's edits, with
                // nothing stored.
                if (status.equals("success")) {
                    // Stored only after the server accepted them; values[0] is ancestral_origin
                    // and values[23] is city1, the order of names.
                    new globalfile(editprofile.this).setprofiledata2orupdate(values[0], values[1], values[2], values[3],
                            values[4], values[5], values[6], values[7], values[8], values[9], values[10], values[11],
                            values[12], values[13], values[14], values[15], values[16], values[17], values[18],
                            values[19], values[20], values[21], values[22], values[23]);
                    finish();
                } else {
                    Toast.makeText(editprofile.this, status, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Also reached when the reply lacks status_message.
                Toast.makeText(editprofile.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
}
