package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

final class GridLibraryListener implements View.OnClickListener {
	final GridDashboardActivity activity;

	GridLibraryListener(GridDashboardActivity griddashboardactivity) {
		activity = griddashboardactivity;
	}

	@Override
	public final void onClick(View view) {
		// With the library enabled, it opens only when book 1 has at most six children;
		// otherwise a toast is shown.
		if (activity.soundPrefs.isLibraryEnabled()) {
			new TextDatabase(activity);
			Cursor books = TextDatabase.queryByParentId(1);
			int bookCount = books.getCount();
			books.close();
			if (bookCount <= 6)
				activity.startActivity(new Intent(activity, LibraryActivity.class));
			else
				Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.book_extra), Toast.LENGTH_LONG).show();
		} else {
			// Without the library, book 1's list opens directly.
			activity.startActivity((new Intent(activity, FehrestActivity.class)).putExtra("id", "1"));
		}
	}
}
