/*
 * Shows the photo album of another member's profile in a grid. onCreate reads the member id from
 * the intent, builds the album URL and starts AsyncHttpTask. The task downloads the body on a
 * background thread, and parseResult fills the shared mGridData list. onPostExecute then hands
 * that list to the adapter, or shows a toast on failure. Tapping a grid cell opens DetailsActivity
 * with that picture.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class othersalbum extends Activity
{
    String FEED_URL;
    private static final String TAG = myaccountalbum.class.getSimpleName();
    private ProgressBar mProgressBar;
    private GridViewAdapter mGridAdapter;
    /**
     * Shared between threads: parseResult fills it in the background task, and onPostExecute
     * passes it to the adapter.
     */
    private ArrayList<GridItem> mGridData;
    private GridView mGridView;
    Context context;
    ImageView back_btn;
    ArrayList prgmName;
    String othersmat_id;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.othersalbum);
        // getExtras() is null when the intent carries no extras, and that throws here. Callers
        // must pass "othersprofilemat_id".
        othersmat_id=getIntent().getExtras().getString("othersprofilemat_id");
        back_btn= (ImageView) findViewById(R.id.back_btn);
        mGridView = (GridView) findViewById(R.id.gridView1);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        //Initialize with empty data
        mGridData = new ArrayList<>();
        mGridAdapter = new GridViewAdapter(this, R.layout.grid_item_layout, mGridData);
        mGridView.setAdapter(mGridAdapter);

        //starting new AsyncHttpTask
        FEED_URL = myapplication.URL2+"album.php?matrimony_id="+othersmat_id;
        // The progress bar stays visible until onPostExecute hides it. With an id of 42, FEED_URL
        // is URL2 + "album.php?matrimony_id=42".
        mProgressBar.setVisibility(View.VISIBLE);
        new AsyncHttpTask().execute(FEED_URL);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //Get item at position

                GridItem item = (GridItem) parent.getItemAtPosition(position);

                // DetailsActivity receives the marker "othersprofile", the item's title (the album
                // entry's "id") and its full image URL.
                Intent intent = new Intent(othersalbum.this, DetailsActivity.class);
                intent.putExtra("control", "othersprofile");
                intent.putExtra("title", item.getTitle());
                intent.putExtra("image", item.getImage());

                startActivity(intent);
            }
        });
    }

    public void backtoprofile(View view)
    {
        finish();
    }

    /**
     * Joins the lines with no separators, so line breaks in the body are dropped. JSON parsing is
     * unaffected because newlines there are only whitespace. The stream is closed only when
     * reading ends without an exception.
     */
    String streamToString(InputStream is) throws IOException
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String str  = "";
        String line;
        while ((line = reader.readLine()) != null)
        {
            str = str + line;
        }
        if (is != null)
        {
            is.close();
        }
        return str;
    }

    /**
     * Runs on the background thread. Each element needs "id" and "gallery". For example, gallery
     * "a.jpg" gives URL2 + "testimg/a.jpg". A missing key or a non-array body throws
     * JSONException, which is logged here; the list is emptied and the fetch counts as failed.
     */
    private void parseResult(String result)
    {
        try {
            JSONArray response = new JSONArray(result);

            for (int i = 0; i < response.length(); i++)
            {
                GridItem item = new GridItem();
                JSONObject post = response.getJSONObject(i);

                item.setTitle(post.getString("id"));
                Log.d("profilealbumimg",post.getString("id"));
                item.setImage(myapplication.URL2+"testimg/"+post.getString("gallery"));
                mGridData.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mGridData.clear();
            // The rethrow reaches the catch in doInBackground, which logs it. result therefore
            // stays 0 and the failure toast is shown. Items added before the bad element were
            // already removed by the clear above.
            throw new IllegalStateException(e);
        }

    }

    public class AsyncHttpTask extends AsyncTask<String, Void, Integer>
    {
        @Override
        protected Integer doInBackground(String... params)
        {
            // result becomes 1 only for HTTP 200 with a body that parses. A non-200 status leaves
            // it 0, and any exception from the network or parseResult is logged under TAG and also
            // leaves it 0.
            Integer result = 0;
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpGet httpget = new HttpGet(params[0]);
                HttpResponse response = httpclient.execute(httpget);
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == HttpStatus.SC_OK)
                {
                    String response_str = streamToString(response.getEntity().getContent());
                    parseResult(response_str);
                    result = 1;
                } else {
                    result = 0;
                }
                // Reached after both a 200 and a non-200 response, but skipped when an exception
                // is thrown above.
                httpclient.getConnectionManager().shutdown();
            } catch (Exception e) {
                Log.d(TAG, "" + e.getLocalizedMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the UI thread after doInBackground. The progress bar is hidden in both
            // branches.
            if (result == 1) {
                mGridAdapter.setGridData(mGridData);
            } else {
                Toast.makeText(othersalbum.this, "Failed to fetch data!", Toast.LENGTH_SHORT).show();
            }
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
