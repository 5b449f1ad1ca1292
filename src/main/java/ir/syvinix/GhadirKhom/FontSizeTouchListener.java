/*
 * Saves the seek bar's font size to preferences on each touch event and refreshes the text
 * adapter.
 */
package ir.syvinix.GhadirKhom;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

final class FontSizeTouchListener implements View.OnTouchListener {
	final ShowTextActivity activity;

	FontSizeTouchListener(ShowTextActivity showtextactivity) {
		activity = showtextactivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		SeekBar seekbar = (SeekBar) view;
		activity.prefsEditor = activity.prefs.edit();
		// Stored as a string: progress plus the truncated minimum dimension, so progress 4 with a
		// 14.0 minimum gives "18".
		activity.prefsEditor.putString("font_size", String.valueOf(seekbar.getProgress() + (int) activity.getResources().getDimension(R.dimen.font_size_min)));
		activity.prefsEditor.commit();
		activity.adapter.refresh();
		return false;
	}
}
