/*
 * Stand-in for the Facebook SDK's login button (facebook-login LoginButton): a plain button that
 * can be placed in a layout. A click first runs the listener the app set, if any, then starts the
 * login activity for result from the button's activity: action "com.facebook.stand_in.LOGIN",
 * request code CallbackManager.LOGIN_REQUEST_CODE. The result goes through the host's
 * onActivityResult to CallbackManager (see there for the extras it reads).
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {

    private static final String LOGIN_ACTION = "com.facebook.stand_in.LOGIN";

    private OnClickListener externalOnClickListener;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);
        if (getText().length() == 0) {
            setText("Log in with Facebook");
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (externalOnClickListener != null) {
                    externalOnClickListener.onClick(view);
                }
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.startActivityForResult(new Intent(LOGIN_ACTION), CallbackManager.LOGIN_REQUEST_CODE);
                }
            }
        });
    }

    /** The app's listener runs before the login, which it cannot replace. */
    @Override
    public void setOnClickListener(OnClickListener l) {
        externalOnClickListener = l;
    }

    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerLoginCallback(callback);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
