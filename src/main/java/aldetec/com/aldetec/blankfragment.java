package aldetec.com.aldetec;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Empty page that myinterest shows when a request list is empty.
 */
public class blankfragment extends Fragment {
    public blankfragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.blankfragment, container, false);
    }
}
