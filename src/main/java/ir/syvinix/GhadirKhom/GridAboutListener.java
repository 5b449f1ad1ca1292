/*
 * Opens the text screen for the about page, passing -1 as the id instead of a database row id,
 * plus the localized about title.
 */
package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.view.View;

final class GridAboutListener implements View.OnClickListener {
	final GridDashboardActivity activity;

	GridAboutListener(GridDashboardActivity griddashboardactivity) {
		activity = griddashboardactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity((new Intent(activity, ShowTextActivity.class)).putExtra("id", -1).putExtra("title", activity.getString(R.string.about)));
	}
}
