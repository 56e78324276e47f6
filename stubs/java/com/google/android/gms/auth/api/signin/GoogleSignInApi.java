/*
 * Stand-in for Google Sign-In's GoogleSignInApi (play-services-auth). The one instance is
 * Auth.GoogleSignInApi; see Auth for how the sign-in Intent and its result work here.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleSignInApi {

    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
