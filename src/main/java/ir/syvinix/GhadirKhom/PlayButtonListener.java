/*
 * Toggles playback: the playing flag and the button icon are flipped first, then the player is
 * paused or startPlayback is called.
 */
package ir.syvinix.GhadirKhom;

import android.view.View;

final class PlayButtonListener implements View.OnClickListener {
	final SoundActivity activity;

	PlayButtonListener(SoundActivity soundactivity) {
		activity = soundactivity;
	}

	@Override
	public final void onClick(View view) {
		// The lock is this listener, so it only serializes calls made through this instance.
		synchronized (this) {
			if (activity.playing) {
				activity.playing = false;
				activity.playBtn.setImageResource(R.drawable.btn_play);
				activity.player.pause();
			} else {
				activity.playing = true;
				activity.playBtn.setImageResource(R.drawable.btn_pause);
				SoundActivity.startPlayback(activity);
			}
		}
	}
}
