/*
 * Opens the contents list of the book in row 0 of the library's shared book cursor, passing that
 * row's first column as the string extra "id".
 */
package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.view.View;

final class BookCover1ClickListener implements View.OnClickListener {
    final LibraryActivity activity;

    BookCover1ClickListener(LibraryActivity libraryactivity) {
        activity = libraryactivity;
    }

    public final void onClick(View view) {
        activity.bookCursor.moveToPosition(0);
        activity.startActivity((new Intent(activity, FehrestActivity.class)).putExtra("id", activity.bookCursor.getString(0)));
    }
}
