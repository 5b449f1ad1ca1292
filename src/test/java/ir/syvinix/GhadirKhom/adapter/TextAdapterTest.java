/*
 * Checks how TextAdapter renders a single line. A line starting with the #cc marker loses the
 * marker and is centred horizontally. A plain line keeps its text and is right-aligned.
 */
package ir.syvinix.GhadirKhom.adapter;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextAdapterTest {

    /**
     * Builds an adapter over one line and creates row 0 with no view to reuse and no parent. It
     * returns that row's item_text view.
     */
    private static TextView shown(String line) {
        TextAdapter adapter = new TextAdapter(RuntimeEnvironment.getApplication(), new String[] {line});
        View row = adapter.getView(0, null, null);
        return row.findViewById(R.id.item_text);
    }

    @Test
    public void markersCentreTheLineAndAreNotShown() {
        TextView centred = shown("#ccپایان");
        assertEquals("پایان", centred.getText().toString());
        // The mask keeps only the horizontal bits, so any vertical gravity on the view cannot
        // affect the comparison.
        assertEquals(Gravity.CENTER_HORIZONTAL, centred.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        TextView plain = shown("متن ساده");
        assertEquals("متن ساده", plain.getText().toString());
        assertEquals(Gravity.RIGHT, plain.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
