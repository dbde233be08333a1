package aldetec.com.aldetec;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The "Send Interest" button of the profile screen and of the match rows; the layouts give its
 * word.
 */
public class IconButton extends Button {
    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
