/*
 * Opens the gallery screen from the grid dashboard; the clicked view is ignored and no extras are
 * passed.
 */
package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.view.View;

final class GridGalleryListener implements View.OnClickListener {
	final GridDashboardActivity activity;

	GridGalleryListener(GridDashboardActivity griddashboardactivity) {
		activity = griddashboardactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, GalleryActivity.class));
	}
}
