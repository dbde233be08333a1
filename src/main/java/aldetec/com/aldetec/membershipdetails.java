/*
 * Shows the membership packages in a list with a fixed header and opens a payment screen for the
 * package picked. onCreate sets up the views and starts getmembershipdetails_api, which posts the
 * stored matrimony id to membershiplist.php on a worker thread. Its onPostExecute parses the
 * reply's list array into four parallel lists and hands them to membershipadapter, whose rows show
 * name, validity and price. Rows read all four lists by position, so the lists must stay the same
 * length.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class membershipdetails extends Activity {
    membershipadapter ad;
    globalfile gb;
    ImageView back;
    ProgressDialog progress;
    LayoutInflater inflater;
    ListView membershipdetails_list;
    /**
     * Parallel package columns, recreated on each reply; index i in each list belongs to the same
     * package.
     */
    ArrayList<String> id, package_name, month, amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.membershipdetails);
        inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        gb = new globalfile(this);
        membershipdetails_list = (ListView) findViewById(R.id.membershipdetails_list);
        back = (ImageView) findViewById(R.id.back_btn);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // call api to show menbership details

        new getmembershipdetails_api().execute();

        // The header is inflated against the list for layout params but not attached, then added
        // as a non-selectable header. This runs in onCreate, before onPostExecute calls
        // setAdapter, and older platform versions require addHeaderView to come before setAdapter.
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.membershiplist_header, membershipdetails_list, false);
        membershipdetails_list.addHeaderView(header, null, false);
    }

    class getmembershipdetails_api extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            progress = new ProgressDialog(membershipdetails.this);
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
                String matrimony_id = new globalfile(membershipdetails.this).getprofile_matrimony_id();
                // The trailing ? is part of the URL only. The matrimony id goes in the POST body
                // written below, though the log line shows it in query form.
                URL url1 = new URL(myapplication.URL2 + "membershiplist.php?");
                // web service data retrieval
                String data = URLEncoder.encode("matrimony_id", "UTF-8")
                        + "=" + URLEncoder.encode(matrimony_id, "UTF-8");
                URLConnection conn = url1.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                wr.close();
                Log.d("output:", myapplication.URL2 + "membershiplist.php?" + data);
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                // line by line reading text
                String line = "";
                // Each line is kept with a newline appended, so a multi-line JSON reply is rebuilt
                // whole before parsing.
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                //return the data to onPostExecute method
                String jsonn = sb.toString();
                Log.d("jsonn", jsonn);
                return jsonn;
            } //try
            catch (Exception ex) {
                // display toast at the UI thread
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(membershipdetails.this, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });

                // The "Exception: ..." string is non-empty and not JSON, so onPostExecute ends in
                // its catch and shows a second toast.
                return new String("Exception: " + ex.getMessage());
            } //catch
        }//background

        @Override
        protected void onPostExecute(String s) {
            Log.d("out put", s);
            //this method will be running on UI thread
            progress.dismiss();

            if (!s.isEmpty()) {
                try {
                    // New lists for each reply, so a repeated call never appends to an earlier
                    // result.
                    id = new ArrayList<>();
                    package_name = new ArrayList<>();
                    month = new ArrayList<>();
                    amount = new ArrayList<>();

                    JSONObject jsonRootObject = new JSONObject(s);
                    JSONArray jsonArray = jsonRootObject.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject packageJson = jsonArray.getJSONObject(i);
                        // getString throws if any of the four keys is missing. The catch then runs
                        // before setAdapter, so no adapter is set and no partial data is shown.
                        id.add(packageJson.getString("id"));
                        package_name.add(packageJson.getString("package_name"));
                        month.add(packageJson.getString("month"));
                        amount.add(packageJson.getString("amount"));

                    }//end of for loop
                    // The id list is the adapter's backing list, so the row count is id.size().
                    // The other lists were filled in the same loop and have the same length.
                    ad = new membershipadapter(membershipdetails.this, id, package_name, month, amount);
                    membershipdetails_list.setAdapter(ad);

                } catch (final Exception e) {
                    // display toast at the UI thread
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(membershipdetails.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                        }
                    });

                    e.printStackTrace();
                }
            } else {
                Toast.makeText(membershipdetails.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
            }

        }
    }
    //membership adapter
    public class membershipadapter extends ArrayAdapter {
        public Activity context;
        ArrayList<String> id,amount,package_name,month;
        String selfprofile;

public membershipadapter(Activity context,ArrayList<String> id,ArrayList<String> package_name,
                         ArrayList<String> month,ArrayList<String> amount){
    super(context, R.layout.membershipdetails_designlist, id);
    this.context = context;
    this.id=id;
    this.package_name=package_name;
    this.month=month;
    this.amount=amount;
}
        /**
         * Each row is inflated fresh and filled from position. For month "12" and amount "999" the
         * texts read "Valid For 12 Months" and "Pricing : Rs. 999/-". ListView hands the adapter
         * positions that exclude the header, so the header does not shift the index.
         */
        public View getView(final int position, View view, ViewGroup parent) {
            LayoutInflater inflater = context.getLayoutInflater();
                View rowView = inflater.inflate(R.layout.membershipdetails_designlist, null, true);
                //performing code for data display in listview
                TextView mname, validity, price;
                mname= (TextView) rowView.findViewById(R.id.mname);
                validity=(TextView) rowView.findViewById(R.id.validity);
                price = (TextView) rowView.findViewById(R.id.price);
                ImageView payu = (ImageView) rowView.findViewById(R.id.payu);


                mname.setText(package_name.get(position));
                validity.setText("Valid For "+ month.get(position) + " Months");
                price.setText("Pricing : Rs. " + amount.get(position) + "/-");
        Log.d("position", String.valueOf(position));
        selfprofile = new globalfile(context).getprofile_matrimony_id();
        // Tapping the payment icon, not the row, starts PayUMoneyActivity with this package's id,
        // name and amount as String extras, then shows a confirmation toast.
        payu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arrg0) {
                Intent intent = new Intent(membershipdetails.this, PayUMoneyActivity.class);
                intent.putExtra("id", id.get(position));
                intent.putExtra("package_name", package_name.get(position));
                intent.putExtra("amount", amount.get(position));
                // This is the outer Activity's startActivity, reachable because membershipadapter
                // is an inner class.
                startActivity(intent);

               Toast.makeText(context,"You have selected: "+package_name.get(position),Toast.LENGTH_SHORT).show();

            }
        });
        return rowView;
    }
}
}
