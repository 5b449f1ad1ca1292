/*
 * Forwards a click to ShowTextActivity's static background dialog helper, passing the activity it
 * was built with.
 */
package ir.syvinix.GhadirKhom;

import android.view.View;

final class ChangeBackgroundListener implements View.OnClickListener {
	final ShowTextActivity activity;

	ChangeBackgroundListener(ShowTextActivity showtextactivity) {
		activity = showtextactivity;
	}

	@Override
	public final void onClick(View view) {
		ShowTextActivity.showBackgroundDialog(activity);
	}
}
