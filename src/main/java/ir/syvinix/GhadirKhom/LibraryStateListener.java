/*
 * Switches the library between list and shelf views; listMode set to true means the next click
 * shows the list, so the flag is inverted after each switch.
 */
package ir.syvinix.GhadirKhom;

import android.view.View;

final class LibraryStateListener implements View.OnClickListener {
	final LibraryActivity activity;

	LibraryStateListener(LibraryActivity libraryactivity) {
		activity = libraryactivity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.listMode) {
			activity.stateButton.setImageResource(R.drawable.btn_shelf_state);
			activity.showList();
			activity.listMode = false;
		} else {
			activity.stateButton.setImageResource(R.drawable.btn_list_state);
			activity.showGrid();
			activity.listMode = true;
		}
	}
}
