/*
 * Checks that the trimmed text is not empty, then, if the network is up, posts it with the user id
 * and e-mail that Pref holds under AppConstant.USER_ID and AppConstant.EMAIL. A progress dialog
 * covers the request, and the Ion callback handles the reply on return. An empty text only raises
 * an alert, and without a network nothing is sent. If the reply cannot be read as JSON, the
 * exception is printed and the feedback dialog stays open with its text kept.
 */
package com.lannodor.calculus.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.DialogAlert;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;

import org.json.JSONObject;

/**
 * Feedback from a logged-in user (settings 1601). The text is sent with the user's id and e-mail;
 * the server's "errors" text is shown either way, and the dialog closes on success.
 */
public class FeedbackDialog extends Dialog implements View.OnClickListener {
    public Context context;
    EditText etFeedback;
    Button btnSend;

    public FeedbackDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feedback_dialog);
        etFeedback = findViewById(R.id.etFeedback);
        btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSend:
                // Trimmed first, so text made only of spaces counts as empty and is not sent.
                String strFeedback = etFeedback.getText().toString().trim();
                if (strFeedback.equalsIgnoreCase("")) {
                    DialogAlert.showAlertDialog(context, context.getResources().getString(R.string.enter_feedback));
                } else if (Utils.isNetworkConnected(context)) {
                    // Final so that the anonymous callback below can close it.
                    final ProgressDialog dialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.please_wait));
                    Ion.with(context).load("POST", "https://apps.app-backend.example/feedback.php")
                            .setBodyParameter("user_id", Pref.getString(context, AppConstant.USER_ID))
                            .setBodyParameter("user_email", Pref.getString(context, AppConstant.EMAIL))
                            .setBodyParameter("feedback", strFeedback)
                            .asString().setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            // Closed before the reply is examined, so it goes away even when the
                            // reply is an error or cannot be parsed.
                            dialog.dismiss();
                            try {
                                // A failure's text is shown by isValidData; a success carries
                                // its message in "errors" too.
                                if (Utils.isValidData(result, context, true)) {
                                    DialogAlert.showAlertDialog(context, new JSONObject(result).getString("errors"));
                                    // FutureCallback has no dismiss of its own, so this call
                                    // closes the enclosing FeedbackDialog.
                                    dismiss();
                                }
                            } catch (Exception ex) {
                                // The dialog stays open after a parse failure, so the user can
                                // send again.
                                ex.printStackTrace();
                            }
                        }
                    });
                }
                break;
        }
    }
}
