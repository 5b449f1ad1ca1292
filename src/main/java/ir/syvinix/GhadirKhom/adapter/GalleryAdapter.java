/*
 * Feeds a gallery with images from the assets folder "galleryitems", keeping only names that
 * contain ".jpg". Each getView call opens the asset named by getItem, decodes it to a drawable and
 * sizes the image view from dimension resources. New image views are tagged with a holder so
 * recycled views are refilled in place.
 */
package ir.syvinix.GhadirKhom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import ir.syvinix.GhadirKhom.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class GalleryAdapter extends BaseAdapter {
    /**
     * Static, so every adapter instance shares the most recent holder and image view, reassigned
     * on each getView call.
     */
    private static GalleryViewHolder sharedHolder;
    private static ImageView sharedImage;
    private Activity activity;
    ArrayList items;

    /** The width.*/
    int width;

    /** The height.*/
    int height;

    /**
     * The Constructor.
     *
     * @param activity
     *            the activity.
     */
    public GalleryAdapter(Activity activity) {
        this.activity = activity;
        Display display = ((WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        width = display.getWidth();
        height = display.getHeight();

        try {
            String[] imagePaths = activity.getAssets().list("galleryitems");
            items = new ArrayList();

            // The test is a substring match, so "a.jpg.bak" is kept while "b.JPG" is not.
            for (int i = 0; i < imagePaths.length; i++)
                if (imagePaths[i].indexOf(".jpg") >= 0)
                    items.add(imagePaths[i]);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            sharedHolder = new GalleryViewHolder();
            sharedImage = new ImageView(activity);
            sharedImage.setPadding(3, 3, 3, 3);
            convertView = sharedImage;
            sharedHolder.image = sharedImage;
            convertView.setTag(sharedHolder);
        } else {
            sharedHolder = (GalleryViewHolder) convertView.getTag();
        }

        Drawable image;

        try {
            // The name from getItem is joined to the folder, as in "galleryitems/1.jpg"; the
            // stream is closed once decoded.
            InputStream imageStream = activity.getAssets().open(
                    "galleryitems/" + getItem(position));
            image = Drawable.createFromStream(imageStream, null);
            imageStream.close();

            sharedHolder.image.setImageDrawable(image);
            sharedHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each cell is fixed to the image_width and image_height dimensions, and FIT_XY
            // stretches the picture to fill them regardless of its aspect ratio.
            sharedHolder.image.setLayoutParams(new Gallery.LayoutParams(
                    (int) activity.getResources()
                    .getDimension(R.dimen.image_width), (int) activity
                    .getResources().getDimension(R.dimen.image_height)));

        } catch (IOException e) {
            // On a read failure the view keeps whatever drawable it had, which for a recycled view
            // is the previous image.
            System.out.println("Error for image loading with name");
        }

        // Returns the view just filled: a new one, or the recycled one passed in.
        return convertView;
    }
}
