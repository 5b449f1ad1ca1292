/*
 * Same as the first cover's handler but for row 1; the shared cursor is left on row 1, so later
 * readers of bookCursor see that row.
 */
package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.view.View;

final class BookCover2ClickListener implements View.OnClickListener {
	final LibraryActivity activity;

	BookCover2ClickListener(LibraryActivity libraryactivity) {
		activity = libraryactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.bookCursor.moveToPosition(1);
		activity.startActivity((new Intent(activity, FehrestActivity.class)).putExtra("id", activity.bookCursor.getString(0)));
	}
}
