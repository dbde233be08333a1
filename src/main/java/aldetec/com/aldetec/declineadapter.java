/*
 * Fills list rows of profile summaries from parallel arrays read at the row's position, loads each
 * row's photo through ImageLoader, and shows an unblock control only when the hosting activity is
 * a blocked screen. Tapping that control starts unblockapicall with the signed-in user's id and
 * the row's id, and the task posts both to the server. On a JSON reply carrying status_message, it
 * toasts that message and restarts the hosting activity with its own intent. The progress field is
 * created in onPreExecute and dismissed in onPostExecute, so it always refers to the most recently
 * started task.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Every String array is read with the same position. Each must be at least as long as name, which
 * the superclass uses as the row count, or getView throws ArrayIndexOutOfBoundsException.
 */
public class declineadapter extends ArrayAdapter<String>{
    public Activity context;
    /**
     * Overwritten on every getView call. The click listener reads it when tapped, not when its row
     * was built.
     */
    String selfprofile;
    public String[] name;
    public String[] ageheight;
    public String[] religion;
    public String[] incomingmat_id;
    public String[] personal;
    public String[] education;
    public String[] imageId;
    /**
     * Reassigned for each row built, so it only ever holds the last row's id view.
     */
    TextView incomingmatid_txtbox;
    ProgressDialog progress;

    public ImageLoader imageLoader;
    /**
     * img supplies photo file names and person is stored as personal. The arrays are kept by
     * reference, so later changes to them show up in rows built afterwards.
     */
    public  declineadapter(Activity context, String[] img, String[] name, String[] incomingmat_id, String[] ageheight, String[] religion, String[] person, String[] education) {
        //We are calling the super class constructor, and also initializing our fields
        super(context, R.layout.blocklistviewlayout, name);
        this.context = context;
        this.name = name;
        this.ageheight= ageheight;
        this.religion = religion;
        this.education = education;
        this.personal = person;
        this.imageId = img;
        this.incomingmat_id = incomingmat_id;
        imageLoader = new ImageLoader(context.getApplicationContext());
    }

    /**
     * Inflates a fresh row on every call and ignores convertView, so no recycled view carries
     * another position's text or click listener.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        //Inflating our listview layout
        View r = context.getLayoutInflater().inflate(R.layout.blocklistviewlayout, null, true);
        //initializing our views
        TextView name_txtbox = (TextView) r.findViewById(R.id.txt);
        incomingmatid_txtbox = (TextView) r.findViewById(R.id.incomingmatid);
        TextView ageheight_txtbox = (TextView) r.findViewById(R.id.ageheight);
        TextView religion_txtbox = (TextView) r.findViewById(R.id.religion);
        TextView personal_txtbox = (TextView) r.findViewById(R.id.personal);
        TextView education_txtbox = (TextView) r.findViewById(R.id.education);
        LinearLayout unblockLayout = (LinearLayout) r.findViewById(R.id.bll);
        // GONE also removes the area's space, so rows in other hosts lay out without it.
        unblockLayout.setVisibility(context instanceof blocked ? View.VISIBLE : View.GONE);
        ImageView blockbtn = (ImageView) r.findViewById(R.id.unblock_btn);
        //photo holds the profile image.
        ImageView photo = (ImageView) r.findViewById(R.id.img);
        //profile data assigned here position by position.
        name_txtbox.setText(name[position]);
        incomingmatid_txtbox.setText(incomingmat_id[position]);
        ageheight_txtbox.setText(ageheight[position]);
        religion_txtbox.setText(religion[position]);
        Log.d("position",String.valueOf(position));
        personal_txtbox.setText(personal[position]);
        // The signed-in user's matrimony id is read from globalfile for each row and stored in the
        // shared selfprofile field.
        globalfile gfile = new globalfile(context);
        selfprofile = gfile.getprofile_matrimony_id();
        education_txtbox.setText(education[position]);


        blockbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final, so each listener captures its own row's id. The first
                // argument becomes send_to_mid and the second send_from_mid in the request body.
                new unblockapicall().execute(selfprofile,incomingmat_id[position]);
            }
        });
        // The photo URL is URL2 followed by testimg/ and the row's file name. For example, a name
        // p1.jpg gives URL2 + "testimg/p1.jpg".
        imageLoader.DisplayImage(myapplication.URL2+"testimg/"+imageId[position], photo);
        return r;
    }
    class unblockapicall extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(context);
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Back and outside touches cannot dismiss the dialog, so the screen stays blocked
            // until onPostExecute closes it.
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            try {

                String selfmatid = params[0];
                String othermatid = params[1];
                String link = myapplication.URL2+"block/unblock.php";
                // Form-encoded body in the shape send_to_mid=<own id>&send_from_mid=<row id>. A
                // null id makes URLEncoder.encode throw, which sends control to the catch block.
                String data = URLEncoder.encode("send_to_mid", "UTF-8") + "=" + URLEncoder.encode(selfmatid, "UTF-8");
                data += "&" + URLEncoder.encode("send_from_mid", "UTF-8") + "=" + URLEncoder.encode(othermatid, "UTF-8");
                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                // Enabling output makes the connection send the body, which for an HTTP URL turns
                // the request into a POST.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                wr.write(data); // write the data
                wr.flush();
                wr.close();

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                // Only the first line of the reply is kept. An empty reply body yields an empty
                // string.
                String serverreply = reader.readLine();
                if (serverreply != null) {
                    sb.append(serverreply);
                }
                reader.close();
                Log.d("profileserverreply", sb.toString());
                return sb.toString();
            }catch(final Exception e){
                // doInBackground runs off the main thread, so the toast is posted to the UI
                // thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });
                // This text is not JSON, so onPostExecute's parse throws and shows its own error
                // toast as well.
                return new String("Exception: " + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            // An empty reply skips parsing and goes straight to the error toast.
            if(!result.isEmpty()) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.has("status_message")) {
                        String statuscode = json.getString("status_message");
                        Toast.makeText(context, statuscode + "", Toast.LENGTH_SHORT).show();
                        // Finishing and then starting the activity's own intent recreates the
                        // hosting screen with the same extras.
                        Intent i1 = context.getIntent();
                        context.finish();
                        context.startActivity(i1);
                    } else {
                        Toast.makeText(context, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                    }
                } catch (final Exception e) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();

                        }
                    });
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(context, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
