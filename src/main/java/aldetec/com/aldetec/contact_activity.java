/*
 * Shows the signed-in user's chat contacts. onCreate starts getcontactlist, which posts the user's
 * matrimony id as send_from to chatlist.php and returns the first line of the reply. onPostExecute
 * parses that reply as a JSON array, fills four parallel lists with each contact's id, name, image
 * and device token, and hands them to contactcustomadpter to fill the ListView. A non-cancelable
 * progress dialog covers the screen from the start of the request until the reply is handled.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class contact_activity extends Activity {

    ImageView back_btn;
    private ListView listView1;
    /**
     * Parallel lists: each parsed contact appends one entry to all four, so index i in every list
     * describes the same contact.
     */
    ArrayList<String> id = new ArrayList<>();
    ArrayList<String> name = new ArrayList<>();
    ArrayList<String> imgtest = new ArrayList<>();
    ArrayList<String> device_token = new ArrayList<>();

    public static String[] prgmNameList = {"Hema", "Rekha", "Jaya", "Ronika", "tara", "aartu", "pinki", "jaanvi","aarti"};
    public static int[] prgmImages = {R.drawable.trtr, R.drawable.trtr, R.drawable.trtr, R.drawable.trtr, R.drawable.trtr, R.drawable.trtr, R.drawable.trtr, R.drawable.trtr,R.drawable.trtr};
    ProgressDialog progress;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_list);
        // The view with id toolbar acts as the back button and simply finishes the activity.
        back_btn = (ImageView) findViewById(R.id.toolbar);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView1 = (ListView) findViewById(R.id.list);

        // The list loads once per onCreate; the ListView stays empty until the reply arrives and
        // an adapter is attached.
        new getcontactlist().execute();

    }

    class getcontactlist extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(contact_activity.this);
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


                String data = "";
                String mid = new globalfile(contact_activity.this).getprofile_matrimony_id();
                String url = myapplication.URL2 + "chatlist.php?";
                // The request carries one form field, send_from set to the encoded matrimony id,
                // which is written as the POST body below.
                data = URLEncoder.encode("send_from", "UTF-8") + "=" + URLEncoder.encode(mid, "UTF-8");
                Log.d("input data", url + data);
                URL url1 = new URL(url);
                URLConnection connection = url1.openConnection();
                connection.setDoOutput(true);

                OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                writer.write(data);
                writer.flush();
                writer.close();

                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder stringBuilder = new StringBuilder();
                // Only the first line of the reply is kept, so the server's JSON array must arrive
                // on a single line.
                String line = reader.readLine();

                if (line != null)
                    stringBuilder.append(line);
                reader.close();
                Log.d("test", stringBuilder.toString());
                Log.d("result", stringBuilder.toString());
                return stringBuilder.toString();

            } catch (final Exception ex) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(contact_activity.this, "Server Error5. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });
                // This text is not empty, so onPostExecute tries to parse it as an array, gets a
                // JSONException and shows its own error toast too.
                return new String("Exception: " + ex.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String s) {
            progress.dismiss();
            if (!s.isEmpty()) {
                try {
                    // A top-level array is expected; a reply with two elements gives lists of size
                    // two and two rows.
                    JSONArray jsonArray = new JSONArray(s);
                    JSONObject jsonObject;
                    // Only id is replaced with a fresh list here; name, imgtest and device_token
                    // keep whatever they already held.
                    id = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        String dob;
                        String matrimony_id = jsonObject.getString("matrimony_id");
                        // "data" holds the contact's details as a nested JSON string
                        String data = jsonObject.getString("data");
                        JSONObject details = new JSONObject(data);
                        // getString throws when a key is missing, which jumps to the catch before
                        // setAdapter, so one bad entry leaves the whole list unshown.
                        String devicetoken = details.getString("device_token");
                        String img = details.getString("img");
                        String contactName = details.getString("name");
                        dob = details.getString("dob");


                        Log.d("requsets", matrimony_id + contactName + dob);

                        id.add(matrimony_id);
                        name.add(contactName);
                        imgtest.add(img);
                        device_token.add(devicetoken);
                    }
                    // The adapter is given these same list objects, so its rows follow the order
                    // in which the loop added the contacts.
                    contactcustomadpter viewRequestadpter = new contactcustomadpter(contact_activity.this, id, name, imgtest, device_token);
                    listView1.setAdapter(viewRequestadpter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(contact_activity.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Reached only on an empty reply, since failures in doInBackground return text
                // that is not empty.
                Toast.makeText(contact_activity.this, "Server Error2. Try Again Later", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
