/*
 * Tests SettingsHelper: constructed with the application, it reads the shipped settings file into
 * values as one int per line, and convertArabicLetters maps Arabic kaf and yeh to their Persian
 * forms.
 */
package ir.syvinix.GhadirKhom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelperTest {

    @Test
    public void readsOneSettingALineFromTheShippedFile() {
        SettingsHelper settings = new SettingsHelper(RuntimeEnvironment.getApplication());
        assertArrayEquals(new int[] {0, 1, 1, 0}, settings.values);
    }

    @Test
    public void arabicKafAndYehBecomePersianAndNothingElseChanges() {
        // Alef with madda is outside the mapping and comes back unchanged.
        assertEquals("نیکی کتاب آب", SettingsHelper.convertArabicLetters("نيكي كتاب آب"));
    }
}
