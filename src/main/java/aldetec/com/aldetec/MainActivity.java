package aldetec.com.aldetec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: opens the own profile when a login is stored, otherwise the login screen. The
 * profile gets the "control" extra as login hands it, so it listens for push messages.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalfile g = new globalfile(MainActivity.this);
        if (g.getprofile_matrimony_id().isEmpty()) {
            startActivity(new Intent(MainActivity.this, login.class));
        } else {
            startActivity(new Intent(MainActivity.this, myaccountmyprofile.class).putExtra("control", "login"));
        }
        finish();
    }
}
