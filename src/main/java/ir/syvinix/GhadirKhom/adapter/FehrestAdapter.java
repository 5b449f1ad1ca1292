package ir.syvinix.GhadirKhom.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.syvinix.GhadirKhom.R;
import ir.syvinix.GhadirKhom.SettingsHelper;

/**
 * Lists the table of contents rows from a cursor, highlighting the filter text in each title.
 */
public final class FehrestAdapter extends BaseAdapter {
    Context context;
    Cursor cursor;
    Typeface typeface;
    String fontName;
    String filter = "";

    /**
     * Constructor.
     *
     * @param context
     *            The context.
     * @param queryCursor
     *            The query cursor.
     */
    public FehrestAdapter(Context context, Cursor queryCursor) {
        this.context = context;
        this.cursor = queryCursor;
        this.fontName = "BNazanin.ttf";
        // Specifies the font.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "font/"
                + fontName);
    }



    /**
     * Update the cursor list.
     *
     * @param cur
     *            The new cursor.
     */
    public final void updateCursor(Cursor cur) {
        updateCursorWithFilter(cur, "");
    }

    /**
     * Update cursor list with given filter.
     *
     * @param cur
     *            The new cursor.
     * @param filt
     *            The text to highlight.
     */
    public final void updateCursorWithFilter(Cursor cur, String filt) {
        // A null cursor keeps the previous one, but the filter is still replaced.
        if (cur != null) {
            this.cursor = cur;
        }
        filter = filt;

        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return cursor.getCount();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * Formats fehrest items.
     *
     * @param position
     *            The position.
     * @param convertView
     *            The inflater view.
     * @param parent
     *            The parent group.
     * @return The view with fehrest items.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // recycle view if present
        FehrestViewHolder holder;
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_fehrest, null);
        }
        cursor.moveToPosition(position);
        // A new holder is built on every call, so the view tag is not used.
        holder = new FehrestViewHolder(this, view);
        holder.textView.setTypeface(typeface);
        Spannable WordtoSpan = new SpannableString(cursor.getString(1).trim());

        int start;
        int end;

        // Direction marks are blanked only for the search; each mark is replaced by one space so
        // offsets match the trimmed text that is shown.
        start = cursor.getString(1).trim().replace('\u200f', ' ').replace('\u200e', ' ')
                .indexOf(SettingsHelper.convertArabicLetters(filter));
        // The end uses the raw filter length; convertArabicLetters maps one letter to one.
        end = start + filter.length();

        if (start >= 0) {
            WordtoSpan.setSpan(
                    new ForegroundColorSpan(Color.BLUE), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.textView.setText(WordtoSpan);
        holder.textView.setSelected(true);
        return view;
    }
}
