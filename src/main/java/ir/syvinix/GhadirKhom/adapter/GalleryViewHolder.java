/*
 * Holds the image view a gallery cell reuses through its tag.
 */
package ir.syvinix.GhadirKhom.adapter;

import android.widget.ImageView;

final class GalleryViewHolder {
    ImageView image;
}
