/*
 * Runs the app's start-up path and reports it instead of asserting. The splash is idled past its
 * delay, and the activity it asked for is built from the very intent it sent. That screen's
 * visible texts and identified image views are printed as an outline. The decor view is then drawn
 * into a bitmap and written as target/start.png. Native graphics mode makes the drawing produce
 * real pixels.
 */
package ir.syvinix.GhadirKhom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start under Robolectric, run by the README's start command (mvn -B test -Dtest=Start):
 * the splash, then the screen it opens, printed and saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The host's part: Robolectric's player stands in for the audio device.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // 1500 ms reaches the splash's switch, so a started-activity intent is waiting. With a
        // shorter idle the intent would be null and the next line would throw.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // The class comes from the intent's component, so whichever screen the splash chose is the
        // one built. The intent is passed on so that screen sees the same extras.
        Class<? extends Activity> next =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(next, intent).setup().get();
        System.out.println("Splash finished: " + splash.isFinishing());
        System.out.println("Opened: " + next.getSimpleName());
        View root = screen.getWindow().getDecorView();
        print(root);
        // setup() has laid out the decor view, giving it a size. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target directory must already exist,
        // or FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first in child order. A view that is not VISIBLE is skipped along
     * with all its children. A TextView with text prints that text. Otherwise an ImageView with an
     * id prints its resource entry name, marked "(no action)" when it has no click listener.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons extend TextView and so print as text, while ImageButtons extend ImageView and
        // fall to the second branch. An empty TextView prints nothing but its children, if any,
        // are still visited.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            System.out.println("  button: " + view.getResources().getResourceEntryName(view.getId())
                    + (view.hasOnClickListeners() ? "" : " (no action)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
