package aldetec.com.aldetec;

/**
 * The profiles the user blocked: the decline screen with block/block_list.php, whose rows show
 * the Unblock action of declineadapter.
 */
public class blocked extends decline {
    public blocked() {
        headtext = "BLOCKED";
        listurl = "block/block_list.php";
        emptytext = "No Blocked Profiles Present";
        errortext = "No Blocked list present";
    }
}
