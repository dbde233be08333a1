/*
 * Lets a signed-in user change their password. The button handler checks that both fields are
 * filled, then starts the changepwdapi task, which posts the matrimony id and the new and old
 * passwords to update_password.php and reads back a JSON reply. The fields oldp and newp are
 * shared state: the click handler sets them, and the background task and onPostExecute read them
 * later. The server's status_message decides the outcome: a wrong-password notice keeps the user
 * on this screen, while success stores the new password locally and opens settings.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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

public class changepwd extends Activity {
    TextInputLayout passwordWrapper, newpasswordWrapper;
    ImageView back_btn;
    EditText oldpwd, newpwd, password, newpassword;
    Button changepwd_btn;
    ProgressDialog progress;
    /**
     * Trimmed field values captured on each click; they must be set before changepwdapi runs,
     * because both its background work and onPostExecute read them.
     */
    String orgpwd, oldp, newp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepwd);
        changepwd_btn = (Button) findViewById(R.id.changepwd_btn);
        back_btn = (ImageView) findViewById(R.id.back_btn);
        password = (EditText) findViewById(R.id.password);
        newpassword = (EditText) findViewById(R.id.newpassword);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        changepwd_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the soft keyboard to be hidden before any message or progress dialog
                // appears.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                newp = newpassword.getText().toString().trim();
                oldp = password.getText().toString().trim();
                // The old password is checked first, so with both fields blank only the
                // old-password message shows; input made only of spaces counts as blank because of
                // trim().
                if (oldp.isEmpty()) {
                    View view = getWindow().getDecorView().getRootView();
                    showSnackbar(view, "Old Password Can't be Blank", Snackbar.LENGTH_SHORT);
                } else if (newp.isEmpty()) {
                    View view = getWindow().getDecorView().getRootView();
                    showSnackbar(view, "New Password Can't be Blank", Snackbar.LENGTH_SHORT);
                } else {
                    // A new task instance is made for each click, since an AsyncTask can be
                    // executed only once.
                    new changepwdapi().execute();
                }
            }
        });
	}

    @Override
    public void onBackPressed() {
        // Back opens myaccountmyprofile instead of calling super, so this activity is not finished
        // and stays beneath the new one.
        Intent intent = new Intent(changepwd.this, myaccountmyprofile.class);
        startActivity(intent);
    }

    private void showSnackbar(View parentLayout, String msg, int type) {
        Snackbar snackbar = Snackbar.make(parentLayout, msg, type);
        snackbar.setAction("DISMISS", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    class changepwdapi extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(changepwd.this);
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be cancelled by Back or an outside touch, so the button cannot be
            // pressed again while the request runs; onPostExecute dismisses it.
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                String data = "";
                String id = new globalfile(changepwd.this).getprofile_matrimony_id();

                String url = myapplication.URL2 + "setting/update_password.php?";
                // Each name and value is URL-encoded and joined as form data; a new password of
                // a&b is sent as password_new=a%26b, so the & cannot split the field.
                data = URLEncoder.encode("matrimony_id", "UTF-8") + "=" + URLEncoder.encode(id, "UTF-8");
                data += "&" + URLEncoder.encode("password_new", "UTF-8") + "=" + URLEncoder.encode(newp, "UTF-8");
                data += "&" + URLEncoder.encode("old_password_new", "UTF-8") + "=" + URLEncoder.encode(oldp, "UTF-8");
                Log.d("res", url);

                URL url1 = new URL(url);
                URLConnection connection = url1.openConnection();
                // setDoOutput(true) lets the fields be written as the request body, which makes an
                // HTTP connection send a POST; the trailing ? in the URL carries no parameters.
                connection.setDoOutput(true);

                OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                writer.write(data);
                writer.flush();
                writer.close();

                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder stringBuilder = new StringBuilder();
                // Only the first line of the reply is kept; an empty body gives an empty string,
                // which onPostExecute reports as a server error.
                String line = reader.readLine();

                if (line != null)
                    stringBuilder.append(line);
                reader.close();

                Log.d("profileserverreply", stringBuilder.toString());
                return stringBuilder.toString();

            } catch (final Exception ex) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(changepwd.this, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });
                // This text is not empty, so onPostExecute tries to parse it, the JSONObject
                // constructor fails, and its catch shows a second error toast.
                return new String("Exception: " + ex.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String s) {
            progress.dismiss();

            if (!s.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.has("status_message")) {
                        final String statusMessage = jsonObject.getString("status_message");

                        // Outcomes are matched on the exact server text; any other status_message
                        // shows nothing and leaves the screen as it is.
                        if (statusMessage.contentEquals("Please enter correct password")) {
                            View view = getWindow().getDecorView().getRootView();
                            showSnackbar(view, statusMessage, Snackbar.LENGTH_SHORT);
                        } else if (statusMessage.contentEquals("Password sucessfully changed")) {
                            // The locally stored password is updated only after the server
                            // confirms the change.
                            new globalfile(changepwd.this).setuserpwd(newp);
                            View view = getWindow().getDecorView().getRootView();
                            showSnackbar(view, statusMessage, Snackbar.LENGTH_SHORT);
                            Toast toast = Toast.makeText(changepwd.this, "" + statusMessage, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            Intent intent = new Intent(changepwd.this, settings.class);
                            startActivity(intent);
                            // finish() removes this screen, so Back from settings does not return
                            // to it.
                            finish();
                        }

                    } else {
                        View view = getWindow().getDecorView().getRootView();
                        showSnackbar(view, "Server Error. Try Again Later", Snackbar.LENGTH_SHORT);
                    }
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(changepwd.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                        }
                    });
                    e.printStackTrace();
                }
            }else {
                Toast.makeText(changepwd.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
