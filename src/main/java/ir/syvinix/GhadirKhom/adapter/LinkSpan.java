/*
 * Turns a click on a span of text into an outside action, chosen by what the span's contact string
 * contains. An address with "@" opens a mail chooser with a subject and body taken from string
 * resources, one fixed number opens the dialer, and another opens an SMS screen. Each action is
 * started through the owning adapter's context.
 */
package ir.syvinix.GhadirKhom.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import ir.syvinix.GhadirKhom.R;

public final class LinkSpan extends ClickableSpan {
	final TextAdapter adapter;
	public String contact;

	public LinkSpan(TextAdapter adapter, String contact) {
		super();
		this.adapter = adapter;
		this.contact = contact;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(View widget) {
		// Checks run in this order, so a contact holding both "@" and a number is treated as mail,
		// and a contact matching none of them does nothing.
		if (this.contact.indexOf("@")>=0){
			// let the user pick a mail app to write to the address
			final Intent mailIntent = new Intent(Intent.ACTION_SEND);
			mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {contact});
			mailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, adapter.context
					.getString(R.string.mail_subject));
			mailIntent.putExtra(android.content.Intent.EXTRA_TEXT, adapter.context
					.getString(R.string.mail_text));
			mailIntent.setType("message/rfc822");
			adapter.context.startActivity(Intent.createChooser(mailIntent, adapter.context
					.getString(R.string.select_mail)));
		}
		else if (this.contact.indexOf("09120000000")>=0){
			// The dialer only fills in the number; the user still places the call.
			final Intent callIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:09120000000"));
		    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    adapter.context.startActivity(callIntent);
		}
		else if (this.contact.indexOf("50000000000")>=0) {
            Intent sendIntent = null;
            try {
                sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.putExtra("address", "50000000000");
                sendIntent.putExtra("sms_body", "");
                sendIntent.setType("vnd.android-dir/mms-sms");
                adapter.context.startActivity(sendIntent);
            } catch (Exception e) {
                Toast.makeText(adapter.context,
                		adapter.context.getString(R.string.error_send_sms), 
                		Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
		}

	}
}
