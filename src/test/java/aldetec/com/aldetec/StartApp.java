/*
 * Not part of the test run: it starts the in-memory server, points the app at it and launches the
 * manifest's launcher activity under Robolectric. While a screen finishes itself during startup,
 * the loop follows the activity it started, and it stops at the first screen that stays open. That
 * screen's visible texts, or the hints of its empty fields in brackets, are printed, and the
 * screen is drawn into target/start.png.
 */
package aldetec.com.aldetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The start command of the README, not part of the test run: starts the stand-in server, points
 * myapplication.URL2 at it and starts the manifest's MAIN/LAUNCHER activity under Robolectric,
 * as Android would, following it to the screen it opens. Prints that screen's texts and writes
 * a PNG of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick any free port; url() reports the chosen one.
        StandInServer server = StandInServer.start(0);
        myapplication.URL2 = server.url();
        Context context = RuntimeEnvironment.getApplication();
        // The package manager's launch intent names the manifest's MAIN/LAUNCHER activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // visible() attaches the window, so the decor view is laid out and has a size for the
            // bitmap below.
            activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
            // Runs work posted during startup, so a screen that finishes itself has done so before
            // isFinishing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            // Only a finishing screen is followed, to the activity it started last.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; ARGB_8888 keeps the full colour depth.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        server.stop();
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets instead, so input prompts still show up
            // in the output.
            if (text.getText().length() > 0) {
                System.out.println(text.getText());
            } else if (text.getHint() != null) {
                System.out.println("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
