/*
 * Runs the splash activity on Robolectric's main looper to pin down its timing and target. After
 * 1400 ms it must show the splash drawable, have started nothing and not be finishing. By 1500 ms
 * it must have started the grid dashboard and be finishing.
 */
package ir.syvinix.GhadirKhom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void splashShowsThenOpensTheDashboardTheSettingsNameAndFinishes() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // The cast assumes the content view is the ImageView itself, not a layout wrapping it. Any
        // other content view makes the test throw here.
        ImageView image = (ImageView) shadowOf(splash).getContentView();
        assertEquals(R.drawable.splash, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The 1400 ms here and the 100 ms below bracket the switch. The dashboard must open after
        // more than 1400 ms and no later than 1500 ms.
        ShadowLooper.idleMainLooper(1400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent started = shadowOf(splash).getNextStartedActivity();
        // The shipped settings' first line is 0: the grid dashboard.
        assertEquals(GridDashboardActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
