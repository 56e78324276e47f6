/*
 * Offers a choice between login and cancel; both dismiss the dialog first, and login then asks
 * MainActivity to open drawer item 0 titled with the login string.
 */
package com.lannodor.calculus.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;

/**
 * Shown when a logged-out user taps the favourite star: favourites are kept per user, so it
 * offers the login screen (drawer case 0) or cancel.
 */
public class FavUnfavDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept so onClick can read the login title from resources after the dialog is shown.
     */
    public Context context;
    Button btnLogin;
    Button btnCancel;

    public FavUnfavDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fav_unfav_dialog);
        btnLogin = findViewById(R.id.btnLogin);
        btnCancel = findViewById(R.id.btnCancel);
        btnLogin.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // Closed before switching screens, so the dialog does not stay on top of the login
                // screen.
                dismiss();
                MainActivity.getInstance().selectDrawerItem(0, context.getResources().getString(R.string.login), true, "", "", "");
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }
}
