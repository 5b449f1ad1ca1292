/*
 * Supplies dashboard rows from a string array, one row per entry, drawn in a font loaded once from
 * assets. getItem and getItemId carry no data, so click handling goes by position alone.
 */
package ir.syvinix.GhadirKhom.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.syvinix.GhadirKhom.R;

public final class DashboardAdapter extends BaseAdapter {
    String[] items;
    Context context;

    String fontName;
    Typeface typeface;

    /**
     * The Constructor.
     *
     * @param context
     *            The context.
     * @param itemNames
     *            The String array that contains button texts.
     */
    public DashboardAdapter(Context context, String[] itemNames) {
        this.context = context;
        this.items = itemNames;

        fontName = "BZar.ttf";

        // Load font
        typeface =
                Typeface.createFromAsset(this.context.getAssets(),
                        "font/" + fontName);
    }

    @Override
    public final int getCount() {
        return items.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycle view if present
        DashboardViewHolder holder;
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout's root parameters are not applied against the
            // list.
            view = inflater.inflate(R.layout.item_list_dashboard, null);
        }

        // A holder is built on every call rather than kept as a tag, so the text view is looked up
        // again each time.
        holder = new DashboardViewHolder(this, view);
        // Every row but the last has its U+200F and U+200E direction marks turned into spaces; the
        // last item is shown unchanged.
        holder.textView.setTypeface(typeface);

        // Set text string and remove RTL characters
        if (position == this.getCount() - 1)
            holder.textView.setText(items[this.getCount() - 1]);
        else
            holder.textView.setText(items[position].replace('\u200f', ' ').replace(
                    '\u200e', ' '));

        holder.textView.setSelected(true);

        return view;
    }
}
