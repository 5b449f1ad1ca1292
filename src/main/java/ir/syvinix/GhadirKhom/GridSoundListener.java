/*
 * Opens the sound screen from the grid dashboard; the target is SounddActivity in the sounds
 * subpackage, not SoundActivity in this package.
 */
package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GhadirKhom.sounds.SounddActivity;

final class GridSoundListener implements View.OnClickListener {
	final GridDashboardActivity activity;

	GridSoundListener(GridDashboardActivity griddashboardactivity) {
		activity = griddashboardactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, SounddActivity.class));
	}
}
