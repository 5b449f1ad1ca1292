/*
 * Selects the BYagut.ttf font: the file name is saved under font_style with a synchronous commit,
 * and the text adapter is then refreshed.
 */
package ir.syvinix.GhadirKhom;

import android.view.View;

final class SetYagutFontListener implements View.OnClickListener {
	final ShowTextActivity activity;

	SetYagutFontListener(ShowTextActivity showtextactivity) {
		activity = showtextactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.prefsEditor = activity.prefs.edit();
		activity.prefsEditor.putString("font_style", "BYagut.ttf");
		activity.prefsEditor.commit();
		activity.adapter.refresh();
	}
}
