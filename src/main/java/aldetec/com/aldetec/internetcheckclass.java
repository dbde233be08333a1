package aldetec.com.aldetec;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class internetcheckclass {

    static Context c2;

    public static boolean isNetworkAvailable(Context context) {

        c2 = context.getApplicationContext();
        Context context2 = c2;
        ConnectivityManager connectivityManager
                = (ConnectivityManager) c2.getSystemService(context2.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when no network is active, and true only if the active one reports
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



}
