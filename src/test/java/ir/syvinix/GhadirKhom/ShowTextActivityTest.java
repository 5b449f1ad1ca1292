/*
 * Tests the reader ShowTextActivity, opened with an int id and optional pageNumber, startIndex and
 * searchedWord extras. It lists a page's lines in list_show_text, with headings centred and image
 * lines shown as pictures. Helpers build the activity from an intent, fetch a row's item_text by
 * adapter position, read the font family through the shadow typeface, and read the stored
 * font_size. Font size and orientation are stored, so a later reader in the same test opens with
 * what an earlier one chose.
 */
package ir.syvinix.GhadirKhom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class ShowTextActivityTest {

    private static ShowTextActivity open(Intent intent) {
        // setup runs create, start and resume and makes the activity visible, so the list has laid
        // out its rows before the tests read them.
        return Robolectric.buildActivity(ShowTextActivity.class, intent).setup().get();
    }

    private static ShowTextActivity open(int id) {
        return open(new Intent().putExtra("id", id));
    }

    private static ListView lines(ShowTextActivity reader) {
        return reader.findViewById(R.id.list_show_text);
    }

    private static TextView line(ShowTextActivity reader, int position) {
        ListView list = lines(reader);
        // Subtracting the first visible position turns an adapter position into a child index,
        // which matters once the reader has scrolled, as when it opens at row 16.
        return ((ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition())).findViewById(R.id.item_text);
    }

    private static String fontOf(TextView text) {
        // Shadow.extract reaches Robolectric's ShadowTypeface, whose family name the font test
        // expects to end with the font file's name.
        ShadowTypeface typeface = (ShadowTypeface) org.robolectric.shadow.api.Shadow.extract(text.getTypeface());
        return typeface.getFontDescription().getFamilyName();
    }

    private static String storedSize(ShowTextActivity reader) {
        // Returns null until the reader stores a size. The value is a String, so callers parse it.
        return PreferenceManager.getDefaultSharedPreferences(reader).getString("font_size", null);
    }

    private static boolean highlighted(TextView text) {
        CharSequence shown = text.getText();
        // Lines never marked are plain text without spans, so the instanceof check avoids a
        // ClassCastException.
        return shown instanceof Spanned
                && ((Spanned) shown).getSpans(0, shown.length(), BackgroundColorSpan.class).length > 0;
    }

    @Test
    public void readerShowsTitleAndPageLinesWithHeadingAndImage() {
        ShowTextActivity reader = open(6);
        assertEquals("سخن کوتاه", ((TextView) reader.findViewById(R.id.page_title_show_text)).getText().toString());
        // Page 1 of item 6 has four lines: row 0 is a centred heading and row 2 ordinary text.
        assertEquals(4, lines(reader).getAdapter().getCount());
        TextView heading = line(reader, 0);
        assertEquals("سرآغاز", heading.getText().toString());
        // Masking keeps only the horizontal bits, so any vertical gravity on the heading doesn't
        // disturb the check.
        assertEquals(Gravity.CENTER_HORIZONTAL, heading.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("نیکی کردن به دیگران راه خوشبختی است.", line(reader, 2).getText().toString());

        ShowTextActivity page2 = open(new Intent().putExtra("id", 6).putExtra("pageNumber", 2));
        ViewGroup imageRow = (ViewGroup) lines(page2).getChildAt(1);
        // An image line hides its TextView and shows the ImageView, with the picture set as its
        // background.
        assertEquals(View.GONE, imageRow.findViewById(R.id.item_text).getVisibility());
        ImageView image = imageRow.findViewById(R.id.image_text);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getBackground());
        assertEquals(240, image.getBackground().getIntrinsicWidth());

        ShowTextActivity lesson = open(13);
        // Item 13's closing line at row 2 is centred like a heading.
        TextView closing = line(lesson, 2);
        assertEquals("سخن پایانی", closing.getText().toString());
        assertEquals(Gravity.CENTER_HORIZONTAL, closing.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void searchInThePageHighlightsTheFirstMatchingLineOrSaysWhy() {
        ShowTextActivity reader = open(6);
        EditText field = reader.findViewById(R.id.search_edt);
        View searchButton = reader.findViewById(R.id.search_show_text_btn);
        View close = reader.findViewById(R.id.close_show_text_btn);
        View title = reader.findViewById(R.id.page_title_show_text);
        // The first click only opens the search bar; later clicks with text in the field run the
        // search.
        searchButton.performClick();
        assertEquals(View.VISIBLE, field.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.INVISIBLE, title.getVisibility());

        // Written with the Arabic yeh and kaf, it still finds the Persian spelling.
        field.setText("نيكي");
        searchButton.performClick();
        ShadowLooper.idleMainLooper();
        // The reader selects row 2, the first match, and marks it; idling first lets the posted
        // selection run.
        assertEquals(2, lines(reader).getSelectedItemPosition());
        assertTrue(highlighted(line(reader, 2)));

        field.setText("دانش");
        searchButton.performClick();
        // Each rejected search toasts at once, without idling: not found, under two letters,
        // empty.
        assertEquals(reader.getString(R.string.search_not_find), ShadowToast.getTextOfLatestToast());
        field.setText("د");
        searchButton.performClick();
        assertEquals(reader.getString(R.string.enter_word_with_min_two_character), ShadowToast.getTextOfLatestToast());
        field.setText("");
        searchButton.performClick();
        assertEquals(reader.getString(R.string.enter_word_for_search), ShadowToast.getTextOfLatestToast());

        close.performClick();
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.INVISIBLE, field.getVisibility());
        assertEquals(View.INVISIBLE, close.getVisibility());
    }

    @Test
    public void aSearchResultOpensOnTheLineOfItsOffsetWithTheWordHighlighted() {
        // A result is opened by a tap, so the reader starts in touch mode as on a phone.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // In item 11, "۱۵" starts at offset 341 of the page (line breaks counted), on line 16.
        ShowTextActivity reader = open(new Intent().putExtra("id", 11).putExtra("pageNumber", 1)
                .putExtra("startIndex", 341).putExtra("searchedWord", "۱۵"));
        // Offset 341 falls on row 16 and the reader scrolls that row to the top, so line() has to
        // correct for the scroll.
        assertEquals(16, lines(reader).getFirstVisiblePosition());
        assertTrue(highlighted(line(reader, 16)));
        // Only the line holding the offset is marked; the next row stays plain.
        assertFalse(highlighted(line(reader, 17)));
    }

    @Test
    public void fontDialogOffersFourFontsAndRedrawsInTheChosenOne() {
        ShowTextActivity reader = open(6);
        reader.findViewById(R.id.change_font_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // faces, names and files are parallel arrays: the dialog's view ids, the labels they show
        // and the font files loaded, matched by index.
        int[] faces = {R.id.mitra_face, R.id.bnazanin_face, R.id.bzar_face, R.id.bzarbd_face};
        int[] names = {R.string.roya, R.string.bnazanin, R.string.yagut, R.string.yekan};
        String[] files = {"BRoya.ttf", "BNazanin.ttf", "BYagut.ttf", "BYekan.ttf"};
        for (int i = 0; i < faces.length; i++) {
            TextView face = dialog.findViewById(faces[i]);
            assertEquals(reader.getString(names[i]), face.getText().toString());
            face.performClick();
            // Idling lets the list redraw its rows in the new typeface before row 1 is read.
            ShadowLooper.idleMainLooper();
            assertTrue(fontOf(line(reader, 1)).endsWith(files[i]));
        }
    }

    @Test
    public void backgroundDialogReopensTheReaderOnTheChosenBackground() {
        ShowTextActivity reader = open(new Intent().putExtra("id", 12).putExtra("pageNumber", 2));
        reader.findViewById(R.id.change_background_btn).performClick();
        // Choosing background 3 finishes this reader and starts a new one instead of redrawing in
        // place.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_background_number_3).performClick();
        assertTrue(reader.isFinishing());
        Intent again = shadowOf(reader).getNextStartedActivity();
        assertEquals(12, again.getIntExtra("id", 0));
        // The relaunch intent is opened as a fresh reader, because the finished one is not
        // updated.
        ShowTextActivity reopened = open(again);
        ImageView background = reopened.findViewById(R.id.text_background);
        // The background is checked on the ImageView drawable of the reopened reader, by its
        // resource id.
        assertEquals(R.drawable.text_background_3, shadowOf(background.getDrawable()).getCreatedFromResId());
        // It reopens on the page that was shown.
        assertEquals("در صفحه دوم، متن با حروف عربی نوشته شده است:", line(reopened, 0).getText().toString());
    }

    @Test
    public void rotateSwapsOrientationAndTheNextReaderKeepsIt() {
        ShowTextActivity reader = open(6);
        // Portrait is the starting orientation when nothing has been stored.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
        ImageView rotate = reader.findViewById(R.id.change_rotate_btn);
        rotate.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
        // The button's drawable shows the orientation a next click switches to.
        assertEquals(R.drawable.btn_portrait, shadowOf(rotate.getDrawable()).getCreatedFromResId());
        // A fresh reader opens in landscape too, so the choice is stored rather than held by the
        // first activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, open(6).getRequestedOrientation());
    }

    @Test
    public void seekBarStoresTheSizeAndTheTextRedrawsAtIt() {
        ShowTextActivity reader = open(6);
        SeekBar size = reader.findViewById(R.id.change_size_seekbar);
        // A tap at nine tenths of the width, halfway down, sets the progress near 0.9 of the
        // range. The accepted range 34 to 37 allows for padding and rounding.
        float x = size.getWidth() * 0.9f;
        float y = size.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        size.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        size.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // font_size_min is 14 and the bar spans 24 sizes: nine tenths along stores about 14 + 22.
        int stored = Integer.parseInt(storedSize(reader));
        assertTrue("stored " + stored, stored >= 34 && stored <= 37);
        ShadowLooper.idleMainLooper();
        // The TextView size in pixels must equal the stored number after the redraw that idling
        // allows.
        assertEquals(stored, line(reader, 1).getTextSize(), 0.01f);
    }

    /**
     * Builds a two-pointer event with pointer ids 0 and 1 at the same height, so only the
     * horizontal gap between the fingers changes.
     */
    private static MotionEvent twoFingers(long down, long time, int action, float x0, float x1) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[0].y = 200;
        at[1].x = x1;
        at[1].y = 200;
        // After the coordinates come meta state 0, button state 0, x and y precision 1, device 0,
        // edge flags 0, source 0 and flags 0.
        return MotionEvent.obtain(down, time, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aDragScrollsThePageAndAPinchStillChangesTheSize() {
        ShowTextActivity reader = open(11);
        ListView list = lines(reader);
        long t = SystemClock.uptimeMillis();
        // A one-finger drag from y 330 up to 30 in steps of 20 scrolls the list forward.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 330, 0));
        for (int y = 310; y >= 30; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 150, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_UP, 150, 30, 0));
        // Any forward scroll passes; the exact row depends on row heights.
        assertTrue(list.getFirstVisiblePosition() > 0);

        long down = t += 100;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 60, 200, 0));
        // Pointer index 1 is packed into the action's index bits, marking the second finger as the
        // one that went down.
        list.dispatchTouchEvent(twoFingers(down, t += 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 260));
        // The first finger moves to 10 and the second from 280 to 310. The gap grows from 200 (60
        // to 260) to 270 and then 300, which reads as a spread.
        for (float x = 280; x <= 310; x += 10) {
            list.dispatchTouchEvent(twoFingers(down, t += 10, MotionEvent.ACTION_MOVE, 10, x));
        }
        // Each scale step moves the stored size up by one from the default 22.
        assertTrue(Integer.parseInt(storedSize(reader)) > 22);
    }

    @Test
    public void shareSendsThePageLinesWithoutMarkers() {
        ShowTextActivity reader = open(13);
        reader.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        // Share wraps a plain-text ACTION_SEND in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Each line, the last included, is followed by a newline, and the centred closing line is
        // sent as bare text.
        assertEquals("درس دوم درباره کار است.\nکار کردن مایه آرامش است.\nسخن پایانی\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsTheAboutTextUnderItsTitle() {
        // This class has no @Before hook, so the dashboard's background player needs the same
        // duration provider before the grid is set up.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        GridDashboardActivity grid = Robolectric.setupActivity(GridDashboardActivity.class);
        grid.findViewById(R.id.about_btn).performClick();
        // The dashboard's own about intent, with id -1 and the about title, is opened unchanged.
        ShowTextActivity about = open(shadowOf(grid).getNextStartedActivity());
        assertEquals(about.getString(R.string.about), ((TextView) about.findViewById(R.id.page_title_show_text)).getText().toString());
        // With id -1 and no about extra, the reader shows the four lines of the about text.
        assertEquals(4, lines(about).getAdapter().getCount());
        assertEquals("درباره این برنامه", line(about, 0).getText().toString());
        assertEquals("این برنامه کتاب‌خوانی ساده برای خواندن متن‌های فارسی است.", line(about, 1).getText().toString());
    }

    @Test
    public void aboutWithAnAboutExtraOpensWithoutLines() {
        // An about extra makes the reader show the given title and no lines at all, unlike the
        // dashboard's intent.
        ShowTextActivity about = open(new Intent().putExtra("id", -1).putExtra("about", 1).putExtra("title", "about"));
        assertEquals("about", ((TextView) about.findViewById(R.id.page_title_show_text)).getText().toString());
        assertEquals(0, lines(about).getAdapter().getCount());
    }
}
