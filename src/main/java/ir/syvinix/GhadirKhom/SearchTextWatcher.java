/*
 * Only mirrors the search field's text into searchQuery on every change; no search runs here, as
 * SearchButtonListener reads the value on its next click.
 */
package ir.syvinix.GhadirKhom;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	final ShowTextActivity activity;

	SearchTextWatcher(ShowTextActivity showtextactivity) {
		activity = showtextactivity;
	}

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		activity.searchQuery = charsequence.toString();
	}
}
