/*
 * UI-thread step that shows the number of match starts found so far in the search activity's
 * counter view.
 */
package ir.syvinix.GhadirKhom;

final class UpdateCountRunnable implements Runnable {

	final SearchActivity activity;

	UpdateCountRunnable(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.itemCountView.setText(String.valueOf(this.activity.matchStarts.size()));
	}
}
