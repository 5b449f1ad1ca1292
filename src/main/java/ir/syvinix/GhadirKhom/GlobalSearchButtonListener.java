package ir.syvinix.GhadirKhom;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Runs the search when the search button is clicked, then hides the
 * keyboard.
 */
final class GlobalSearchButtonListener implements View.OnClickListener{
    /** The outer instance. */
    final SearchActivity activity;

    /**
     * Instantiates a new global search button listener.
     *
     * @param activity The outer instance.
     */
GlobalSearchButtonListener(SearchActivity activity) {
    // The listener keeps this activity for its whole life and reads its search field and result
    // adapter on every click.
    this.activity=activity;
}

/**
 * The length check counts the raw text with no trimming, so two spaces pass it and start a search.
 */
@Override
public final void onClick(View v) {
    // Search only if word has more than one character
    if (activity.searchEdit.getText().toString().length() > 1)
        activity.startSearch();
    else {
        // Results are cleared before the message so stale matches do not stay visible.
        activity.resultAdapter.clearResults();
        // Exactly one character gets the minimum-length message. An empty field, length zero, gets
        // the enter-a-word message instead.
        if (activity.searchEdit.getText().toString().length() == 1)
            Toast.makeText(activity.getApplicationContext(),
                activity.getString(R.string.enter_word_with_min_two_character),
                Toast.LENGTH_LONG).show();
        else Toast.makeText(activity.getApplicationContext(),
                activity.getString(R.string.enter_word_for_search),
                Toast.LENGTH_LONG).show();
    }
    // The keyboard is hidden on every click, whether or not a search ran.
    InputMethodManager imm = (InputMethodManager) activity
    .getSystemService(Context.INPUT_METHOD_SERVICE);
    // The token comes from the search field, so the keyboard closed is the one attached to that
    // window. Flags 0 requests no special hide behaviour.
    imm.hideSoftInputFromWindow(activity.searchEdit
    .getWindowToken(), 0);
}
}
