/*
 * Turns pinch gestures on a ListViewZoom into one-step font size changes stored under the
 * "font_size" preference. It then asks the list adapter to redraw so rows pick up the new size.
 * The size is kept as a string, and the change is committed before the redraw.
 */
package ir.syvinix.GhadirKhom;

import android.view.ScaleGestureDetector;
import android.widget.BaseAdapter;

/**
 * Detect the zoom event.
 */
 final class ListViewZoomListener extends
        ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ListViewZoom zoomView;

    ListViewZoomListener(ListViewZoom me) {
        zoomView=me;
    }


        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // When no size is stored, the default is one third of the way from the minimum to the
            // maximum dimension, truncated to int; with a minimum of 12 and a maximum of 30 it is
            // (30-12)/3+12 = 18.
            int currentFontSize;
            // Default values
            currentFontSize = Integer
                    .parseInt(
                            zoomView.prefs
                                    .getString(
                                            "font_size",
                                            String.valueOf((int) ((zoomView.getResources()
                                                            .getDimension(R.dimen.font_size_max) - zoomView
                                                            .getResources().getDimension(
                                                                    R.dimen.font_size_min)) / 3 + zoomView
                                                            .getResources().getDimension(
                                                                    R.dimen.font_size_min)))));

            float scaleFactor = detector.getScaleFactor();
            int scaleChange = 0;

            // Each scale event moves the size by exactly one, whatever the factor's magnitude; a
            // factor of exactly 1 changes nothing.
            if (scaleFactor != 1f) {
                if (scaleFactor > 1)
                    scaleChange = 1;
                else if (scaleFactor < 1)
                    scaleChange = -1;

                // Both bounds are exclusive: with limits 12 and 30 the saved size stays within 13
                // to 29.
                if ((currentFontSize + scaleChange) > zoomView.getResources()
                        .getDimension(R.dimen.font_size_min)
                        && (currentFontSize + scaleChange) < zoomView
                                .getResources().getDimension(
                                        R.dimen.font_size_max)) {
                    // Save the new font size
                    zoomView.prefsEditor = zoomView.prefs.edit();
                    zoomView.prefsEditor.putString("font_size", String
                            .valueOf(currentFontSize + scaleChange));
                    zoomView.prefsEditor.commit();
                    ((BaseAdapter) zoomView.getAdapter())
                            .notifyDataSetChanged();
                }
            }
            return true;
        }

}
