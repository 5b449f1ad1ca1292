package ir.syvinix.GhadirKhom.adapter;

import android.view.View;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.R;

/**
 * Looks up the text view inside one search result row.
 */
public final class SearchViewHolder {
    final SearchResultAdapter adapter;
    TextView textView;

    /**
     * The constructor which matches items with their corresponding views.
     *
     * @param me
     *            The SearchResultAdapter object.
     * @param base
     *            The corresponding view
     */
    public SearchViewHolder(SearchResultAdapter me, View base) {
        adapter=me;
        this.textView = (TextView) base.findViewById(R.id.item_search);
    }

}
