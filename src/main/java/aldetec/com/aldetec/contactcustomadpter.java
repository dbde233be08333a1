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
    ArrayList<String> result;
    Context context;
    ArrayList<String> imageId;
    ArrayList<String> tocken_id;
    ArrayList<String> clientdevice_token;
    private static LayoutInflater inflater = null;


    public contactcustomadpter(Activity mainActivity, ArrayList<String> prgmNameList, ArrayList<String> prgmNameList2, ArrayList<String> prgmImages, ArrayList<String> clientdevice_token) {
        result = prgmNameList2;
        tocken_id = prgmNameList;
        context = mainActivity;
        imageId = prgmImages;
        this.clientdevice_token = clientdevice_token;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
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

        rowView = inflater.inflate(R.layout.contact_item, null);
        holder.tv = (TextView) rowView.findViewById(R.id.textView1);
        holder.tv1 = (TextView) rowView.findViewById(R.id.textView2);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        holder.tv.setText(result.get(position));
        holder.tv1.setText(tocken_id.get(position));
        // the image arrives as a Base64-encoded string
        byte[] decodedString1 = Base64.decode(imageId.get(position), Base64.DEFAULT);
        Bitmap decodedByte1 = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length);
        holder.img.setImageBitmap(decodedByte1);

        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(context, "You Clicked " + result.get(position), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(context, Chat.class);
                intent.putExtra("clienttoken", clientdevice_token.get(position));
                context.startActivity(intent);

            }
        });
        return rowView;
    }

}
