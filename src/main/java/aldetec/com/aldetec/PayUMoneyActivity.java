/*
 * Shows the chosen package and its price, and on Pay hands the amount and package name to
 * PayUBilling. The callback decides the next step. A paid result starts paymentapi, which posts
 * the user's id, the package id and the amount and shows the server's status_message. Any other
 * result only shows a failure toast and leaves the screen open. The progress field is set in
 * onPreExecute and dismissed in onPostExecute, both on the UI thread.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONObject;

import payu.PayUBilling;

/**
 * Payment of the package chosen in membershipdetails (extras "id", "package_name", "amount").
 * Pay goes through the PayU billing service; only a paid answer posts payment.php, which
 * activates the package on the server.
 */
public class PayUMoneyActivity extends Activity {
    String id, package_name, amount;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payumoney);
        id = getIntent().getStringExtra("id");
        package_name = getIntent().getStringExtra("package_name");
        // Shown as "Rs. 500/-" for an amount of "500"; the same string is sent to PayU and to
        // payment.php.
        amount = getIntent().getStringExtra("amount");
        ((TextView) findViewById(R.id.package_name)).setText(package_name);
        ((TextView) findViewById(R.id.amount)).setText("Rs. " + amount + "/-");
        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((Button) findViewById(R.id.pay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayUBilling.pay(amount, package_name, new PayUBilling.Callback() {
                    @Override
                    public void onResult(boolean paid) {
                        // Only a true result reaches the server; a failed or declined payment
                        // posts nothing.
                        if (paid) {
                            new paymentapi().execute();
                        } else {
                            Toast.makeText(PayUMoneyActivity.this, "Payment failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    class paymentapi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(PayUMoneyActivity.this);
            progress.setMessage("Please wait");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Neither Back nor a touch outside closes the dialog, so the screen stays blocked
            // until onPostExecute.
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String link = myapplication.URL2 + "payment.php";
                // Form body such as matrimony_id=M1&id=3&amount=500, with each name and value
                // URL-encoded.
                String data = URLEncoder.encode("matrimony_id", "UTF-8") + "=" + URLEncoder.encode(new globalfile(PayUMoneyActivity.this).getprofile_matrimony_id(), "UTF-8");
                data += "&" + URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(id, "UTF-8");
                data += "&" + URLEncoder.encode("amount", "UTF-8") + "=" + URLEncoder.encode(amount, "UTF-8");
                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                // With output enabled, the HTTP connection sends the request as a POST.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // Only the first line is read; the JSON object must be on it.
                String serverreply = reader.readLine();
                Log.d("paymentserverreply", "" + serverreply);
                return serverreply == null ? "" : serverreply;
            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PayUMoneyActivity.this, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });
                // Not JSON, so the parse in onPostExecute fails as well and shows its own toast
                // after this one.
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed first so the dialog closes on every outcome, including an unparsable
            // reply.
            progress.dismiss();
            try {
                // Any status_message is shown and the screen closes, whatever its value; only a
                // reply that lacks that key or is not JSON keeps the screen open.
                Toast.makeText(PayUMoneyActivity.this, new JSONObject(result).getString("status_message"), Toast.LENGTH_SHORT).show();
                finish();
            } catch (Exception e) {
                Toast.makeText(PayUMoneyActivity.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
}
