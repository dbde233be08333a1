/*
 * Builds the rows of an interest list from parallel String arrays indexed by row position, loads
 * each row's photo with Picasso and wires its icons, text buttons and layouts to three background
 * tasks: accept, block and decline. Each task posts the profile id read from globalfile and the
 * row's smatid entry to a server script as a form-encoded body, and shows a non-cancelable spinner
 * while the request runs. On a JSON reply holding status_message, the task shows that message and
 * restarts the hosting Activity from its own Intent, which reloads the list. All three tasks share
 * the adapter's context and progress fields. When listType is "send", the holder with the accept
 * and decline text buttons is hidden.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONObject;

public class myinterestcustomlistadapter extends ArrayAdapter<String> {
    /**
     * getView indexes each array it reads by row position with no length check, so each must have
     * at least as many entries as smatid, which sets the row count.
     */
    public String[] web;
    public String[] imageId;
    public String[] state;
    public String[] smatid;
    public String[] sageheightdetails;
    public String[] scastdetails;
    public String[] sedudetails;
    public String[] city;
    public Activity context;
    /**
     * selfprofile is overwritten on every getView call, and the click listeners read the field
     * when a click happens rather than when the row is built.
     */
    String listType,selfprofile;
    /**
     * Shared by all three task types: each onPreExecute stores a new dialog here, and each
     * onPostExecute dismisses whatever dialog the field holds at that moment.
     */
    ProgressDialog progress;
    public myinterestcustomlistadapter(Activity context, String[] web, String[] imageId,
                                String[] smatid, String[] sageheightdetails, String[] scastdetails,
                                String[] sedudetails, String listType, String[] state, String[] city) {
        // smatid is the list handed to ArrayAdapter, so getCount equals smatid.length and the
        // other arrays follow its order.
        super(context, R.layout.myinterestlistlayout, smatid);
        this.context = context;
        this.web = web;
        this.state = state;
        this.imageId = imageId;
        this.listType = listType;
        this.smatid = smatid;
        this.sageheightdetails = sageheightdetails;
        this.scastdetails = scastdetails;
        this.sedudetails = sedudetails;
        this.city = city;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call, and the passed-in view is not reused, so no
        // listener or visibility state carries over between rows.
        View rowView = inflater.inflate(R.layout.myinterestlistlayout, null, true);
        TextView txtTitle_matid_inter = (TextView) rowView.findViewById(R.id.matid);
        TextView txtTitle_ageheight = (TextView) rowView.findViewById(R.id.ageheightdetails);
        TextView txtTitle_state = (TextView) rowView.findViewById(R.id.state);
        TextView txtTitle_caste = (TextView) rowView.findViewById(R.id.castdetails);
        TextView txtTitle_edu = (TextView) rowView.findViewById(R.id.edudetails);
        TextView txt_name = (TextView) rowView.findViewById(R.id.txt);

        LinearLayout who_tell_layout_1 = (LinearLayout) rowView.findViewById(R.id.wasttell1);
        LinearLayout who_tell_layout_2 = (LinearLayout) rowView.findViewById(R.id.wastell2);
        LinearLayout who_tell_layout_3 = (LinearLayout) rowView.findViewById(R.id.wastell3);

        TextView block_btn = (TextView) rowView.findViewById(R.id.blocktxt);
        TextView accept_btn = (TextView) rowView.findViewById(R.id.accept_txt);
        TextView decline_btn = (TextView) rowView.findViewById(R.id.decline_txt);

        LinearLayout btnholder_layout = (LinearLayout) rowView.findViewById(R.id.btnholder);

        // The check ignores case, so "send" and "SEND" both hide the holder; the icons and the
        // three who_tell layouts keep their listeners either way.
        if(listType.equalsIgnoreCase("send")){ // if u have send the interest
            btnholder_layout.setVisibility(View.GONE);
        }

        // get self profileid
        globalfile obj_global = new globalfile(context);
        selfprofile = obj_global.getprofile_matrimony_id();

        // block button
        ImageView blockIcon = (ImageView) rowView.findViewById(R.id.chkbox_block);

        // accept button
        ImageView acceptIcon = (ImageView) rowView.findViewById(R.id.chkbox_accpet);

        // decline button
        ImageView declineIcon = (ImageView) rowView.findViewById(R.id.chkbox_decline);

        ImageView photo = (ImageView) rowView.findViewById(R.id.img);

        // The image URL is URL2 followed by "testimg/" and the row's imageId; for imageId "p1.jpg"
        // it becomes URL2 + "testimg/p1.jpg".
        Picasso.with(context)
                .load(myapplication.URL2+"testimg/"+imageId[position])
                .into(photo);

        txt_name.setText(web[position]);
        txtTitle_state.setText(state[position]);
        txtTitle_matid_inter.setText(smatid[position]);
        txtTitle_ageheight.setText(sageheightdetails[position]);
        txtTitle_caste.setText(scastdetails[position]);
        txtTitle_edu.setText(sedudetails[position]);

        // Each listener captures the final position and reads smatid[position] when clicked;
        // execute passes the profile id first and the row's id second, the order every task's
        // doInBackground expects.
        blockIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new blockapicaller().execute(selfprofile,smatid[position]);
            }
        });

        // The accept icon, the accept text, and who_tell layout 1 all start an acceptapicaller.
        acceptIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new acceptapicaller().execute(selfprofile,smatid[position]);
            }
        });

        // The decline icon, the decline text, and who_tell layout 3 all start a declineapi.
        declineIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new declineapi().execute(selfprofile,smatid[position]);
            }
        });

        // this is for accept button text
        accept_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new acceptapicaller().execute(selfprofile,smatid[position]);
            }
        });
        // this is for decline button text
        decline_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new declineapi().execute(selfprofile,smatid[position]);
            }
        });

        // who have tell accept button
        who_tell_layout_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new acceptapicaller().execute(selfprofile,smatid[position]);
            }
        });
        // who_tell layout 2 starts a block request, the same task as the block icon and the block
        // text.
        who_tell_layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new blockapicaller().execute(selfprofile,smatid[position]);
            }
        });
        block_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new blockapicaller().execute(selfprofile,smatid[position]);
            }
        });

        // who have tell delete button
        who_tell_layout_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new declineapi().execute(selfprofile,smatid[position]);
            }
        });

        return rowView;
    }


    /**
     * Accepts the row's pending interest: posts both ids to accept.php and restarts the Activity
     * when the server returns a status message.
     */
    class acceptapicaller extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // The dialog cannot be dismissed by back press or an outside touch, so it stays up
            // until onPostExecute calls dismiss.
            progress=new ProgressDialog(context);
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {

            String data = "";
            try {
                // Fewer than two arguments throws ArrayIndexOutOfBoundsException, which the catch
                // below turns into a toast and an "Exception: " result.
                String selfmatid = arg0[0];
                String othermatid = arg0[1];

                Log.d("selfmat_id", selfmatid);
                Log.d("acceptmat_id", othermatid);

                String link = myapplication.URL2+"accept.php";

                // For self id M1 and row id M2 the body is "send_to_mid=M1&send_from_mid=M2";
                // URLEncoder escapes any reserved characters in either id.
                data = URLEncoder.encode("send_to_mid", "UTF-8")
                        + "=" + URLEncoder.encode(selfmatid, "UTF-8");

                data += "&" + URLEncoder.encode("send_from_mid", "UTF-8") + "="
                        + URLEncoder.encode(othermatid, "UTF-8");


                URL url = new URL(link);
                URLConnection con = url.openConnection();
                // setDoOutput(true) lets the body be written; on an HTTP connection this makes the
                // request a POST.
                con.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
                wr.write(data);
                wr.flush();
                wr.close();
                // The writer must be closed before getInputStream is read, since reading the
                // response sends the request.
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder sb = new StringBuilder();

                // Read Server Response
                String line = "";
                // The read happens in an if rather than a loop, so only the first line of the
                // reply reaches data; JSON spread over several lines would be cut off.
                if ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line);
                }

                reader.close();
                data = sb.toString();
                Log.d("profileserverreply",data);
            } catch (final Exception e) {
                // doInBackground runs off the UI thread, so the toast is posted to the Activity's
                // UI thread.
                context.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(context, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });
            // This string does not parse as JSON, so onPostExecute's catch shows a second error
            // toast after this one.
            return new String("Exception: " + e.getMessage());
        }

        return data;
    }

    @Override
    protected void onPostExecute(String result) {
        // result is never null here, because doInBackground returns either the reply text or the
        // "Exception: " string.
        progress.dismiss();
        // An empty reply, for example from a server that sends no body, skips parsing and goes
        // straight to the error toast.
        if(!result.isEmpty()) {
            try {
                JSONObject jObj = new JSONObject(result);
                if (jObj.has("status_message")) {
                    String message = jObj.getString("status_message");
                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                    // Finishing the Activity and starting its own Intent again reloads the list,
                    // so the changed row reflects the server's new state.
                    Intent intent = context.getIntent();
                    context.finish();
                    context.startActivity(intent);
                }else{
                    Toast.makeText(context, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                }
            } catch(final Exception e){
                // onPostExecute already runs on the UI thread, so the runOnUiThread call here only
                // queues the toast.
                context.runOnUiThread(new Runnable() {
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

    /**
     * Block request: same flow as acceptapicaller, but it posts to block/block.php.
     */
    class blockapicaller extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // This replaces any dialog a still-running task stored in progress.
            progress=new ProgressDialog(context);
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {

            String data = "";
            try {
                String selfmatid = arg0[0];
                String blockedmatid = arg0[1];

                Log.d("selfmat_id", selfmatid);
                Log.d("blockedmat_id", blockedmatid);

                String link = myapplication.URL2+"block/block.php";

                // For self id M1 and blocked id M2 the body is "send_to_mid=M1&send_from_mid=M2",
                // the same field order as accept.
                data = URLEncoder.encode("send_to_mid", "UTF-8")
                        + "=" + URLEncoder.encode(selfmatid, "UTF-8");

                data += "&" + URLEncoder.encode("send_from_mid", "UTF-8") + "="
                        + URLEncoder.encode(blockedmatid, "UTF-8");

                URL url = new URL(link);
                URLConnection con = url.openConnection();
                con.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
                wr.write(data);
                wr.flush();
                wr.close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder sb = new StringBuilder();

                // Read Server Response
                String line = "";
                // Only the first line of the reply is kept, as in the accept task.
                if ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line);
                }

                reader.close();
                data = sb.toString();
                Log.d("profileserverreply",data);
            } catch (final Exception e) {
                // Same failure path as accept: a toast now, then an "Exception: " result that
                // fails JSON parsing in onPostExecute.
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });
                return new String("Exception: " + e.getMessage());
            }

            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismisses the dialog held in the shared field, which is this task's dialog unless
            // another task has started since.
            progress.dismiss();
            if(!result.isEmpty()) {
                try {
                    JSONObject jObj = new JSONObject(result);
                    // A JSON reply without status_message counts as a failure, and the Activity is
                    // not restarted.
                    if (jObj.has("status_message")) {
                        String message = jObj.getString("status_message");
                        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                        // Restarting reloads the list after the block, as in the accept task.
                        Intent intent = context.getIntent();
                        context.finish();
                        context.startActivity(intent);
                    }else{
                        Toast.makeText(context, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                    }
                } catch(final Exception e){
                    context.runOnUiThread(new Runnable() {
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

    // delete interest request
    class declineapi extends AsyncTask<String, String, String> {

        /**
         * Decline uses the same spinner setup as the other two tasks and overwrites the same
         * shared field.
         */
        @Override
        protected void onPreExecute() {
            progress=new ProgressDialog(context);
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {

            String data = "";

            try {
                String selfmatid = arg0[0];
                String othermatid = arg0[1];

                Log.d("selfmat_id", selfmatid);
                Log.d("blockedmat_id", othermatid);

                // The request goes to decline/decline.php under URL2.
                String link = myapplication.URL2+"decline/decline.php";

                // Unlike accept and block, the field roles are swapped: for self id M1 and row id
                // M2 the body is "send_to_mid=M2&send_from_mid=M1".
                data = URLEncoder.encode("send_to_mid", "UTF-8")
                        + "=" + URLEncoder.encode(othermatid, "UTF-8");

                data += "&" + URLEncoder.encode("send_from_mid", "UTF-8") + "="
                        + URLEncoder.encode(selfmatid, "UTF-8");

                URL url = new URL(link);
                URLConnection con = url.openConnection();
                con.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
                wr.write(data);
                wr.flush();
                wr.close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder sb = new StringBuilder();

                String line = "";
                // Only the first reply line is read, as in the other tasks.
                if ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                data = sb.toString();
                Log.d("profileserverreply",data);
            } catch (final Exception e) {
                // Failure shows a toast and returns an "Exception: " string, which then fails JSON
                // parsing in onPostExecute.
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });
                return new String("Exception: " + e.getMessage());
            }

            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            // Empty reply, unparseable reply, and JSON without status_message each end in the same
            // error toast with no restart.
            if(!result.isEmpty()) {
                try {
                    JSONObject jObj = new JSONObject(result);
                    if (jObj.has("status_message")) {
                        String message = jObj.getString("status_message");
                        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                        // Restarting reloads the list after the decline.
                        Intent intent = context.getIntent();
                        context.finish();
                        context.startActivity(intent);
                    }else{
                        Toast.makeText(context, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                    }
                } catch(final Exception e){
                    context.runOnUiThread(new Runnable() {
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
