/*
 * Runs in-page search: the first click only reveals the search field and close button; later
 * clicks scan the lines for searchQuery, select the first match and hide the keyboard.
 */
package ir.syvinix.GhadirKhom;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class SearchButtonListener implements View.OnClickListener {
	final ShowTextActivity activity;
	final InputMethodManager inputMethodManager;

	SearchButtonListener(ShowTextActivity showtextactivity, InputMethodManager inputmethodmanager) {
		activity = showtextactivity;
		inputMethodManager = inputmethodmanager;
	}

	@Override
	public final void onClick(View view) {
		if (!activity.searchActive) {
			activity.m_oTitle.setVisibility(View.INVISIBLE);
			activity.searchEdit.setVisibility(View.VISIBLE);
			activity.CloseSearchBtn.setVisibility(View.VISIBLE);
			activity.searchActive = true;
		} else {
			// One-character and empty queries get different toasts after the adapter is refreshed.
			if (activity.searchQuery.length() >= 2) {
				int i = 0;
				do {
					if (i >= activity.m_sLines.length) {
						break;
					}
					if (((Integer) StringUtils.findNormalizedMatch(SettingsHelper.convertArabicLetters(activity.m_sLines[i]), SettingsHelper.convertArabicLetters(activity.searchQuery), 0).first).intValue() >= 0) {
						activity.adapter.setQuery(activity.searchQuery, i);
						activity.m_oPageList.setSelection(i);
						break;
					}
					i++;
				} while (true);
				// i reaches the array length only when no line matched.
				if (i == activity.m_sLines.length) {
					activity.adapter.display("");
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.search_not_find), Toast.LENGTH_LONG).show();
				}
			} else {
				activity.adapter.refresh();
				if (activity.searchQuery.length() == 1) {
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.enter_word_with_min_two_character), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.enter_word_for_search), Toast.LENGTH_LONG).show();
				}
			}
			inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
		}
	}
}
