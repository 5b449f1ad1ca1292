/*
 * Shows a message form whose title and text field use two fonts loaded from assets, and hands the
 * activity to the send button's listener. showSendTypeDialog builds a small untitled dialog with a
 * mail option and an SMS option. Each option's listener receives both the activity and that
 * dialog.
 */
package ir.syvinix.GhadirKhom;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Send message form is in this activity
 */
public class SendMessageActivity extends Activity {
    /**
     * Message form
     */
    EditText messageText;
    /**
     * listener for pressing or hold the button
     */
    ImageView sendBtn;

    /**
     * dialog to choose sending the message by mail or by sms
     */
    static void showSendTypeDialog(SendMessageActivity activity) {
        Dialog dialog = new Dialog(activity);
        // Window features must be requested before setContentView; requesting one after the
        // content is set makes Android throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.send_comment_type);
        String titlePath = "font/" + "BZarBd.ttf";
        Typeface tf_title = Typeface.createFromAsset(activity.getAssets(), titlePath);
        TextView sendMail = (TextView) dialog.findViewById(R.id.send_mail);
        TextView sendSms = (TextView) dialog.findViewById(R.id.send_sms);
        sendMail.setTypeface(tf_title);
        sendSms.setTypeface(tf_title);
        sendMail.setOnClickListener(new MailOptionListener(activity, dialog));
        sendSms.setOnClickListener(new SmsOptionListener(activity, dialog));
        dialog.show();
        // Applied after show, it still takes effect: a tap outside the dialog dismisses it without
        // choosing mail or SMS.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in the dialog, this precedes setContentView, which would otherwise make the request
        // fail.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.send);
        String titlePath = "font/" + "BZarBd.ttf";
        Typeface tf_title = Typeface.createFromAsset(getAssets(), titlePath);

        TextView title = (TextView) findViewById(R.id.title_send);
        title.setTypeface(tf_title);
        title.setText(getString(R.string.send_message));

        messageText = (EditText) findViewById(R.id.message_txt);
        sendBtn = (ImageView) findViewById(R.id.send_btn);

        // The message body uses a different font from the bold title font above.
        String fontPath = "font/" + "BNazanin.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        messageText.setTypeface(tf);
        // The hint shows only while the field is empty.
        messageText.setHint(getString(R.string.ertebat_text_1));

        sendBtn.setOnClickListener(new SendMessageClickListener(this));
    }
}
