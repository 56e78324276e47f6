/*
 * Reads the e-mail, validates it with checkValidation and, only if that passes and the network is
 * up, posts it in a single body field. A progress dialog covers the request. The callback closes
 * the progress dialog, then shows the reply's "errors" text and closes this dialog when
 * Utils.isValidData accepts the reply. If the reply cannot be read as JSON, the exception is
 * printed and the dialog stays open.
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
import com.lannodor.calculus.helper.DialogAlert;
import com.lannodor.calculus.helper.Utils;

import org.json.JSONObject;

/**
 * Opened from FragmentLogin's forgot-password button. Asks for the account's e-mail, checked as
 * the login form checks it, and sends the reset request; the server's "errors" text is shown.
 */
public class ForgotPasswordDialog extends Dialog implements View.OnClickListener {
    public Context context;
    EditText etEmail;
    Button btnSend;

    public ForgotPasswordDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forgot_password_dialog);
        etEmail = findViewById(R.id.etEmail);
        btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);
    }

    /**
     * Shows exactly one alert on failure, checking in order: an empty field gets the "enter
     * e-mail" text, not the format error. Only an address that Utils.checkEmail accepts returns
     * true.
     */
    public boolean checkValidation(String strEmail) {
        if (strEmail.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(context, context.getResources().getString(R.string.enter_email));
            return false;
        } else if (!Utils.checkEmail(strEmail)) {
            DialogAlert.showAlertDialog(context, context.getResources().getString(R.string.valid_email));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSend:
                String strEmail = etEmail.getText().toString().trim();
                // The && short-circuits, so the network check runs only for a valid address and a
                // bad address never reaches the request.
                if (checkValidation(strEmail) && Utils.isNetworkConnected(context)) {
                    // Final so that the anonymous callback below can close it.
                    final ProgressDialog dialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.please_wait));
                    // Only the typed address is sent; unlike feedback, no stored user id or e-mail
                    // from Pref is used.
                    Ion.with(context).load("POST", "https://apps.app-backend.example/forgot-password.php")
                            .setBodyParameter("user_email", strEmail)
                            .asString().setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            // Closed first, so it goes away even when the reply is an error or
                            // cannot be parsed.
                            dialog.dismiss();
                            try {
                                // A failure's text is shown by isValidData; a success carries
                                // its message in "errors" too.
                                if (Utils.isValidData(result, context, true)) {
                                    DialogAlert.showAlertDialog(context, new JSONObject(result).getString("errors"));
                                    // FutureCallback has no dismiss, so this closes the enclosing
                                    // ForgotPasswordDialog.
                                    dismiss();
                                }
                            } catch (Exception ex) {
                                // On a parse failure the dialog stays open with the address kept,
                                // so the user can retry.
                                ex.printStackTrace();
                            }
                        }
                    });
                }
                break;
        }
    }
}
