/*
 * Turns parallel string arrays into search-result rows. Each position reads the same index from
 * every array, fills the row's text views, and has Picasso fetch the photo from the backend's
 * testimg folder under URL2.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Search results: one row per profile with name, id, age and height, caste, education, place and
 * photo. imageId holds one placeholder only: it is not kept.
 */
public class quicksearchCustomList extends ArrayAdapter<String> {
    private Activity context;
    /**
     * The arrays are parallel. Each must be at least as long as name, because the row count comes
     * from name and getView reads every array at the same position.
     */
    private String[] state, name, matrimony_id, ageheight, caste, education, images;

    public quicksearchCustomList(Activity context, String[] state, String[] name, Integer[] imageId, String[] matrimony_id,
                                 String[] ageheight, String[] caste, String[] education, String[] images) {
        // name is passed to ArrayAdapter as its item list, so name alone decides getCount.
        super(context, R.layout.inboxlistviewlayout, name);
        this.context = context;
        this.state = state;
        this.name = name;
        this.matrimony_id = matrimony_id;
        this.ageheight = ageheight;
        this.caste = caste;
        this.education = education;
        this.images = images;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The recycled view argument is ignored and a new row is inflated on each call. Passing
        // false attaches it to parent only to get layout parameters.
        View rowView = context.getLayoutInflater().inflate(R.layout.inboxlistviewlayout, parent, false);
        ((TextView) rowView.findViewById(R.id.txt)).setText(name[position]);
        ((TextView) rowView.findViewById(R.id.incomingmatid)).setText(matrimony_id[position]);
        ((TextView) rowView.findViewById(R.id.ageheight)).setText(ageheight[position]);
        ((TextView) rowView.findViewById(R.id.religion)).setText(caste[position]);
        ((TextView) rowView.findViewById(R.id.personal)).setText(state[position]);
        ((TextView) rowView.findViewById(R.id.education)).setText(education[position]);
        // The photo URL is URL2, then testimg/, then the file name. For example, m1001.png gives
        // URL2 + "testimg/m1001.png". Picasso loads it asynchronously into the row's image view.
        Picasso.with(context).load(myapplication.URL2 + "testimg/" + images[position]).into((ImageView) rowView.findViewById(R.id.img));
        return rowView;
    }
}
