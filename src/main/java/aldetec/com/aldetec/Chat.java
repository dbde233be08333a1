/*
 * Shows one conversation and keeps it in step with the server. Each request, at start and on each
 * Send, is a chatapi task. The task posts the user's id, the contact token and a text, then
 * rebuilds the shared messages list from the JSON array in the reply. The list is only changed on
 * the UI thread, in onPostExecute, and the adapter reads that same list, so one notify after each
 * rebuild is all the view needs. At startup the text is empty, so the first request only loads the
 * history.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import org.json.JSONObject;

/**
 * The conversation with one contact, known by its device token (extra "clienttoken"). Opening
 * and Send both post to chat.php, which stores a non-empty message and answers the whole
 * conversation.
 */
public class Chat extends Activity {
    String clienttoken;
    ListView chatlist;
    EditText message;
    Button send;
    /**
     * Backing list of the adapter: rows are written here, and the adapter shows them only after
     * notifyDataSetChanged.
     */
    ArrayList<String> messages = new ArrayList<String>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        // Null when the extra is missing; URLEncoder.encode then throws inside doInBackground and
        // the error toasts appear.
        clienttoken = getIntent().getStringExtra("clienttoken");
        chatlist = (ListView) findViewById(R.id.chatlist);
        message = (EditText) findViewById(R.id.message);
        send = (Button) findViewById(R.id.send);
        adapter = new ArrayAdapter<String>(Chat.this, android.R.layout.simple_list_item_1, messages);
        chatlist.setAdapter(adapter);
        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a message of only spaces counts as empty and is not sent.
                String text = message.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(Chat.this, "Message is required", Toast.LENGTH_SHORT).show();
                } else {
                    message.setText("");
                    // The text goes to the task as its parameter, so clearing the field above does
                    // not change what is sent.
                    new chatapi().execute(text);
                }
            }
        });
        new chatapi().execute("");
    }

    class chatapi extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                String link = myapplication.URL2 + "chat.php";
                String data = URLEncoder.encode("send_from", "UTF-8") + "=" + URLEncoder.encode(new globalfile(Chat.this).getprofile_matrimony_id(), "UTF-8");
                data += "&" + URLEncoder.encode("clienttoken", "UTF-8") + "=" + URLEncoder.encode(clienttoken, "UTF-8");
                data += "&" + URLEncoder.encode("message", "UTF-8") + "=" + URLEncoder.encode(params[0], "UTF-8");
                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // Only the first line is read, so the server's JSON array must fit on one line; a
                // reply with no line becomes "", which the parse rejects.
                String serverreply = reader.readLine();
                Log.d("chatserverreply", "" + serverreply);
                return serverreply == null ? "" : serverreply;
            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Chat.this, "Server Error. Please try later", Toast.LENGTH_SHORT).show();
                    }
                });
                // This text is not JSON, so the parse in onPostExecute fails too and its catch
                // shows a second toast.
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Expects objects with send_from and message; {"send_from":"A12","message":"hi"}
                // becomes the row "A12: hi". A reply that is not an array throws here, before the
                // clear, so the old rows stay.
                JSONArray jsonArray = new JSONArray(result);
                messages.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    messages.add(c.getString("send_from") + ": " + c.getString("message"));
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Toast.makeText(Chat.this, "Server Error. Try Again Later", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
}
