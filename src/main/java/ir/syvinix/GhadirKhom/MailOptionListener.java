/*
 * Sends the typed message by mail through a chooser, using the app name as subject and the text
 * field's content as body, then closes the option dialog.
 */
package ir.syvinix.GhadirKhom;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class MailOptionListener implements View.OnClickListener {
	final SendMessageActivity activity;
	final Dialog dialog;

	MailOptionListener(SendMessageActivity sendmessageactivity, Dialog dialog1) {
		activity = sendmessageactivity;
		dialog = dialog1;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, activity.messageText.getText().toString());
		// The message/rfc822 type limits the chooser to apps that handle mail.
		intent.setType("message/rfc822");
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.select_mail)));
		dialog.dismiss();
	}
}
