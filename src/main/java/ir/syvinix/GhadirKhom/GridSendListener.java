/*
 * Opens the message sending screen from the grid dashboard with a plain intent carrying no extras.
 */
package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.view.View;

final class GridSendListener implements View.OnClickListener {
	final GridDashboardActivity activity;

	GridSendListener(GridDashboardActivity griddashboardactivity) {
		activity = griddashboardactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, SendMessageActivity.class));
	}
}
