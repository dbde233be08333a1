/*
 * Lets the user pick a reason from a radio group and, on tapping the delete control, posts their
 * stored matrimony id and that reason to the server's delete endpoint from a background task.
 * onClick stores the checked button's text in the reason field before starting the task, and
 * doInBackground reads it from there. On a JSON reply with status_message, it shows the message
 * centred, overwrites and clears the stored credentials and profile data in globalfile, and opens
 * the login screen while this one finishes. Any other reply, including an empty one or a failed
 * request, shows an error toast and keeps the user here.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONObject;

public class delete_acc extends Activity implements View.OnClickListener {
    private RadioGroup radiodelete_reason;
    private RadioButton radioDelButton;
    TextView delete_account;
    /**
     * Written on the UI thread in onClick just before the task starts.
     */
    String reason;
    ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deleteacc_layout);
        radiodelete_reason = (RadioGroup) findViewById(R.id.radioGroup);
        delete_account = (TextView) findViewById(R.id.delete_account);
        delete_account.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // When no button is checked this returns -1, and findViewById(-1) finds no view, so
        // radioDelButton becomes null.
        int selectedId = radiodelete_reason.getCheckedRadioButtonId();
        radioDelButton = (RadioButton) findViewById(selectedId);
        try {
            // no reason selected gives no button
            if(radioDelButton != null && radioDelButton.isChecked()){
                // The trimmed label text is sent as the deletion reason.
                reason = radioDelButton.getText().toString().trim();
                new deleteaccountapi().execute();
            }
            else
            {
                Toast.makeText(this, "please select any one of the above",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("TAG", "sorry failed to execute" + e);
        }
    }
    class deleteaccountapi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // A non-cancelable spinner keeps the user from tapping delete again while the request
            // runs.
            progress = new ProgressDialog(delete_acc.this);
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
                // The request is built from the id stored in globalfile. If that returns null,
                // URLEncoder.encode throws and the catch path runs.
                globalfile gfile = new globalfile(delete_acc.this);
                String myprofile_matrimony_id = gfile.getprofile_matrimony_id();
                String link = myapplication.URL2 + "setting/delete.php";
                // The body has the shape matrimony_id=<id>&reason=<reason>, with spaces encoded as
                // plus signs. For example, a reason "Found match" is sent as Found+match.
                String data = URLEncoder.encode("matrimony_id", "UTF-8") + "=" + URLEncoder.encode(myprofile_matrimony_id, "UTF-8");
                data += "&" + URLEncoder.encode("reason", "UTF-8") + "=" + URLEncoder.encode(reason, "UTF-8");
                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data); // write the data
                wr.flush();
                wr.close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                // Only the first line of the reply is read.
                String serverreply = reader.readLine();
                if (serverreply != null) {
                    sb.append(serverreply);
                }
                reader.close();
                Log.d("profileserverreply", sb.toString());
                return sb.toString();
            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(delete_acc.this, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });
                // The text is not JSON, so onPostExecute's parse fails and adds a second error
                // toast.
                return new String("Exception: " + e.getMessage());
            }
        }
        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            if (!result.isEmpty()) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.has("status_message")) {
                        String statuscode = json.getString("status_message");
                        Toast statusToast = Toast.makeText(delete_acc.this, statuscode + "", Toast.LENGTH_LONG);
                        statusToast.setGravity(Gravity.CENTER, 0, 0);
                        statusToast.show();
                        globalfile clrpref = new globalfile(delete_acc.this);
                        // Runs in this order: the username is set to the literal emailKey, then
                        // clear runs, then the password and all 31 profile fields are set to empty
                        // strings.
                        clrpref.setusername("emailKey");
                        clrpref.clear();
                        clrpref.setuserpwd("");
                        clrpref.setprofiledata("", "", "", "", "", "",
                                "", "", "", "", "", "",
                                "", "", "", "", "",
                                "", "", "", "", "",
                                "","","","","","", "","","");
                        // Login is started before finish, so this screen leaves the back stack and
                        // back does not return to it.
                        Intent ite = new Intent(delete_acc.this, login.class);
                        startActivity(ite);
                        finish();
                    } else {
                        Toast.makeText(delete_acc.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                    }
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(delete_acc.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                        }
                    });
                    e.printStackTrace();

                }
            } else {
                // Reached only when the reply line was empty.
                Toast.makeText(delete_acc.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
