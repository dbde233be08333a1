/*
 * Signs the user in and hands over to the own profile. onClick checks both fields and starts
 * loginapi, which posts the email and password. On a "success" status it stores the profile fields
 * of the reply and the credentials in globalfile, then opens myaccountmyprofile with control=login
 * and closes itself. Any other status is shown as a toast and the form stays for another try.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Login screen: posts email and password to login.php. On "success" the reply also holds the 31
 * values of globalfile.setprofiledata under its parameter names; they are stored and the own
 * profile opens.
 */
public class login extends Activity implements View.OnClickListener {
    EditText email, password;
    Button login_btn;
    /**
     * Set by onClick before the task starts, and read by the task both for the post and for
     * storing the login.
     */
    String emailtxt, passwordtxt;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        login_btn = (Button) findViewById(R.id.login_btn);
        login_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both are trimmed, so spaces around the password are dropped before it is sent and
        // stored.
        emailtxt = email.getText().toString().trim();
        passwordtxt = password.getText().toString().trim();
        // Email is checked first; with both empty only the email toast shows.
        if (emailtxt.isEmpty()) {
            Toast.makeText(this, "Email is required", Toast.LENGTH_SHORT).show();
        } else if (passwordtxt.isEmpty()) {
            Toast.makeText(this, "Password is required", Toast.LENGTH_SHORT).show();
        } else {
            new loginapi().execute();
        }
    }

    class loginapi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(login.this);
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false);
            // Back and touches outside cannot close the dialog, so no second login starts until
            // the reply is handled.
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String link = myapplication.URL2 + "login.php";
                // Form body such as email=a%40b.com&password=..., since URLEncoder turns @ into
                // %40.
                String data = URLEncoder.encode("email", "UTF-8") + "=" + URLEncoder.encode(emailtxt, "UTF-8");
                data += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(passwordtxt, "UTF-8");
                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                // Enabling output makes the HTTP connection send a POST.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // Only the first line is read; the reply must be one JSON object on it.
                String serverreply = reader.readLine();
                Log.d("loginserverreply", "" + serverreply);
                return serverreply == null ? "" : serverreply;
            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(login.this, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });
                // Not JSON, so the parse in onPostExecute fails as well and shows its own toast.
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Closed first so it goes on every path, failures included.
            progress.dismiss();
            try {
                JSONObject json = new JSONObject(result);
                // getString throws when the key is missing, which lands in the catch with the
                // generic toast.
                String status = json.getString("status_message");
                if (status.equals("success")) {
                    globalfile g = new globalfile(login.this);
                    // optString gives "" for a missing key, so an absent profile field is stored
                    // empty instead of failing the login. Only profile_matrimony_id matters to
                    // MainActivity, which opens the login again when it is empty.
                    g.setprofiledata(json.optString("profile_matrimony_id"), json.optString("profile_name"), json.optString("profile_age"),
                            json.optString("profile_religion"), json.optString("profile_about_us_detail"), json.optString("profile_star"),
                            json.optString("profile_date_of_birth"), json.optString("profile_occupation"), json.optString("profile_annual_income"),
                            json.optString("profile_education"), json.optString("marital_status"), json.optString("resident_status"),
                            json.optString("height"), json.optString("weight"), json.optString("bodytype"), json.optString("complexion"),
                            json.optString("physical_status"), json.optString("occupation"), json.optString("office_address"),
                            json.optString("residence_address"), json.optString("dosham_status"), json.optString("family_status"),
                            json.optString("family_type"), json.optString("family_values"), json.optString("ancestral_origin"),
                            json.optString("brother_count"), json.optString("sister_count"), json.optString("house_type"),
                            json.optString("designation"), json.optString("city"), json.optString("gender"));
                    // Kept as typed after trimming, next to the profile values.
                    g.setusername(emailtxt);
                    g.setuserpwd(passwordtxt);
                    Intent intent = new Intent(login.this, myaccountmyprofile.class);
                    // Same extra MainActivity sends, so the profile screen starts the same way
                    // from either path.
                    intent.putExtra("control", "login");
                    startActivity(intent);
                    // Closing login keeps it off the back stack, so Back from the profile does not
                    // return here.
                    finish();
                } else {
                    Toast.makeText(login.this, status, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(login.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
}
