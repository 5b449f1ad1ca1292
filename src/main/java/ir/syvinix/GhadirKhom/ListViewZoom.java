package ir.syvinix.GhadirKhom;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ListView;

/**
 * listView that zooms in/out by a scale (pinch) gesture
 */
public class ListViewZoom extends ListView {
    // customized zoom detector
    private ScaleGestureDetector zoomDetector;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    public ListViewZoom(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor, which creates the detector; the prefs
        // assignment repeats what it already did.
        this(context, attrs, 0);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ListViewZoom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // initializing zoom detector with it's listener
        zoomDetector = new ScaleGestureDetector(getContext(), new ListViewZoomListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // analyze touch events and sharing with zoom detector to detect zoom
        zoomDetector.onTouchEvent(ev);
        // The event then goes on to the list, so it still scrolls by touch.
        return super.onTouchEvent(ev);
    }

}
