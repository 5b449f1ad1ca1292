package ir.syvinix.GhadirKhom;

import android.view.View;

final class NextTrackListener implements View.OnClickListener {
	final SoundActivity activity;

	NextTrackListener(SoundActivity soundactivity) {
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
		// The step is 1 here and 0 in PrevTrackListener; the player reloads before startPlayback.
		SoundActivity.changeTrack(activity, 1);
		activity.reloadPlayer();
		SoundActivity.startPlayback(activity);
	}
}
