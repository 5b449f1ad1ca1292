package ir.syvinix.GhadirKhom;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    /**
     * A match is a start and an exclusive end; -1, -1 means none. For example "نیکی" at index 3
     * gives 3 to 7.
     */
    private static void assertMatch(int start, int end, Pair match) {
        assertEquals(Integer.valueOf(start), match.first);
        assertEquals(Integer.valueOf(end), match.second);
    }

    @Test
    public void findsAWordWhateverItsLetterFormsFromTheGivenStart() {
        // Persian kaf and yeh in the text, Arabic ones in the pattern.
        assertMatch(3, 7, StringUtils.findNormalizedMatch("با نیکی و نیکی", "نيكي", 0));
        // Starting at 4, inside the first word, skips it; the second lies at 10 to 14.
        assertMatch(10, 14, StringUtils.findNormalizedMatch("با نیکی و نیکی", "نيكي", 4));
    }

    @Test
    public void marksInTheTextAreSkippedAndThoseOfThePatternIgnored() {
        // A fatha (U+064E) inside and after the word in the text; a damma (U+064F) in the pattern.
        assertMatch(0, 6, StringUtils.findNormalizedMatch("نَیکیَ است", "نیکی", 0));
        assertMatch(0, 4, StringUtils.findNormalizedMatch("نیکی است", "نُیکی", 0));
    }

    @Test
    public void noMatchAnEmptyPatternOrOneLongerThanTheTextFindNothing() {
        assertMatch(-1, -1, StringUtils.findNormalizedMatch("آب روان است", "دانش", 0));
        assertMatch(-1, -1, StringUtils.findNormalizedMatch("آب روان است", "", 0));
        // A pattern longer than the text gives no match rather than an error.
        assertMatch(-1, -1, StringUtils.findNormalizedMatch("آب", "آب روان", 0));
    }

    @Test
    public void aMatchThatBeginsInsideAFailedPartialMatchIsFound() {
        // The first "ن" starts a partial match that fails on the second "ن", where the word begins.
        assertMatch(1, 5, StringUtils.findNormalizedMatch("ننیکی", "نیکی", 0));
    }
}
