package ir.syvinix.GhadirKhom.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.syvinix.GhadirKhom.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Library rows with a cover image and title taken from the cursor.
 */
public final class LibraryAdapter extends BaseAdapter {
    Context context;
    Cursor cursor;
    Typeface typeface;
    String fontName;
    String filter = "";

    /**
     * Constructor.
     *
     * @param context
     *            The context
     * @param queryCursor
     *            The query cursor.
     */
    public LibraryAdapter(Context context, Cursor queryCursor) {
        this.context = context;
        this.cursor = queryCursor;
        this.fontName = "BZar.ttf";
        // Specifies the font.
        typeface =
                Typeface.createFromAsset(this.context.getAssets(), "font/"
                        + fontName);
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
     * Formats library items.
     *
     * @param position
     *            The position.
     * @param convertView
     *            The inflater view.
     * @param parent
     *            The parent group.
     * @return The view with the library item.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycle view if present
        LibraryViewHolder holder;
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_list_library, null);
        }

        holder = new LibraryViewHolder(this, view);

        // Cursor must be on the corresponding position
        cursor.moveToPosition(position);

        // Read cover images
        Drawable image;
        try {
            // Covers are numbered from one, e.g. position 0 loads cover_image_1.png; a missing
            // file falls back to the app icon.
            InputStream coverStream = context.getAssets().open(
                    "coverimage/cover_image_"
                            + String.valueOf(position + 1) + ".png");
            image = Drawable.createFromStream(coverStream, null);
            coverStream.close();
            // set specific image view for book cover
            holder.coverImage.setImageDrawable(image);
        } catch (IOException e1) {
            // set default image
            holder.coverImage.setImageResource(R.drawable.icon);
        }

        // Write title name
        holder.textView.setTypeface(typeface);
        holder.textView.setText(cursor.getString(1).trim().replace('\u200f', ' ')
                .replace('\u200e', ' '));
        holder.textView.setSelected(true);

        return view;
    }
}
