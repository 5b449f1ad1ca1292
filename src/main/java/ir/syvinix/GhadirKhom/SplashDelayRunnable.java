/*
 * Leaves the splash screen: values[0] of a fresh SettingsHelper equal to 1 picks the list
 * dashboard, any other value the grid, and the splash activity then finishes.
 */
package ir.syvinix.GhadirKhom;

import android.content.Intent;

final class SplashDelayRunnable extends Thread {
	final SplashScreenActivity activity;

	SplashDelayRunnable(SplashScreenActivity splashscreenactivity) {
		super();
		activity = splashscreenactivity;
	}

	@Override
	public final void run() {
		Intent intent;
		boolean displayMode = (new SettingsHelper(activity)).values[0] == 1;
		if (displayMode)
			intent = new Intent(activity, ListDashboardActivity.class);
		else
			intent = new Intent(activity, GridDashboardActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
