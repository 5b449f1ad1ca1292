package ir.syvinix.GhadirKhom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.R;

/**
 * Looks up the title and cover views inside one library row.
 */
public final class LibraryViewHolder {
    final LibraryAdapter adapter;
    TextView textView;

    // Book cover image
    ImageView coverImage;

    /**
     * Constructor that matches certain views to the adapter.
     *
     * @param me
     *            The LibraryAdapter object.
     * @param base
     *            The corresponding view.
     */
    public LibraryViewHolder(LibraryAdapter me, View base) {
        adapter=me;
        this.textView = (TextView) base
                .findViewById(R.id.fehrest_list_library);
        this.coverImage = (ImageView) base
                .findViewById(R.id.book_cover_list_library);
    }

}
