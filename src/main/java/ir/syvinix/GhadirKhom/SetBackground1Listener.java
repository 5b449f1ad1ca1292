package ir.syvinix.GhadirKhom;

import android.content.Intent;
import android.view.View;

final class SetBackground1Listener implements View.OnClickListener {
	final ShowTextActivity activity;

	SetBackground1Listener(ShowTextActivity showtextactivity) {
		activity = showtextactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.prefsEditor = activity.prefs.edit();
		activity.prefsEditor.putInt("text_background", R.drawable.text_background_1);
		activity.prefsEditor.commit();
		// The activity is finished and restarted with the same book id, page and title so the new
		// background applies.
		activity.finish();
		activity.startActivity((new Intent(activity.getIntent())).putExtra("id", activity.m_iID));
	}
}
