/*
 * Shares the page as plain text through a chooser: each line has its markers stripped and ends
 * with a newline, and spare lines, when present, follow a separator with asterisks removed.
 */
package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.view.View;

final class ShareListener implements View.OnClickListener {
	final ShowTextActivity activity;

	ShareListener(ShowTextActivity showtextactivity) {
		activity = showtextactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		String string = "";
		for (int i = 0; i < activity.m_sLines.length; i++) {
			// String.replace is literal, so each marker is removed wherever it appears in a line.
			string += activity.m_sLines[i].replace("&", "").replace("#bc", "").replace("#cc", "").replace("te", "").replace("em", "").replace("sa", "") + "\n";
		}

		if (activity.spareLines != null) {
			string += "__________________";
			for (int i = 0; i < activity.spareLines.length; i++) {
				string += activity.spareLines[i].replace("*", "") + "\n";
			}
		}
		intent.putExtra(Intent.EXTRA_TEXT, string);
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
	}
}
