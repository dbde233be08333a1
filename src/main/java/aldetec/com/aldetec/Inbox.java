package aldetec.com.aldetec;

import android.widget.ArrayAdapter;

/**
 * The interest requests the user received (reciverequest.php), parsed as on the decline screen
 * and shown by inboxlistadapter.
 */
public class Inbox extends decline {
    public Inbox() {
        headtext = "INBOX";
        listurl = "reciverequest.php";
        idparam = "send_from";
        emptytext = "Inbox is Empty";
        errortext = "No Inbox list present";
    }

    @Override
    ArrayAdapter<String> listadapter() {
        return new inboxlistadapter(Inbox.this, images, name, incomingmat_id, height_age, caste, state, education);
    }
}
