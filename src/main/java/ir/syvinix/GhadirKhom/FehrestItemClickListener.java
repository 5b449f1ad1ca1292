/*
 * Opens the tapped contents entry: column 0 at the tapped position is the item id, and whether any
 * rows have that id as parent decides between another contents list and the text screen.
 */
package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class FehrestItemClickListener implements AdapterView.OnItemClickListener {
	final FehrestActivity activity;

	FehrestItemClickListener(FehrestActivity fehrestactivity) {
		activity = fehrestactivity;
	}

	@Override
	public final void onItemClick(AdapterView
	<?> adapterview, View view, int i, long l) {
		activity.cursor.moveToPosition(i);
		int itemId = Integer.parseInt(activity.cursor.getString(0));
		Cursor children = TextDatabase.queryByParentId(itemId);
		int childCount = children.getCount();
		children.close();
		// The nested list receives the id as a string and the text screen as an int, so each
		// receiver must read the matching type.
		if (childCount > 0)
			activity.startActivity((new Intent(activity.getApplicationContext(), FehrestActivity.class)).putExtra("id", activity.cursor.getString(0)));
		else
			activity.startActivity((new Intent(activity.getApplicationContext(), ShowTextActivity.class)).putExtra("id", itemId));
	}
}
