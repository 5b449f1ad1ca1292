/*
 * Hands the typed message, prefixed by the app name and a newline, to an SMS app for a fixed
 * address, then closes the option dialog.
 */
package ir.syvinix.GhadirKhom;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class SmsOptionListener implements View.OnClickListener {
	final SendMessageActivity activity;
	final Dialog dialog;

	SmsOptionListener(SendMessageActivity sendmessageactivity, Dialog dialog1) {
		activity = sendmessageactivity;
		dialog = dialog1;
	}

	@Override
	public final void onClick(View view) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.putExtra("address", "100000000000");
			intent.putExtra("sms_body", activity.getString(R.string.app_name) + "\n" + activity.messageText.getText().toString());
			intent.setType("vnd.android-dir/mms-sms");
			activity.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_send_sms), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		dialog.dismiss();
	}
}
