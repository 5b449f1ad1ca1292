/*
 * Runs on the UI thread once a search ends. When the "run_thread" preference reads "true", it
 * hands the collected match lists to the result adapter, re-enables the search controls, hides and
 * clears the progress views, and toasts a summary.
 */
package ir.syvinix.GhadirKhom;

import android.view.View;
import android.widget.Toast;

final class SearchFinishedRunnable implements Runnable {

	final SearchRunnable searchTask;

	SearchFinishedRunnable(SearchRunnable searchTask) {
		this.searchTask = searchTask;
	}

	@Override
	public final void run() {
		// On failure, SearchRunnable commits "false" before posting this. After an error this step
		// therefore does nothing, and the reset already done by the stop runnable is not repeated.
		if (this.searchTask.activity.prefs.getString("run_thread", "true").equals("true")) {
			this.searchTask.activity.resultAdapter.setResults(this.searchTask.activity.matchBookIds, this.searchTask.activity.matchPageIndexes, this.searchTask.activity.matchStarts, this.searchTask.activity.matchEnds);
			this.searchTask.activity.searchBtn.setEnabled(true);
			this.searchTask.activity.searchEdit.setEnabled(true);
			this.searchTask.activity.progressBar.setVisibility(View.INVISIBLE);
			this.searchTask.activity.itemCountView.setVisibility(View.INVISIBLE);
			this.searchTask.activity.itemCountView.setText("");
			// Whether anything was found is decided by matchingBookIds, while the message reports
			// the match-start count and the size of pageMatchBookIds.
			if (this.searchTask.activity.matchingBookIds.size() > 0) {
				Toast.makeText(this.searchTask.activity.getApplicationContext(),
						this.searchTask.activity.matchStarts.size()+ " "+this.searchTask.activity.getString(
						R.string.search_finded_count_all) + " " + this.searchTask.activity.pageMatchBookIds.size() + " " + this.searchTask.activity.getString(R.string.search_finded_count_files), Toast.LENGTH_LONG).show();
			}
			else Toast.makeText(this.searchTask.activity.getApplicationContext(), this.searchTask.activity.getString(R.string.search_not_find), Toast.LENGTH_LONG).show();
		}
	}
}
