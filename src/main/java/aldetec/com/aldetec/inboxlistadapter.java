/*
 * Displays list rows from parallel string arrays, with one entry in each array for every row
 * position. The name array backs the adapter, so its length sets the row count. For each row,
 * getView inflates the row layout, fills its text views from every array at that position and
 * passes the profile image URL to the shared ImageLoader.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class inboxlistadapter extends ArrayAdapter<String> {
    /**
     * Parallel arrays read at the same index for each row; each must be at least as long as name.
     */
    public String[] religion,education,personal,name, imageId,incomingmat_id,ageheight;
    public ImageLoader imageLoader;
    public Activity context;

    TextView incomingmatid_txtbox;
    String selfprofile;

    ProgressDialog progress;

    public inboxlistadapter(Activity context, String[] imgidIN, String[] nameIN, String[] incomingmatidin
                                , String[] ageheight, String[] religion, String[] personal
                                , String[] educationin) {
        // Passing nameIN as the backing data makes getCount return name.length, so positions run
        // from 0 to name.length - 1.
        super(context, R.layout.inboxlistviewlayout, nameIN);
        this.context = context;
        this.name = nameIN;
        this.ageheight = ageheight;
        this.religion = religion;
        this.education = educationin;
        this.personal = personal;
        this.imageId = imgidIN;
        this.incomingmat_id = incomingmatidin;
        imageLoader = new ImageLoader(
                context.getApplicationContext());
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.inboxlistviewlayout, null, true);

        TextView name_txtbox = (TextView) rowView.findViewById(R.id.txt);
        // This is a field, not a local, so after each call it holds the text view of the row built
        // last.
        incomingmatid_txtbox = (TextView) rowView.findViewById(R.id.incomingmatid);
        TextView ageheight_txtbox = (TextView) rowView.findViewById(R.id.ageheight);
        TextView religion_txtbox = (TextView) rowView.findViewById(R.id.religion);
        TextView personal_txtbox = (TextView) rowView.findViewById(R.id.personal);
        TextView education_txtbox = (TextView) rowView.findViewById(R.id.education);

        ImageView imgprofile = (ImageView) rowView.findViewById(R.id.img);

        // If any array is shorter than name, indexing it here or below throws
        // ArrayIndexOutOfBoundsException.
        name_txtbox.setText(name[position]);
        incomingmatid_txtbox.setText(incomingmat_id[position]);
        ageheight_txtbox.setText(ageheight[position]);
        religion_txtbox.setText(religion[position]);
        Log.d("position", String.valueOf(position));
        personal_txtbox.setText(personal[position]);

        globalfile gf = new globalfile(context);
        selfprofile = gf.getprofile_matrimony_id();

        education_txtbox.setText(education[position]);
        // For an imageId of "p1.jpg", the requested URL is URL2 followed by "/testimg/p1.jpg".
        imageLoader.DisplayImage(myapplication.URL2 + "/testimg/" + imageId[position]
                , imgprofile);
        return rowView;

    }

}
