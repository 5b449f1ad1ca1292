/*
 * Leaves search mode on the text screen: when searchActive is set, it brings the title back,
 * clears and hides the search field and its close button, refreshes the adapter and hides the soft
 * keyboard; otherwise the click does nothing.
 */
package ir.syvinix.GhadirKhom;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CloseSearchListener implements View.OnClickListener {
	final ShowTextActivity activity;
	final InputMethodManager inputMethodManager;

	CloseSearchListener(ShowTextActivity showtextactivity, InputMethodManager inputmethodmanager) {
		activity = showtextactivity;
		inputMethodManager = inputmethodmanager;
	}

	@Override
	public final void onClick(View view) {
		if (activity.searchActive) {
			activity.m_oTitle.setVisibility(View.VISIBLE);
			activity.searchEdit.setText("");
			activity.searchEdit.setVisibility(View.INVISIBLE);
			activity.CloseSearchBtn.setVisibility(View.INVISIBLE);
			activity.searchActive = false;
			activity.adapter.refresh();
			inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
		}
	}
}
