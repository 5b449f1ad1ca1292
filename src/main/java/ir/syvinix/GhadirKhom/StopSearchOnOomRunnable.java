/*
 * Runs on the UI thread after the search ran out of memory and applies the same reset as for an
 * ordinary exception: a stop toast, the matches gathered so far handed to the adapter, the search
 * controls re-enabled, and the progress views hidden and cleared.
 */
package ir.syvinix.GhadirKhom;

import android.view.View;
import android.widget.Toast;

final class StopSearchOnOomRunnable implements Runnable {

	final SearchRunnable searchTask;

	StopSearchOnOomRunnable(SearchRunnable searchTask) {
		this.searchTask = searchTask;
	}

	@Override
	public final void run() {
		Toast.makeText(this.searchTask.activity.getApplicationContext(), this.searchTask.activity.getString(R.string.stop_searching), Toast.LENGTH_LONG).show();
		searchTask.activity.resultAdapter.setResults(this.searchTask.activity.matchBookIds, this.searchTask.activity.matchPageIndexes, this.searchTask.activity.matchStarts, this.searchTask.activity.matchEnds);
		this.searchTask.activity.searchBtn.setEnabled(true);
		this.searchTask.activity.searchEdit.setEnabled(true);
		this.searchTask.activity.progressBar.setVisibility(View.INVISIBLE);
		this.searchTask.activity.itemCountView.setVisibility(View.INVISIBLE);
		this.searchTask.activity.itemCountView.setText("");
	}
}
