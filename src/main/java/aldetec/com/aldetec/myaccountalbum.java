package aldetec.com.aldetec;

import android.os.Bundle;

/**
 * The user's own album: the album screen for the user's own matrimony id.
 */
public class myaccountalbum extends othersalbum {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("othersprofilemat_id", new globalfile(myaccountalbum.this).getprofile_matrimony_id());
        super.onCreate(savedInstanceState);
    }
}
