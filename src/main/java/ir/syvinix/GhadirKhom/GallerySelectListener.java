/*
 * Keeps the gallery in step with the selected item: the position is stored on the activity first,
 * because the highlight and image helpers then read selectedPosition.
 */
package ir.syvinix.GhadirKhom;

import android.view.View;
import android.widget.AdapterView;

final class GallerySelectListener implements AdapterView.OnItemSelectedListener {
	final GalleryActivity activity;

	GallerySelectListener(GalleryActivity galleryactivity) {
		activity = galleryactivity;
	}

	@Override
	public final void onItemSelected(AdapterView
	<?> adapterview, View view, int i, long l) {
		activity.selectedPosition = i;
		GalleryActivity.highlightSelected(activity);
		GalleryActivity.showImage(activity, activity.selectedPosition);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}
