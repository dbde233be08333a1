/*
 * Adapter for the album grid: each GridItem becomes a cell with its title and its image fetched by
 * Picasso, and setGridData swaps in a new list.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The album grid. It keeps its own copy of the items, because othersalbum fills its list on a
 * background thread and hands it over with setGridData.
 */
public class GridViewAdapter extends ArrayAdapter<GridItem> {
    private Context mContext;
    private int layoutResourceId;

    public GridViewAdapter(Context mContext, int layoutResourceId, ArrayList<GridItem> mGridData) {
        // Copy, so later edits to the caller's list do not reach the adapter.
        super(mContext, layoutResourceId, new ArrayList<GridItem>(mGridData));
        this.mContext = mContext;
        this.layoutResourceId = layoutResourceId;
    }

    public void setGridData(ArrayList<GridItem> mGridData) {
        // Stops clear and addAll from each notifying; notifyDataSetChanged below notifies once and
        // sets the flag back on.
        setNotifyOnChange(false);
        clear();
        addAll(mGridData);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Inflates only when no recycled cell is given; mContext must be an Activity for this
            // cast.
            row = ((Activity) mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);
        }
        GridItem item = getItem(position);
        ((TextView) row.findViewById(R.id.grid_item_title)).setText(item.getTitle());
        Picasso.with(mContext).load(item.getImage()).into((ImageView) row.findViewById(R.id.grid_item_image));
        return row;
    }
}
