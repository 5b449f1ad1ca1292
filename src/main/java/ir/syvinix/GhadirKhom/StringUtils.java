package ir.syvinix.GhadirKhom;

import android.text.style.BackgroundColorSpan;
import android.util.Pair;

import java.text.Normalizer;

public final class StringUtils {

	/**
	 * A background highlight created with color 0.
	 */
	static class HighlightSpan extends BackgroundColorSpan
	{

		protected HighlightSpan()
		{
			super(0);
		}
	}

	/**
	 * Zero-width non-joiner, left-to-right and right-to-left marks compare as spaces.
	 */
	private static Character spaceChar            = ' ';
	private static String ignoredChars            = " \u200C\u200E\u200F";
	/**
	 * Maps each character to the one at the same index in arabicVariantsTo; both strings must keep
	 * the same length and order.
	 */
	private static String arabicVariantsFrom      = "\u0622\u0623\u0625\u0626\u0649\u06CC\u0629\u0624\u06A9";
	private static String arabicVariantsTo        = "\u0627\u0627\u0627\u064A\u064A\u064A\u0647\u0648\u0643";

	private static int minMatchLength = 6;
	private static int maxMatchLength = 8;
	private static int maxResults = 200;
	
	/**
	 * Characters that are neither variants nor ignored are returned unchanged.
	 */
	private static char normalizeChar(final char c) {
		int pos = arabicVariantsFrom.indexOf(Character.toLowerCase(c));
		if (pos >= 0) {
			return arabicVariantsTo.charAt(pos);
		}
		else {
			if (ignoredChars.indexOf(c) >= 0) {
				return spaceChar;
			}
		}
		return c;
	}
	
	/**
	 * Find the start and end point of a word in a large text
	 * @param str the large text in which we search
	 * @param pat the word to search
	 * @param start the position of start of search
	 * @return Pair of int, or (-1, -1) if not found
	 */
	 public static Pair findNormalizedMatch(final CharSequence str, String pat, int start) {
	        int halt, ofs = 0, pofs = 0;
	        final int slen = str.length();
			
	        pat = Normalizer.normalize(pat, Normalizer.Form.NFD).replaceAll("\\p{Mn}", "");

	        final int plen = pat.length();
	        // An empty pattern, or one longer than the text, is never found.
	        if ((slen < plen) || (plen <= 0)) {
	            return new Pair(-1, -1);
	        }
	            for (ofs = start, pofs = 0, halt = slen; ofs <= halt; ofs++) {
	                if (pofs >= plen) {
	                    // extend the match over trailing non-spacing marks
	                    while (ofs < slen) {
	                    	if(Character.getDirectionality(str.charAt(ofs)) != Character.DIRECTIONALITY_NONSPACING_MARK)
	                            break;
	                        ofs++;
	                    }
	                    return new Pair(start, ofs);
	                }
	                if (ofs >= slen) break;
	                Character chr = str.charAt(ofs);
	                if (Character.getDirectionality(chr) != Character.DIRECTIONALITY_NONSPACING_MARK) {
	                    if (normalizeChar(chr) == normalizeChar(pat.charAt(pofs))) {
	                        if (pofs == 0) {
	                            start = ofs;
	                        }
	                        pofs++;
	                    } else {
	                        // A mismatch after a partial match goes on from the character after
	                        // that match's start, where another match may begin.
	                        if (pofs > 0) ofs = start;
	                        pofs = 0;
	                    }
	                }
	            }
	            return new Pair(-1, -1);
	        }
	
}//StringUtils
