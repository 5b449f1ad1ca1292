/*
 * Filters a contents list as the user types: non-empty text, with its letter forms normalized, is
 * matched against the Title field of bookId's entries, while empty text restores the full list.
 */
package ir.syvinix.GhadirKhom;

import android.text.Editable;
import android.text.TextWatcher;

final class FehrestSearchWatcher implements TextWatcher {
	final FehrestActivity activity;

	FehrestSearchWatcher(FehrestActivity fehrestactivity) {
		activity = fehrestactivity;
	}

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		if (charsequence.length() > 0) {
			activity.cursor = TextDatabase.queryByFieldAndParent(SettingsHelper.convertArabicLetters(charsequence.toString()), "Title", activity.bookId);
			// The adapter gets the raw typed text, not the normalized one.
			activity.adapter.updateCursorWithFilter(activity.cursor, charsequence.toString());
		} else {
			activity.cursor = TextDatabase.queryByParentId(activity.bookId);
			activity.adapter.updateCursor(activity.cursor);
		}
	}
}
