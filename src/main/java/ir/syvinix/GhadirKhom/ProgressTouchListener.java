/*
 * Seeks playback from touches on the progress view and returns false so the view still handles the
 * touch itself.
 */
package ir.syvinix.GhadirKhom;

import android.view.MotionEvent;
import android.view.View;

final class ProgressTouchListener implements View.OnTouchListener {
	final SoundActivity activity;

	ProgressTouchListener(SoundActivity soundactivity) {
		activity = soundactivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		SoundActivity.seekToProgress(activity, view);
		return false;
	}
}
