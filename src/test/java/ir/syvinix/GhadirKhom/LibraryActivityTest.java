/*
 * Tests LibraryActivity, which shows one library's books in a list and, after a toggle, on a shelf
 * of six cover buttons. Each row and each visible cover opens FehrestActivity with a String id,
 * and the book at position i maps to id i + 2. The state button swaps which of list_library and
 * grid_library is visible, and swaps its own drawable between btn_shelf_state and btn_list_state.
 */
package ir.syvinix.GhadirKhom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {

    /**
     * The titles in the order both views show them; their count also sets how many covers are
     * visible.
     */
    private static final String[] BOOKS = {"کتاب نخست", "کتاب دوم", "کتاب سوم"};
    /**
     * Six cover slots, of which only the first BOOKS.length are shown.
     */
    private static final int[] COVERS = {R.id.book_cover_1_btn, R.id.book_cover_2_btn,
        R.id.book_cover_3_btn, R.id.book_cover_4_btn, R.id.book_cover_5_btn, R.id.book_cover_6_btn};

    private static void assertOpensContentsOf(LibraryActivity library, String bookId) {
        Intent intent = shadowOf(library).getNextStartedActivity();
        assertEquals(FehrestActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(bookId, intent.getStringExtra("id"));
    }

    @Test
    public void listAndShelfShowTheBooksOfRowOneAndOpenTheirContents() {
        LibraryActivity library = Robolectric.setupActivity(LibraryActivity.class);
        assertEquals("کتابخانه نمونه", ((TextView) library.findViewById(R.id.title_library)).getText().toString());

        ListView list = library.findViewById(R.id.list_library);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(BOOKS.length, list.getAdapter().getCount());
        for (int i = 0; i < BOOKS.length; i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            assertEquals(BOOKS[i], ((TextView) row.findViewById(R.id.fehrest_list_library)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.book_cover_list_library)).getDrawable());
        }
        // Row 1 is the second book, so by the i + 2 rule it opens contents id "3".
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertOpensContentsOf(library, "3");

        ImageView state = library.findViewById(R.id.change_state_library_btn);
        // The drawable shows the view the button switches to: the shelf while the list is up, the
        // list while the shelf is up.
        assertEquals(R.drawable.btn_shelf_state, shadowOf(state.getDrawable()).getCreatedFromResId());
        state.performClick();
        assertEquals(View.VISIBLE, library.findViewById(R.id.grid_library).getVisibility());
        // The hidden view becomes INVISIBLE rather than GONE, while unused covers are GONE.
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(R.drawable.btn_list_state, shadowOf(state.getDrawable()).getCreatedFromResId());
        for (int i = 0; i < COVERS.length; i++) {
            ImageView cover = library.findViewById(COVERS[i]);
            // With three books, covers 0 to 2 are VISIBLE and covers 3 to 5 are GONE.
            assertEquals(i < BOOKS.length ? View.VISIBLE : View.GONE, cover.getVisibility());
        }
        for (int i = 0; i < BOOKS.length; i++) {
            assertNotNull(((ImageView) library.findViewById(COVERS[i])).getDrawable());
            library.findViewById(COVERS[i]).performClick();
            // Cover i opens id i + 2, the same mapping as the list rows.
            assertOpensContentsOf(library, String.valueOf(i + 2));
        }

        state.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.INVISIBLE, library.findViewById(R.id.grid_library).getVisibility());
        assertEquals(R.drawable.btn_shelf_state, shadowOf(state.getDrawable()).getCreatedFromResId());
    }
}
