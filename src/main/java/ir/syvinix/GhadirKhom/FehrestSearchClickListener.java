/*
 * Toggles search mode on a contents list: opening swaps the title for the search field and the
 * icon for a close image; closing reverses that and reloads the unfiltered children of bookId into
 * the adapter, replacing any filtered cursor.
 */
package ir.syvinix.GhadirKhom;

import android.view.View;
import android.widget.ImageView;

final class FehrestSearchClickListener implements View.OnClickListener {
	final FehrestActivity activity;
	final ImageView imageView;

	FehrestSearchClickListener(FehrestActivity fehrestactivity, ImageView imageview) {
		activity = fehrestactivity;
		imageView = imageview;
	}

	@Override
	public final void onClick(View view) {
		if (!activity.searchActive) {
			activity.titleView.setVisibility(View.INVISIBLE);
			activity.searchEdit.setVisibility(View.VISIBLE);
			activity.searchActive = true;
			imageView.setImageResource(R.drawable.btn_close_list);
		} else {
			activity.searchEdit.setVisibility(View.INVISIBLE);
			activity.titleView.setVisibility(View.VISIBLE);
			activity.searchActive = false;
			imageView.setImageResource(R.drawable.btn_search_list);
			activity.cursor = TextDatabase.queryByParentId(activity.bookId);
			activity.adapter.updateCursor(activity.cursor);
		}
	}
}
