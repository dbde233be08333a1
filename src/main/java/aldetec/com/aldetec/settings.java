/*
 * Routes the settings screen's three taps: back returns to the profile screen and closes this one,
 * while change password and delete account open their screens on top of it.
 */
package aldetec.com.aldetec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Settings: change the password or delete the account. The drawer finished the profile screen
 * before opening this one, so the back arrow opens it again.
 */
public class settings extends Activity implements View.OnClickListener {
    ImageView back_btn;
    TextView change_password, delete_account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        back_btn = (ImageView) findViewById(R.id.back_btn);
        change_password = (TextView) findViewById(R.id.change_password);
        delete_account = (TextView) findViewById(R.id.delete_account);
        back_btn.setOnClickListener(this);
        change_password.setOnClickListener(this);
        delete_account.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. Any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                // Settings is finished after starting the profile, so Back from the profile does
                // not land here again.
                startActivity(new Intent(settings.this, myaccountmyprofile.class));
                finish();
                break;
            case R.id.change_password:
                // No finish here, so settings stays in the stack under the password screen.
                startActivity(new Intent(settings.this, changepwd.class));
                break;
            case R.id.delete_account:
                startActivity(new Intent(settings.this, delete_acc.class));
                break;
        }
    }
}
