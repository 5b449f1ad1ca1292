/*
 * Routes a tap on the dashboard list to a screen chosen by row position, 0 through 5; any other
 * position does nothing. Row 0 opens either the library or, when the library is disabled, the
 * contents of the book with id "1". Each of the other rows starts one fixed activity.
 */
package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import ir.syvinix.GhadirKhom.sounds.SounddActivity;

/**
 * Start the selected activity
 */

final class DashboardMenuClickListener implements AdapterView.OnItemClickListener {
    /** The outer instance. */
    final ListDashboardActivity activity;

    DashboardMenuClickListener (ListDashboardActivity activity) {
        this.activity = activity;
    }

@Override
public final void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
    switch (position) {
    case 0:
        // Book activity
        if (activity.soundPrefs.isLibraryEnabled()) {
            // Check DB for book entries
            new TextDatabase(activity);
            // The count is read and the cursor closed before deciding, so no cursor stays open
            // whichever branch runs.
            Cursor books = TextDatabase.queryByParentId(1);
            int bookCount = books.getCount();
            books.close();
            // With 7 or more books under parent 1 a toast is shown and nothing opens; with 6 or
            // fewer the library starts.
            if(bookCount > 6)
                Toast.makeText(activity.getApplicationContext(),
                  activity.getString(R.string.book_extra), Toast.LENGTH_LONG)
                  .show();
            else activity.startActivity(new Intent(activity, LibraryActivity.class));

        } else {
            // Here the id travels as the String "1", while row 5 passes an int.
            activity.startActivity(new Intent(activity,
                    FehrestActivity.class).putExtra("id", "1"));
        }
        break;
    case 1:
        // Sounds activity
        activity.startActivity(new Intent(activity, SounddActivity.class));
        break;
    case 2:
        // Gallery activity
        activity.startActivity(new Intent(activity, GalleryActivity.class));
        break;
    case 3:
        // Search activity
        activity.startActivity(new Intent(activity, SearchActivity.class));
        break;
    case 4:
        // Messenger activity
        activity.startActivity(new Intent(activity,
                SendMessageActivity.class));
        break;
    case 5:
        // About activity
        activity.startActivity(new Intent(activity,
                ShowTextActivity.class).putExtra("id", -1)
                .putExtra("title", activity.getString(R.string.about)));
        break;

    }
}
}
