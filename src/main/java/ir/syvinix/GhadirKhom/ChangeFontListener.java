/*
 * Forwards a click to ShowTextActivity's static font dialog helper for the activity it holds.
 */
package ir.syvinix.GhadirKhom;

import android.view.View;

final class ChangeFontListener implements View.OnClickListener {
	final ShowTextActivity activity;

	ChangeFontListener(ShowTextActivity showtextactivity) {
		activity = showtextactivity;
	}

	@Override
	public final void onClick(View view) {
		ShowTextActivity.showFontDialog(activity);
	}
}
