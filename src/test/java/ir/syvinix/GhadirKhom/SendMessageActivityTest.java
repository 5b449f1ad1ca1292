/*
 * Tests SendMessageActivity: with text in the message field, the send button opens a dialog
 * offering mail or SMS. Mail dismisses the dialog and starts a chooser around an ACTION_SEND of
 * type message/rfc822, with the text as body and the app name as subject. SMS starts an
 * ACTION_VIEW whose sms_body is the app name, a newline and the text. An empty message shows a
 * toast and opens no dialog.
 */
package ir.syvinix.GhadirKhom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendMessageActivityTest {

    private static Dialog send(SendMessageActivity form, String text) {
        ((EditText) form.findViewById(R.id.message_txt)).setText(text);
        form.findViewById(R.id.send_btn).performClick();
        // getLatestDialog gives null when no dialog has been shown, which the empty-message test
        // relies on.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aMessageGoesByMailOrSms() {
        SendMessageActivity form = Robolectric.setupActivity(SendMessageActivity.class);
        Dialog choice = send(form, "سلام");
        TextView mail = choice.findViewById(R.id.send_mail);
        assertEquals(form.getString(R.string.send_mail), mail.getText().toString());
        mail.performClick();
        // The choice itself must dismiss the dialog before the next activity is started.
        assertFalse(choice.isShowing());
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real mail intent in EXTRA_INTENT.
        Intent mailIntent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mailIntent.getAction());
        assertEquals("message/rfc822", mailIntent.getType());
        assertEquals("سلام", mailIntent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(form.getString(R.string.app_name), mailIntent.getStringExtra(Intent.EXTRA_SUBJECT));

        // Each send opens a new dialog, so the variable is reassigned before the SMS choice.
        choice = send(form, "درود");
        choice.findViewById(R.id.send_sms).performClick();
        assertFalse(choice.isShowing());
        Intent sms = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        // SMS puts the app name before the text with a newline, where mail puts the name in the
        // subject.
        assertEquals(form.getString(R.string.app_name) + "\nدرود", sms.getStringExtra("sms_body"));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        SendMessageActivity form = Robolectric.setupActivity(SendMessageActivity.class);
        assertNull(send(form, ""));
        assertEquals(form.getString(R.string.send_message_toast), ShadowToast.getTextOfLatestToast());
        // null means no activity was started at all, not even a chooser.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
