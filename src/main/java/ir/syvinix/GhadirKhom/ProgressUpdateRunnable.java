/*
 * Wraps the activity's updateProgress call in a Runnable; each run makes one call.
 */
package ir.syvinix.GhadirKhom;

final class ProgressUpdateRunnable implements Runnable {
	final SoundActivity activity;

	ProgressUpdateRunnable(SoundActivity soundactivity) {
		activity = soundactivity;
	}

	@Override
	public final void run() {
		activity.updateProgress();
	}
}
