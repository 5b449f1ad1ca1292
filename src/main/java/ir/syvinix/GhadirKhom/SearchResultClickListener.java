package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Start ShowTextActivity with text item selected.
 */
final class SearchResultClickListener implements AdapterView.OnItemClickListener {
    /** The outer instance. */
    final SearchActivity activity;

    /**
     * Instantiates a new search result click listener.
     *
     * @param activity The outer instance.
     */
SearchResultClickListener(SearchActivity activity) {
    this.activity=activity;
}

@Override
public final void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
    // Find the book whose accumulated match count passes the clicked position
    int currentBook = 0;
    int matchTotal = 0;
    // matchCounts holds per-book hit counts in result order; e.g. counts 3,2 put position 4 in the
    // second book.
    for (; currentBook < activity.matchingBookIds.size(); currentBook++) {
        matchTotal += (Integer) activity.matchCounts.get(currentBook);
        if (matchTotal > position) {
            break;
        }
    }
    // Page numbers are stored from zero and passed on one based.
    activity.startActivity(new Intent(activity.getApplicationContext(),
            ShowTextActivity.class).putExtra("id", (Serializable) activity.matchingBookIds.get(
            currentBook)).putExtra("pageNumber", (Integer) activity.matchPageIndexes.get(
            position) + 1).putExtra("startIndex", (Serializable) activity.matchStarts.get(
            position)).putExtra("searchedWord", activity.query));
}
}
