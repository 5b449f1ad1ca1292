/*
 * Background job that runs SearchActivity.search and posts SearchFinishedRunnable to the UI thread
 * from its finally block. If the search fails, it first marks "run_thread" as "false" and posts a
 * stop runnable.
 */
package ir.syvinix.GhadirKhom;

final class SearchRunnable implements Runnable {

	final SearchActivity activity;

	SearchRunnable(final SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			SearchActivity.search(this.activity);
		}
		catch(Exception e) {
			e.printStackTrace();
			this.activity.prefsEditor = this.activity.prefs.edit();
			this.activity.prefsEditor.putString("run_thread", "false");
			this.activity.prefsEditor.commit();
			this.activity.runOnUiThread(new StopSearchOnErrorRunnable(this));
		}
		catch(final OutOfMemoryError e2) {
			e2.printStackTrace();
			this.activity.prefsEditor = this.activity.prefs.edit();
			this.activity.prefsEditor.putString("run_thread", "false");
			this.activity.prefsEditor.commit();
			this.activity.runOnUiThread(new StopSearchOnOomRunnable(this));
		}
		finally {
			this.activity.runOnUiThread(new SearchFinishedRunnable(this));
		}
	}
}
