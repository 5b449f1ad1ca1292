/*
 * Reads four int flags from a raw resource when constructed, one per line, and exposes the letter
 * normalization used by the search code.
 */
package ir.syvinix.GhadirKhom;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class SettingsHelper {
	Context context;
	int[] values;

	public SettingsHelper(Context context) {
		values = new int[4];
		this.context = context;
		loadValues();
	}

	/**
	 * Maps U+0643 to U+06A9 and U+064A to U+06CC, so searches ignore these letter variants.
	 */
	public static String convertArabicLetters(String input) {
		String arabic = "\u0643";
		String persian = "\u06A9";
		String alef2 = "\u064A";
		String alefmaksoora = "\u06CC";

		input = input.replaceAll(arabic, persian);
		input = input.replaceAll(alef2, alefmaksoora);
		return input;
	}

	/**
	 * A fifth line or a non-number ends reading through the catch; unread entries stay 0, so their
	 * flags are false.
	 */
	private void loadValues() {
		InputStream inputstream;
		try {
			int i = 0;
			inputstream = context.getResources().openRawResource(R.raw.adbwinapi);
			BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
			String line;
			while ((line = bufferedreader.readLine()) != null) {
				values[i] = Integer.parseInt(line);
				i++;
			}
			inputstream.close();
			bufferedreader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final boolean isSoundEnabled() {
		return values[1] == 1;
	}

	public final boolean isLibraryEnabled() {
		return values[2] == 1;
	}
}
