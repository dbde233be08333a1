package aldetec.com.aldetec;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A spinner whose items can be checked several at a time. Tapping it opens a multi-choice list;
 * closed, it shows the checked items joined by ", " as its one item.
 */
public class MultiSelectionSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {
    String[] items = {};
    boolean[] selection = {};
    // Texts asked to be checked before any item was set; setItems checks them.
    String[] pending = {};
    ArrayAdapter<String> adapter;

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        adapter.add("");
        super.setAdapter(adapter);
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selection[which] = isChecked;
        showselection();
    }

    @Override
    public boolean performClick() {
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selection, this)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }

    public void setItems(List<String> list) {
        items = list.toArray(new String[list.size()]);
        selection = new boolean[items.length];
        String[] wanted = pending;
        pending = new String[0];
        setSelection(wanted);
        showselection();
    }

    // Checks the items with these texts; texts that are no item are ignored. Before any item is
    // set, the texts are kept for setItems.
    public void setSelection(String[] selected) {
        if (items.length == 0) {
            pending = selected;
            return;
        }
        List<String> all = Arrays.asList(items);
        for (String s : selected) {
            int index = all.indexOf(s);
            if (index >= 0) {
                selection[index] = true;
            }
        }
        showselection();
    }

    public void setSelection(List<String> selected) {
        setSelection(selected.toArray(new String[selected.size()]));
    }

    public List<String> getSelectedStrings() {
        List<String> selected = new ArrayList<String>();
        for (int i = 0; i < items.length; i++) {
            if (selection[i]) {
                selected.add(items[i]);
            }
        }
        return selected;
    }

    private void showselection() {
        adapter.clear();
        adapter.add(TextUtils.join(", ", getSelectedStrings()));
    }
}
