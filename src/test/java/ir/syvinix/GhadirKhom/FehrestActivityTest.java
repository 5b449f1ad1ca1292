/*
 * Tests the contents screen FehrestActivity opened with the id extra "2", whose title and two
 * child rows come from the app's bundled data. The search button shows the filter field in place
 * of the title. Typed text filters the rows once the main looper runs and marks the match with a
 * ForegroundColorSpan, and a second click hides the field and restores the full list. A row with
 * children opens another FehrestActivity with a String id, while a leaf opens ShowTextActivity
 * with an int id.
 */
package ir.syvinix.GhadirKhom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.MatrixCursor;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.adapter.FehrestAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FehrestActivityTest {

    /**
     * The id goes in as a String, the form in which the dashboards and the library also pass
     * contents ids.
     */
    private static FehrestActivity open(String id) {
        return Robolectric.buildActivity(FehrestActivity.class, new Intent().putExtra("id", id))
                .setup().get();
    }

    private static String row(ListView list, int position) {
        // Each row is a single TextView at the top of an unscrolled list, so the child index
        // equals the adapter position.
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    @Test
    public void contentsShowChildrenFilterThemAndOpenChaptersAndTexts() {
        FehrestActivity contents = open("2");
        ListView list = contents.findViewById(R.id.list_show_list);
        assertEquals("کتاب نخست", ((TextView) contents.findViewById(R.id.page_title_show_list)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("بخش آغازین", row(list, 0));
        assertEquals("سخن کوتاه", row(list, 1));

        ImageView searchButton = contents.findViewById(R.id.search_show_list_btn);
        EditText field = contents.findViewById(R.id.search_edt_list);
        searchButton.performClick();
        assertEquals(View.VISIBLE, field.getVisibility());
        assertEquals(View.INVISIBLE, contents.findViewById(R.id.page_title_show_list).getVisibility());

        // Typed with the Arabic kaf, it finds the title written with the Persian one.
        field.setText("\u0643وتاه");
        // Filtering runs through posted work, so the count is checked only after idling the main
        // looper.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getCount());
        TextView match = (TextView) list.getChildAt(0);
        assertEquals("سخن کوتاه", match.getText().toString());
        ForegroundColorSpan[] spans = ((Spanned) match.getText()).getSpans(0, match.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // Offset 4 is where the matched word starts in the shown title: a three-letter first word
        // plus one space.
        assertEquals(4, ((Spanned) match.getText()).getSpanStart(spans[0]));

        field.setText("");
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getCount());

        field.setText("بخش");
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getCount());
        // Clicking search again while text is still in the field hides the field and also drops
        // the filter, back to two rows.
        searchButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, field.getVisibility());
        assertEquals(2, list.getAdapter().getCount());

        // Row 0 has children and opens another contents screen with id "5". Row 1 is a text, so
        // the reader gets the int id 6.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chapter = shadowOf(contents).getNextStartedActivity();
        assertEquals(FehrestActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("5", chapter.getStringExtra("id"));
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent text = shadowOf(contents).getNextStartedActivity();
        assertEquals(ShowTextActivity.class.getName(), text.getComponent().getClassName());
        assertEquals(6, text.getIntExtra("id", 0));
    }

    @Test
    public void aTitleWithLeadingSpacesIsHighlightedWhereTheWordStands() {
        FehrestActivity contents = open("2");
        // The column names "_id" and "Title" are the ones the adapter reads from the cursor.
        MatrixCursor titles = new MatrixCursor(new String[] {"_id", "Title"});
        titles.addRow(new Object[] {"6", "  سخن کوتاه"});
        FehrestAdapter adapter = new FehrestAdapter(contents, titles);
        // The title has two leading spaces. The shown text is trimmed and the span start is
        // measured on the trimmed string, so it stays at 4 rather than 6.
        adapter.updateCursorWithFilter(titles, "کوتاه");
        // A null convertView makes the adapter inflate a fresh row.
        Spanned shown = (Spanned) ((TextView) adapter.getView(0, null, contents.findViewById(R.id.list_show_list))).getText();
        assertEquals("سخن کوتاه", shown.toString());
        assertEquals(4, shown.getSpanStart(shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0]));
    }
}
