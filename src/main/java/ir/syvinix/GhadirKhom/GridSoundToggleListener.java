/*
 * Toggles the dashboard's background player, with canStart recording whether it is playing; each
 * successful pause or start flips the flag and swaps the button icon to match.
 */
package ir.syvinix.GhadirKhom;

import android.view.View;

final class GridSoundToggleListener implements View.OnClickListener {
	final GridDashboardActivity activity;

	GridSoundToggleListener(GridDashboardActivity griddashboardactivity) {
		activity = griddashboardactivity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.canStart) {
			activity.player.pause();
			activity.canStart = false;
			activity.soundToggleBtn.setImageResource(R.drawable.btn_sound_off);
		} else {
			// On IllegalStateException the player is paused, and canStart and the icon stay
			// off.
			try {
				activity.player.start();
			} catch (IllegalStateException illegalstateexception) {
				activity.player.pause();
				return;
			}
			activity.canStart = true;
			activity.soundToggleBtn.setImageResource(R.drawable.btn_sound_on);
		}
	}
}
