package ir.syvinix.GhadirKhom;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.adapter.GalleryAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Gallery
 */
public class GalleryActivity extends Activity {
    /**
     * A list containing images name
     */
    ArrayList imageNames;
    /**
     * Widget (Gallery) That user select an image
     */
    Gallery gallery;
    /**
     * Customized gallery adapter
     */
    private GalleryAdapter adapter;
    /**
     * the image that user selected
     */
    ImageView selectedImage;
    /**
     * the position of image
     */
    int selectedPosition = 0;

    /**
     * draw a normal border around every thumbnail and a highlighted one
     * around the selected thumbnail
     */
    static void highlightSelected(GalleryActivity activity) {
        // Every visible thumbnail is first reset to the normal border, so only one highlighted
        // border remains after the selection moves.
        int childCount = activity.gallery.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView child = (ImageView) activity.gallery.getChildAt(i);
            child.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.image_border));
            child.setPadding(3, 3, 3, 3);
        }
        // getSelectedView is assumed non-null here, which holds only once the gallery has an item
        // selected.
        ImageView selectedView = (ImageView) activity.gallery.getSelectedView();
        selectedView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.selected_image_border));
        selectedView.setPadding(3, 3, 3, 3);
    }

    /**
     * load the image at the given position from assets into the big view
     */
    static void showImage(GalleryActivity activity, int position) {
        // Names come from imageNames, which holds only ".jpg" files from the "gallery" asset
        // folder; position must be within that list.
        try {
            InputStream imageStream = activity.getAssets()
                    .open("gallery/" + activity.imageNames.get(position));
            Drawable drawable = Drawable.createFromStream(imageStream, null);
            imageStream.close();
            activity.selectedImage.setImageDrawable(drawable);
            activity.selectedImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } catch (IOException e) {
            // A failed load leaves the previously shown image in place.
            System.out.println("Error for image loading with name");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // about screen settings (orientation & etc)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.gallery);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String font_path = "font/" + "BZarBd.ttf";
        Typeface tf_gallery = Typeface.createFromAsset(getAssets(), font_path);
        // read images from assets ( use for pass to adapter )
        // and select a view of images
        imageNames = new ArrayList();
        // Any name containing ".jpg" anywhere is kept, not only ones ending in it; if listing
        // fails the list stays empty.
        try {
            String[] imagename = getAssets().list("gallery");
            for (int i = 0; i < imagename.length; i++) {
                if (imagename[i].indexOf(".jpg") >= 0) {
                    imageNames.add(imagename[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // about title
        TextView title = (TextView) findViewById(R.id.gallery_title);
        title.setTypeface(tf_gallery);
        title.setText(getString(R.string.gallery));
        // selectedImage view « if image is bigger than gallery view »
        selectedImage = (ImageView) findViewById(R.id.selected_imageview);
        // gallery =view for selecting a view to watch(be fullview)
        gallery = (Gallery) findViewById(R.id.gallery);
        // on select item listener
        gallery.setOnItemSelectedListener(new GallerySelectListener(this));
        // bind images, position, context, names list to adapter
        adapter = new GalleryAdapter(this);
        // bind adapter to gallery (view for select view to fullview)
        gallery.setAdapter(adapter);
    }
}
