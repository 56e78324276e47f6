/*
 * Stand-in for the Facebook SDK's CallbackManager (facebook-core).
 *
 * LoginButton starts an activity for result with the action "com.facebook.stand_in.LOGIN" and
 * the request code LOGIN_REQUEST_CODE; the host hands the result to onActivityResult here. The
 * result Intent plays the Facebook login screen and carries the chosen account as String extras:
 *   "id"    - the Facebook user id
 *   "email" - the e-mail address
 *   "name"  - the full name
 * RESULT_OK with an "id" makes it an AccessToken and calls the registered callback's
 * onSuccess with it; RESULT_CANCELED, a null Intent or no "id" calls onCancel.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public interface CallbackManager {

    /** The request code of the login activity LoginButton starts. */
    int LOGIN_REQUEST_CODE = 64206;

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Used by LoginButton.registerCallback. */
    void registerLoginCallback(FacebookCallback<LoginResult> callback);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                private FacebookCallback<LoginResult> loginCallback;

                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (requestCode != LOGIN_REQUEST_CODE) {
                        return false;
                    }
                    if (loginCallback == null) {
                        return true;
                    }
                    if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("id") != null) {
                        AccessToken accessToken = new AccessToken(data.getStringExtra("id"),
                                data.getStringExtra("email"), data.getStringExtra("name"));
                        loginCallback.onSuccess(new LoginResult(accessToken));
                    } else {
                        loginCallback.onCancel();
                    }
                    return true;
                }

                @Override
                public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
                    loginCallback = callback;
                }
            };
        }
    }
}
