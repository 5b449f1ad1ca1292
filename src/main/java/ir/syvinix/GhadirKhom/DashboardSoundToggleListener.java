package ir.syvinix.GhadirKhom;

import android.view.View;

/**
 * Stop and play the background music.
 */
final class DashboardSoundToggleListener implements View.OnClickListener{
    /** The outer instance. */
    final ListDashboardActivity activity;

    /**
     * Instantiates a new dashboard sound toggle listener.
     *
     * @param activity The outer instance.
     */
DashboardSoundToggleListener(ListDashboardActivity activity) {
    this.activity=activity;
}

@Override
public final void onClick(View v) {
    // canStart records the current playing state; the button icon is switched to match it on each
    // click.
    if (activity.canStart){
        activity.player.pause();
        activity.canStart = false;
        activity.soundBtn.setImageResource(R.drawable.btn_sound_off);
    } else {
        try {
            activity.player.start();
        } catch (IllegalStateException ex) {
            // If start fails in the current player state, pause is called instead and the flag
            // and icon stay off.
            activity.player.pause();
            return;
        }
        activity.canStart = true;
        activity.soundBtn.setImageResource(R.drawable.btn_sound_on);
    }
}
}
