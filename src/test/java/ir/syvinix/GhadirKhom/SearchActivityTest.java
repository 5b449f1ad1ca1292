/*
 * Tests SearchActivity, which searches all the bundled texts on a worker thread. search() types a
 * word and clicks the button, which shows the progress bar and item counter at once. finish()
 * polls until the bar goes INVISIBLE, idling the main looper so the worker's posted updates land.
 * A finished search lists one row per match, with the word marked by a BackgroundColorSpan, and
 * toasts the match and file counts. A row opens ShowTextActivity at its item and page. Empty or
 * one-letter words are rejected with a toast and clear old results, and back stops a running
 * search.
 */
package ir.syvinix.GhadirKhom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static void search(SearchActivity activity, String word) {
        ((EditText) activity.findViewById(R.id.search_all_edt)).setText(word);
        // The click, not the text change, is what the tests rely on to start a search.
        activity.findViewById(R.id.search_all_btn).performClick();
    }

    /** Lets the worker thread finish and the screen take its posts. */
    private static void finish(SearchActivity activity) throws InterruptedException {
        View progress = activity.findViewById(R.id.search_progressbar);
        // Up to 500 rounds of 10 ms give the worker about five seconds; the assert after the loop
        // fails if the bar is still showing.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            // Idling after each sleep runs the worker's posts on the main thread, which is where
            // the bar is hidden.
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.INVISIBLE, progress.getVisibility());
    }

    private static String highlightedWord(TextView row) {
        Spanned text = (Spanned) row.getText();
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        // Exactly one span is required, so a row with no mark or two marks fails here.
        assertEquals(1, spans.length);
        return text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString();
    }

    @Test
    public void aWordIsFoundOnEveryPageAndAResultOpensTheReaderThere() throws Exception {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        // Written with the Arabic kaf and yeh; the content holds both forms.
        search(activity, "نيكي");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_progressbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.items_numbers).getVisibility());
        finish(activity);

        ListView results = activity.findViewById(R.id.result_searches_list);
        // Seven matches across four files. The toast joins the count, the all-matches label, the
        // file count and the files label with spaces.
        assertEquals(7, results.getAdapter().getCount());
        assertEquals("7 " + activity.getString(R.string.search_finded_count_all) + " 4 "
                + activity.getString(R.string.search_finded_count_files), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < results.getChildCount(); i++) {
            String word = highlightedWord((TextView) results.getChildAt(i));
            // The marked word is normalised before comparing, because each row keeps the spelling
            // found in the text, Arabic or Persian.
            assertEquals(SettingsHelper.convertArabicLetters(word), "نیکی");
        }
        // Row 2 follows the image line of item 6's second page.
        assertTrue(((TextView) results.getChildAt(1)).getText().toString().contains("پس از تصویر هم از نیکی"));

        // The last row is item 12's second page, in the Arabic spelling.
        results.performItemClick(results.getChildAt(6), 6, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowTextActivity.class.getName(), intent.getComponent().getClassName());
        // Item and page arrive as int extras with a default of 0, so a missing extra fails the
        // check.
        assertEquals(12, intent.getIntExtra("id", 0));
        assertEquals(2, intent.getIntExtra("pageNumber", 0));
        // The intent is opened as a real reader to check that the word is marked on the reader's
        // page too.
        ShowTextActivity reader = Robolectric.buildActivity(ShowTextActivity.class, intent).setup().get();
        TextView line = ((ViewGroup) ((ListView) reader.findViewById(R.id.list_show_text)).getChildAt(1))
                .findViewById(R.id.item_text);
        // The reader marks the word in the Arabic spelling it has in that line, not in the typed
        // form.
        assertEquals("نيكي", highlightedWord(line));
    }

    @Test
    public void missingOrShortWordsSayWhyAndClearOldResults() throws Exception {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        ListView results = activity.findViewById(R.id.result_searches_list);
        search(activity, "کوه");
        finish(activity);
        // A word with no match toasts search_not_find and leaves the list empty.
        assertEquals(activity.getString(R.string.search_not_find), ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.getAdapter().getCount());

        search(activity, "دانش");
        finish(activity);
        assertEquals(2, results.getAdapter().getCount());
        // A one-letter word is rejected at once, with no wait, and the two results of the previous
        // search are cleared.
        search(activity, "د");
        assertEquals(activity.getString(R.string.enter_word_with_min_two_character), ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.getAdapter().getCount());
        search(activity, "");
        assertEquals(activity.getString(R.string.enter_word_for_search), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backStopsARunningSearch() throws Exception {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        search(activity, "نیکی");
        // Back is pressed while the worker is still running.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The pause gives a worker that was not stopped time to post. No toast and an empty list
        // afterwards show that nothing arrived.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.result_searches_list)).getAdapter().getCount());
    }
}
