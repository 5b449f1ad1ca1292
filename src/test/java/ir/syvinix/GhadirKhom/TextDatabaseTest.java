/*
 * Checks the bundled text database through TextDatabase's static queries, once its constructor has
 * run. It covers children by parent id, a single row by id with its title, content and path
 * columns, a title search limited to one parent, and searches on content and title.
 */
package ir.syvinix.GhadirKhom;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextDatabaseTest {

    /**
     * Reads column 0 of the first row. On an empty cursor moveToFirst fails, and getInt then
     * throws.
     */
    private static int firstId(Cursor cursor) {
        cursor.moveToFirst();
        return cursor.getInt(0);
    }

    @Test
    public void theCopiedDatabaseAnswersByParentIdFieldAndContent() {
        // The instance is thrown away, because the constructor runs only for its effect. The
        // static queries below depend on that effect.
        new TextDatabase(RuntimeEnvironment.getApplication());
        assertEquals(3, TextDatabase.queryByParentId(1).getCount());
        assertEquals(0, TextDatabase.queryByParentId(6).getCount());
        Cursor leaf = TextDatabase.queryById(6);
        leaf.moveToFirst();
        assertEquals("سخن کوتاه", leaf.getString(1));
        assertEquals("کتاب نخست/سخن کوتاه", leaf.getString(4));
        // Content holds its parts separated by '%', and this leaf has two of them.
        assertEquals(2, leaf.getString(2).split("%").length);

        Cursor titled = TextDatabase.queryByFieldAndParent("کوتاه", "Title", 2);
        assertEquals(1, titled.getCount());
        assertEquals(6, firstId(titled));
        assertEquals(0, TextDatabase.queryByFieldAndParent("کوتاه", "Title", 3).getCount());
        // Only leaves hold content; chapters have none.
        assertEquals(1, TextDatabase.queryByContent("دانش").getCount());
        assertEquals(0, TextDatabase.queryByTitle("بخش").getCount());
    }
}
