package aldetec.com.aldetec;

import android.app.Application;

/**
 * The application class named in the manifest. It holds the values the screens share.
 */
public class myapplication extends Application {
    // The backend's base URL, ending in "/": every screen appends its path to it. Runs and tests
    // point it at the stand-in server (stubs/server).
    public static String URL2 = "http://www.app-host.example/devs/";
    // Full URL of the user's own photo, set once image.php has answered (null until then).
    public static String profile_imgfromserver;
    // The last text typed into the quick search.
    public static String srtxt;
}
