/*
 * Turns the parallel contact lists into list rows. Each row shows a name, a matrimony id and a
 * photo decoded from Base64, and tapping a row opens Chat with that contact's device token. The
 * row count follows the name list, so the other three lists must be at least as long.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class contactcustomadpter extends BaseAdapter {
    ArrayList<String> names;
    Context context;
    ArrayList<String> imageId;
    ArrayList<String> matrimony_ids;
    ArrayList<String> clientdevice_token;
    /**
     * Static, so it is shared by every adapter and replaced from the latest context each time one
     * is constructed.
     */
    private static LayoutInflater inflater = null;


    public contactcustomadpter(Activity mainActivity, ArrayList<String> matrimonyIdList, ArrayList<String> nameList, ArrayList<String> imageList, ArrayList<String> clientdevice_token) {
        names = nameList;
        matrimony_ids = matrimonyIdList;
        context = mainActivity;
        imageId = imageList;
        this.clientdevice_token = clientdevice_token;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row's data, as getItemId does.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView tv, tv1;
        ImageView img;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;

        // A new row is inflated on every call and convertView is not reused, so each row's views
        // and bitmap are built again while scrolling.
        rowView = inflater.inflate(R.layout.contact_item, null);
        holder.tv = (TextView) rowView.findViewById(R.id.textView1);
        holder.tv1 = (TextView) rowView.findViewById(R.id.textView2);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        holder.tv.setText(names.get(position));
        holder.tv1.setText(matrimony_ids.get(position));
        // the image arrives as a Base64-encoded string
        byte[] imageBytes = Base64.decode(imageId.get(position), Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not an image, which leaves the ImageView
        // empty; a malformed Base64 string makes decode throw instead.
        Bitmap photo = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        holder.img.setImageBitmap(photo);

        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(context, "You Clicked " + names.get(position), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(context, Chat.class);
                // The Chat screen receives the tapped contact's device token under the key
                // clienttoken.
                intent.putExtra("clienttoken", clientdevice_token.get(position));
                context.startActivity(intent);

            }
        });
        return rowView;
    }

}
