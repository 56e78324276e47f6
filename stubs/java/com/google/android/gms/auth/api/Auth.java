/*
 * Stand-in for Google Sign-In's entry point (play-services-auth Auth).
 *
 * There is no account picker here. GoogleSignInApi.getSignInIntent gives an Intent with the
 * action "com.google.android.gms.auth.stand_in.SIGN_IN", which the app starts for result; the
 * answer (in tests, Robolectric's receiveResult) plays the account picker. Its result Intent
 * carries the chosen account as String extras:
 *   "id"    - the account id
 *   "email" - the e-mail address
 *   "name"  - the display name
 * getSignInResultFromIntent builds a successful GoogleSignInResult from those. A null Intent, or
 * one without "id" (cancelled, nothing chosen), gives an unsuccessful result, never null.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class Auth {

    private static final String SIGN_IN_ACTION = "com.google.android.gms.auth.stand_in.SIGN_IN";
    private static final int STATUS_SUCCESS = 0;
    /** The status a real sign-in reports when the user backs out of the account picker. */
    private static final int STATUS_SIGN_IN_CANCELLED = 12501;

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {

        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(SIGN_IN_ACTION);
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || data.getStringExtra("id") == null) {
                return new GoogleSignInResult(null, new Status(STATUS_SIGN_IN_CANCELLED));
            }
            GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("id"),
                    data.getStringExtra("email"), data.getStringExtra("name"));
            return new GoogleSignInResult(account, new Status(STATUS_SUCCESS));
        }
    };

    private Auth() {
    }
}
