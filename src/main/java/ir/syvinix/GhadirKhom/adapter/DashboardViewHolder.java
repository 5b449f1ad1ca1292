package ir.syvinix.GhadirKhom.adapter;

import android.view.View;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.R;

/**
 * Looks up the text view inside one dashboard row.
 */
public final class DashboardViewHolder {
    final DashboardAdapter adapter;
    TextView textView;

    /**
     * Constructor that matches certain views to the adapter.
     *
     * @param me
     *            The dashboard adapter.
     * @param base
     *            The corresponding view.
     */
    public DashboardViewHolder(DashboardAdapter me, View base) {
        adapter=me;
        this.textView = (TextView) base
                .findViewById(R.id.item_dashboard_img);
    }

}
