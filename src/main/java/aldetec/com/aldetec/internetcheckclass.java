/*
 * Checks whether the device currently has a connected network, using the system
 * ConnectivityManager.
 */
package aldetec.com.aldetec;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class internetcheckclass {

    static Context appContext;

    public static boolean isNetworkAvailable(Context context) {

        appContext = context.getApplicationContext();
        ConnectivityManager connectivityManager
                = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, which returns false rather than throwing.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



}
