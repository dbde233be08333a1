package aldetec.com.aldetec;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Shows one photo large: extra "title" above the image loaded from the URL in extra "image".
 */
public class DetailsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity);
        TextView title = (TextView) findViewById(R.id.title);
        ImageView image = (ImageView) findViewById(R.id.image);
        title.setText(getIntent().getStringExtra("title"));
        Picasso.with(DetailsActivity.this).load(getIntent().getStringExtra("image")).into(image);
    }
}
