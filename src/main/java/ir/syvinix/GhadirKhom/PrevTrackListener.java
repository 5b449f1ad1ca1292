package ir.syvinix.GhadirKhom;

import android.view.View;

final class PrevTrackListener implements View.OnClickListener {
	final SoundActivity activity;

	PrevTrackListener(SoundActivity soundactivity) {
		activity = soundactivity;
	}

	@Override
	public final void onClick(View view) {
		// The icon follows the current playing state before the track changes.
		if (activity.playing) {
			activity.playBtn.setImageResource(R.drawable.btn_pause);
		} else {
			activity.playBtn.setImageResource(R.drawable.btn_play);
		}
		// The step is 0 here and 1 in NextTrackListener; the player reloads before startPlayback.
		SoundActivity.changeTrack(activity, 0);
		activity.reloadPlayer();
		SoundActivity.startPlayback(activity);
	}
}
