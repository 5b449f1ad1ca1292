/*
 * Selects the BRoya.ttf font: the file name is saved under font_style with a synchronous commit,
 * and the text adapter is then refreshed.
 */
package ir.syvinix.GhadirKhom;

import android.view.View;

final class SetRoyaFontListener implements View.OnClickListener {
	final ShowTextActivity activity;

	SetRoyaFontListener(ShowTextActivity showtextactivity) {
		activity = showtextactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.prefsEditor = activity.prefs.edit();
		activity.prefsEditor.putString("font_style", "BRoya.ttf");
		activity.prefsEditor.commit();
		activity.adapter.refresh();
	}
}
