package ir.syvinix.GhadirKhom.adapter;

import android.view.View;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.R;

/**
 * Looks up the title text view inside one table of contents row.
 */
public final class FehrestViewHolder {
    final FehrestAdapter adapter;
    TextView textView;

    /**
     * Constructor that matches certain views to the adapter.
     *
     * @param me
     *            The FehrestAdapter object.
     * @param base
     *            The corresponding view.
     */
    public FehrestViewHolder(FehrestAdapter me, View base) {
        adapter=me;
        this.textView = (TextView) base.findViewById(R.id.fehrest_list_text);
    }

}
