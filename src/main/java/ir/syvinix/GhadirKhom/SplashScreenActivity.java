/*
 * Shows a full-screen portrait splash layout and hands control to SplashDelayRunnable after
 * SPLASH_DISPLAY_LENGTH milliseconds.
 */
package ir.syvinix.GhadirKhom;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreenActivity extends Activity {
	
    private int SPLASH_DISPLAY_LENGTH = 1500;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.splash);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The delay is 1500 ms. The handler is created on the main thread, so the runnable runs on
		// the UI thread.
		new Handler().postDelayed(new SplashDelayRunnable(this), SPLASH_DISPLAY_LENGTH);
	}
}
