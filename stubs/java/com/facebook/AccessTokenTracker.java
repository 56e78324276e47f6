/*
 * Stand-in for the Facebook SDK's AccessTokenTracker (facebook-core). The app subclasses it; the
 * stand-in never reports a change to it.
 */
package com.facebook;

public abstract class AccessTokenTracker {

    public AccessTokenTracker() {
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
