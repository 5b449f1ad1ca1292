package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.view.View;

/**
 * Opens the table of contents of the library book at position 5.
 */
final class LibraryShortcut5Listener implements View.OnClickListener {
    /** The outer instance. */
    final LibraryActivity activity;

    /**
     * Instantiates a new library shortcut5 listener.
     *
     * @param activity The outer instance.
     */
LibraryShortcut5Listener(LibraryActivity activity) {this.activity=activity;}

@Override
public final void onClick(View v) {
    // The cursor is shared with the activity, so it must hold at least six rows; column 0 is
    // passed as the book id string.
    activity.bookCursor.moveToPosition(5);
    activity.startActivity(new Intent(activity,
            FehrestActivity.class).putExtra("id",
            activity.bookCursor.getString(0)));

}

}
