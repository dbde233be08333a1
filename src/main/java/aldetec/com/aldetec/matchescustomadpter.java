/*
 * Binds parallel per-profile String arrays to the rows of a match list. Each row shows a name, a
 * matrimony id, a two-line summary and a photo, and has a send-interest button. Index i of every
 * array describes the same profile. Tapping a row copies that profile's fields into an Intent for
 * othersprofile. Tapping the button runs sendinterestreq, which posts the stored profile id and
 * the chosen profile's id to myinterest.php and reacts to the reply's status_message. The task's
 * onPreExecute creates and shows the shared ProgressDialog field, and its onPostExecute dismisses
 * it.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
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

public class matchescustomadpter extends ArrayAdapter<String> {
    /**
     * Each array below holds one column of the list data, aligned by position with smatid.
     */
    public Activity context;
    public String[] web = null;
    public String[] imageId = null;
    public String[] state = null;
    public String[] smatid = null;
    public String[] sageheightdetails = null;
    public String[] scastdetails = null;
    public String[] sedudetails = null;
    public String[] about_us_detail = null;
    public String[] star = null;
    public String[] date_of_birth = null;
    public String[] occupation = null;
    public String[] annual_income = null;
    public String[] education = null;
    public String[] city = null;
    public String[] sur_name = null;
    public String[] caste = null;
    public String[] birthtime = null;
    public String[] birthplace = null;
    public String[] mamaji = null;
    public String[] grandmother = null;
    public String[] grandfather = null;
    public String[] gotra1 = null;
    public String[] gotra2 = null;
    public String[] gotra3 = null;
    public String[] gotra4 = null;
    public String[] paternal_patti = null;
    public String[] paternal_grandfather = null;
    public String[] paternal_grandmother = null;
    public String[] paternal_uncle = null;
    public String[] age = null;
    public String[] religion = null;
    public String[] heightarray = null;
    public String[] physical_status = null;
    public String[] complexion = null;
    public String[] marital_status = null;
    public String[] designation = null;
    public String[] family_value = null;
    public String[] family_income = null;
    public String[] family_status = null;
    public String[] family_type = null;
    public String[] ancestral_origin = null;
    public String[] mother_name = null;
    public String[] father_name = null;
    public String[] father_occupation = null;
    public String[] brother_name = null;
    public String[]sister_name=null;
    public String[] gender = null;
    public String[] resident = null;
    /**
     * Spinner shown while an interest request runs; sendinterestreq.onPreExecute creates it and
     * onPostExecute dismisses it.
     */
    ProgressDialog progress;


    /**
     * Keeps references to the caller's arrays rather than copies, so later changes to them show in
     * rows drawn afterwards. The parameter order differs from the field order (for example gotra4
     * comes before gotra1), so callers must pass arguments in exactly this sequence.
     */
    public matchescustomadpter(Activity context,
                               String[] web, String[] imageId, String[] smatid,
                               String[] sageheightdetails, String[] scastdetails, String[] sedudetails, String[] state, String[] about_us_detail, String[] star, String[] date_of_birth, String[] occupation, String[] annual_income,
                               String[] education, String[] city,
                               String[] family_value, String[] ancestral_origin, String[] family_type, String[] family_status, String[] father_name,
                               String[] mother_name, String[] family_income, String[] father_occupation, String[] brother_name, String[] sister_name,String[] paternal_grandfather,
                               String[] paternal_grandmother, String[] paternal_uncle, String[] paternal_patti, String[] gotra4, String[] gotra3, String[] gotra2, String[] gotra1, String[] grandfather,
                               String[] grandmother, String[] mamaji, String[] birthplace, String[] birthtime, String[] sur_name, String[] gender,
                               String[] religion, String[] marital_status, String[] physical_status, String[] complexion, String[] resident, String[] caste,
                               String[] designation, String[] heightarray, String[] age
    ) {
        // smatid is the backing list, so the row count is smatid.length. Every other array read in
        // getView or the click handler needs at least that many entries, or an
        // ArrayIndexOutOfBoundsException is thrown for the missing position.
        super(context, R.layout.matches, smatid);

        this.context = context;
        this.web = web;
        this.imageId = imageId;
        this.state = state;
        this.smatid = smatid;
        this.sageheightdetails = sageheightdetails;
        this.scastdetails = scastdetails;
        this.sedudetails = sedudetails;
        this.about_us_detail = about_us_detail;
        this.star = star;
        this.date_of_birth = date_of_birth;
        this.occupation = occupation;
        this.annual_income = annual_income;
        this.education = education;
        this.city = city;
        this.sur_name = sur_name;
        this.caste = caste;
        this.birthtime = birthtime;
        this.birthplace = birthplace;
        this.mamaji = mamaji;
        this.grandmother = grandmother;
        this.grandfather = grandfather;
        this.gotra1 = gotra1;
        this.gotra2 = gotra2;
        this.gotra3 = gotra3;
        this.gotra4 = gotra4;
        this.paternal_patti = paternal_patti;
        this.paternal_grandfather = paternal_grandfather;
        this.paternal_grandmother = paternal_grandmother;
        this.paternal_uncle = paternal_uncle;
        this.age = age;
        this.religion = religion;
        this.heightarray = heightarray;
        this.physical_status = physical_status;
        this.complexion = complexion;
        this.marital_status = marital_status;

        this.state = state;
        this.about_us_detail = about_us_detail;
        this.star = star;
        this.date_of_birth = date_of_birth;

        this.designation = designation;

        this.state = state;


        this.family_value = family_value;
        this.family_income = family_income;
        this.family_status = family_status;
        this.family_type = family_type;
        this.ancestral_origin = ancestral_origin;
        this.mother_name = mother_name;
        this.father_name = father_name;
        this.father_occupation = father_occupation;
        this.brother_name = brother_name;
        this.sister_name=sister_name;

    }

    /**
     * Builds the row for position by inflating R.layout.matches on every call and filling its
     * views from the arrays at that index. Both click listeners below capture the final position,
     * so they act on this row's profile.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.matches, null, true);

//performing code for data display in listview
        TextView txtTitle, txtTitle1, txtTitle2;
        // findViewById returns null for an id absent from the inflated layout, and the setText
        // calls below would then throw.
        txtTitle = (TextView) rowView.findViewById(R.id.name);
        txtTitle2 = (TextView) rowView.findViewById(R.id.mat_id);
        txtTitle1 = (TextView) rowView.findViewById(R.id.ageheightstateresidence);
        IconButton sndinterest = (IconButton) rowView.findViewById(R.id.sndinterest);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.matchfinderimg);


        txtTitle.setText(web[position] + " ");
        txtTitle2.setText(smatid[position] + " ");
        // The summary spans two lines. For values A, B, C and D in sageheightdetails,
        // scastdetails, sedudetails and state, the text is "A,B" with "C,D" on the next line.
        txtTitle1.setText(sageheightdetails[position] + "," +
                        scastdetails[position] + "\n" +
                        sedudetails[position] + "," +
                        state[position]
        );

        // set event
        sndinterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new task with this row's matrimony id as params[0]. An
                // AsyncTask instance can execute only once, so a fresh one is created per tap.
                new sendinterestreq().execute(smatid[position]);
            }
        });

        // The photo URL is URL2, then testimg/, then the name stored in imageId. Picasso loads it
        // off the UI thread and sets it into this row's ImageView.
        Picasso.with(context).load(myapplication.URL2+"testimg/" + imageId[position]).into(imageView
        );


        // Opening a profile sends this position's fields to othersprofile as String extras.
        rowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arrg0) {
                Intent intent = new Intent(context, othersprofile.class);
                intent.putExtra("surname", sur_name[position]);
                intent.putExtra("caste", caste[position]);
                intent.putExtra("birth_time", birthtime[position]);
                intent.putExtra("birth_place", birthplace[position]);
                intent.putExtra("matrimony_id", smatid[position]);
                intent.putExtra("name", web[position]);
                // The religion key is put twice, first with scastdetails and again below with
                // religion. Intent extras keep the last value for a key, so othersprofile receives
                // religion[position]. The other repeated keys below carry the same value both
                // times.
                intent.putExtra("religion", scastdetails[position]);
                intent.putExtra("residence_address", state[position]);
                intent.putExtra("about_us_detail", about_us_detail[position]);
                intent.putExtra("star", star[position]);
                intent.putExtra("date_of_birth", date_of_birth[position]);
                intent.putExtra("occupation", occupation[position]);
                intent.putExtra("annual_income", annual_income[position]);
                intent.putExtra("education", education[position]);
                intent.putExtra("srchprofileimages", imageId[position]);
                intent.putExtra("family_value", family_value[position]);
                intent.putExtra("family_income", family_income[position]);
                intent.putExtra("family_status", family_status[position]);
                intent.putExtra("family_type", family_type[position]);
                intent.putExtra("ancestral_origin", ancestral_origin[position]);
                intent.putExtra("mother_name", mother_name[position]);
                intent.putExtra("father_name", father_name[position]);
                intent.putExtra("father_occupation", father_occupation[position]);
                intent.putExtra("brother_name", brother_name[position]);
                intent.putExtra("sister_name",sister_name[position]);

                intent.putExtra("age", age[position]);
                intent.putExtra("religion", religion[position]);
                intent.putExtra("height", heightarray[position]);
                intent.putExtra("physical_status", physical_status[position]);
                intent.putExtra("complexion", complexion[position]);
                intent.putExtra("marital_status", marital_status[position]);
                intent.putExtra("residence_address", state[position]);
                intent.putExtra("about_us_detail", about_us_detail[position]);
                intent.putExtra("star", star[position]);
                intent.putExtra("date_of_birth", date_of_birth[position]);
                intent.putExtra("occupation", occupation[position]);
                intent.putExtra("annual_income", annual_income[position]);
                intent.putExtra("education", education[position]);

                intent.putExtra("designation", designation[position]);
                // state is also sent under state1, in addition to residence_address.
                intent.putExtra("state1", state[position]);
                intent.putExtra("paternal_grandfather", paternal_grandfather[position]);
                intent.putExtra("paternal_grandmother", paternal_grandmother[position]);
                intent.putExtra("paternal_uncle", paternal_uncle[position]);
                intent.putExtra("paternal_patti", paternal_patti[position]);
                intent.putExtra("gotra4", gotra4[position]);
                intent.putExtra("gotra3", gotra3[position]);
                intent.putExtra("gotra2", gotra2[position]);
                intent.putExtra("gotra1", gotra1[position]);
                intent.putExtra("grandfather", grandfather[position]);
                intent.putExtra("grandmother", grandmother[position]);
                intent.putExtra("mamaji", mamaji[position]);
                // Started from the adapter's Activity context, so no new-task flag is needed.
                context.startActivity(intent);
            }

        });

        return rowView;
    }
    /**
     * Background request that records interest from the profile id stored in globalfile to another
     * profile. It takes the target matrimony id as its one parameter and returns the server's
     * reply text.
     */
    class sendinterestreq extends AsyncTask<String, String, String> {


        /**
         * Runs on the UI thread before doInBackground. The dialog ignores back presses and outside
         * touches, so it stays until onPostExecute dismisses it.
         */
        protected void onPreExecute() {
            progress = new ProgressDialog(context);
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
                String sendto = params[0];
                // The sender id is read from globalfile on each request, not from the adapter's
                // arrays.
                String send_from = new globalfile(context).getprofile_matrimony_id();
                String urls = myapplication.URL2 + "myinterest.php";


                // web service data retrieval
                String data = URLEncoder.encode("send_from_mid", "UTF-8")
                        + "=" + URLEncoder.encode(send_from, "UTF-8");

                // The body is form-encoded as send_from_mid=<sender>&send_to_mid=<target>. Each
                // name and value is URL-encoded in UTF-8, so an id containing & or = cannot split
                // the pairs.
                data += "&" + URLEncoder.encode("send_to_mid", "UTF-8")
                        + "=" + URLEncoder.encode(sendto, "UTF-8");
                Log.d("selfmatid", send_from);
                Log.d("requestedmatid", sendto);

                Log.d("link", urls);
                Log.d("data", data);
                URL url = new URL(urls);
                URLConnection conn = url.openConnection();
                // setDoOutput(true) makes URLConnection send a body, which turns an HTTP request
                // into a POST. The writer is flushed and closed before getInputStream so the whole
                // body goes out before the reply is read.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                wr.close();

                // reading response
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                StringBuilder sb = new StringBuilder();
                // only the first line of the reply is read
                String line = reader.readLine();
                // If the server closes without sending a line, sb stays empty and onPostExecute
                // takes its empty-result branch.
                if (line != null) {
                    sb.append(line);
                }
                reader.close();

                //return the data to onPostExecute method
                Log.d("profileserverreply", sb.toString());
                return sb.toString();


            } //try
            catch (Exception ex) {


                // display toast at the UI thread
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });


                // The toast above is posted to the UI thread because doInBackground runs on a
                // worker thread. The returned "Exception: ..." text is not JSON, so
                // onPostExecute's parse throws and it shows its own error toast as well.
                return new String("Exception: " + ex.getMessage());
            } //catch
        } //backgorund Task

        @Override
        protected void onPostExecute(String result) {
            // Dismissing first removes the spinner on every outcome, including the parse failures
            // below.
            progress.dismiss();
            //this method will be running on UI thread
            if (!result.isEmpty()) {
                try {
                    // The reply must be a single JSON object; anything else throws and goes to the
                    // catch below.
                    JSONObject jsnobject = new JSONObject(result);

                    if (jsnobject.has("status_message")) {
                        String status_message = jsnobject.getString("status_message");
                        // String.matches tests the whole string as a regular expression. Neither
                        // message checked here has regex metacharacters, so each test works as
                        // exact equality.
                        if (status_message.matches("no package")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setIcon(R.drawable.logo);
                            builder.setIcon(R.drawable.payu_icon);

                            builder.setMessage("You have not activated your account,please select any package to activate");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    {
                                        // Ok leads to the membership package list, where a package
                                        // can be chosen.
                                        Intent intent = new Intent(getContext(), membershipdetails.class);
                                        context.startActivity(intent);


                                    }

                                }
                            });
                            // Cancel only closes the dialog.
                            builder.setNegativeButton("cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0,
                                                            int arg1) {
                                        }
                                    });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show(); //show alert

                        }
                        // This check is not an else-if, but one message cannot equal both strings,
                        // so at most one dialog opens.
                        if (status_message.matches("you exceeded your limit,please update your packge")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setIcon(R.drawable.logo);
                            builder.setIcon(R.drawable.payu_icon);

                            builder.setMessage("you exceeded your limit,please update your packge");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    {
                                        Intent intent = new Intent(getContext(), membershipdetails.class);
                                        context.startActivity(intent);

                                    }

                                }
                            });
                            builder.setNegativeButton("cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0,
                                                            int arg1) {
                                        }
                                    });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show(); //show alert

                        }

                        // The status message is toasted for every reply that has status_message,
                        // whether or not a dialog was shown, including successful replies.
                        Toast.makeText(getContext(), "" + status_message, Toast.LENGTH_SHORT).show();
                    } else {
                        // A JSON object without status_message is treated as a server error.
                        Toast.makeText(getContext(), "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                    }


                } catch (final Exception e) {
                    // display toast at the UI thread
                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getContext(), "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                        }
                    });

                    e.printStackTrace();
                }
            } else {
                // An empty reply, such as a server that sent no line, is reported as a server
                // error.
                Toast.makeText(context, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
