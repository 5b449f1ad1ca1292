/*
 * Tests GalleryActivity with native graphics, so the bundled pictures decode to real pixels that
 * can be sampled. Each check idles the main looper and samples pixel (2,2) of the large image and
 * of each thumbnail's background. It expects the picture's colour, an orange border on the
 * selected thumbnail and grey on the others. A second test checks that the adapter returns the
 * convertView it is handed.
 */
package ir.syvinix.GhadirKhom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    /** The colour at the corner of a picture or border. */
    private static int colour(Drawable drawable) {
        // The cast assumes bitmap drawables; a colour or shape drawable would throw
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(2, 2);
    }

    private static void assertNear(int expected, int actual) {
        // A tolerance of 24 per channel absorbs shifts from scaling or decoding. For example, red
        // 0xC6 (198) accepts 174 to 222.
        assertEquals(Color.red(expected), Color.red(actual), 24);
        assertEquals(Color.green(expected), Color.green(actual), 24);
        assertEquals(Color.blue(expected), Color.blue(actual), 24);
    }

    private static void assertShows(GalleryActivity activity, int pictureColour, int selected) {
        ShadowLooper.idleMainLooper();
        assertNear(pictureColour, colour(((ImageView) activity.findViewById(R.id.selected_imageview)).getDrawable()));
        Gallery strip = activity.findViewById(R.id.gallery);
        assertEquals(3, strip.getChildCount());
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Child i is offset by the first visible position so it is compared with the adapter
            // position that the selection refers to.
            int position = strip.getFirstVisiblePosition() + i;
            assertNear(position == selected ? 0xFFFF6F00 : 0xFF9E9E9E, colour(strip.getChildAt(i).getBackground()));
        }
    }

    @Test
    public void selectingAThumbnailShowsItsPictureAndBordersIt() {
        GalleryActivity activity = Robolectric.setupActivity(GalleryActivity.class);
        Gallery strip = activity.findViewById(R.id.gallery);
        assertEquals(3, strip.getAdapter().getCount());
        assertShows(activity, 0xFFC62828, 0);
        // setSelection alone changes the big picture, so the activity reacts to selection changes,
        // not only to taps.
        strip.setSelection(2);
        assertShows(activity, 0xFF2E7D32, 2);
        strip.setSelection(1);
        assertShows(activity, 0xFF1565C0, 1);
    }

    @Test
    public void aRecycledThumbnailIsTheViewReturned() {
        Gallery strip = Robolectric.setupActivity(GalleryActivity.class).findViewById(R.id.gallery);
        View first = strip.getAdapter().getView(0, null, strip);
        strip.getAdapter().getView(1, null, strip);
        // Handed the first view back for position 2, the adapter must return that same object
        // rather than inflate a new one.
        assertSame(first, strip.getAdapter().getView(2, first, strip));
    }
}
