/*
 * Opens the search screen from the grid dashboard with a plain intent carrying no extras.
 */
package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.view.View;

final class GridSearchListener implements View.OnClickListener {
	final GridDashboardActivity activity;

	GridSearchListener(GridDashboardActivity griddashboardactivity) {
		activity = griddashboardactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, SearchActivity.class));
	}
}
