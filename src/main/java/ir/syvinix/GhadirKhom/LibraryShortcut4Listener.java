package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.view.View;

/**
 * Opens the table of contents of the library book at position 4.
 */
final class LibraryShortcut4Listener implements View.OnClickListener {
    /** The outer instance. */
    final LibraryActivity activity;

    /**
     * Instantiates a new library shortcut4 listener.
     *
     * @param activity The outer instance.
     */
LibraryShortcut4Listener(LibraryActivity activity) {this.activity=activity;}

@Override
public final void onClick(View v) {
    // The cursor is shared with the activity, so it must hold at least five rows; column 0 is
    // passed as the book id string.
    activity.bookCursor.moveToPosition(4);
    activity.startActivity(new Intent(activity,
            FehrestActivity.class).putExtra("id",
            activity.bookCursor.getString(0)));

}

}
