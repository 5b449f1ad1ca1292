/*
 * Click handler for the send button that opens the send-type dialog only when the message field
 * holds text.
 */
package ir.syvinix.GhadirKhom;

import android.view.View;
import android.widget.Toast;

final class SendMessageClickListener implements View.OnClickListener {

	final SendMessageActivity activity;

	SendMessageClickListener(SendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view2) {
		// An empty field shows a short toast instead.
		if (this.activity.messageText.getText().length() > 0) {
			SendMessageActivity.showSendTypeDialog(this.activity);
		}
		else Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.send_message_toast), Toast.LENGTH_SHORT).show();
	}
}
