/*
 * Stand-in for Google Sign-In's button (play-services-base SignInButton): a plain button that can
 * be placed in a layout. The app sets its own click listener, which starts the sign-in.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);
        if (getText().length() == 0) {
            setText("Sign in with Google");
        }
    }
}
