package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Start the fehrest activity when clicking a list item
 */
final class LibraryItemClickListener implements AdapterView.OnItemClickListener {
    /** The outer instance. */
    final LibraryActivity activity;

    /**
     * Instantiates a new library item click listener.
     *
     * @param activity The outer instance.
     */
LibraryItemClickListener(LibraryActivity activity) {this.activity=activity;}

@Override
public final void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
    // Moving the shared cursor changes its position for every other reader; the list position maps
    // one to one onto cursor rows.
    activity.bookCursor.moveToPosition(position);
    activity.startActivity(new Intent(activity.getApplicationContext(),
            FehrestActivity.class).putExtra("id",
            activity.bookCursor.getString(0)));

}
}
