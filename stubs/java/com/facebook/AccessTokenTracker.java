/*
 * Stand-in for the Facebook SDK's AccessTokenTracker (facebook-core). The app subclasses it; the
 * stand-in never reports a change to it, so there is nothing to stop.
 */
package com.facebook;

public abstract class AccessTokenTracker {

    public AccessTokenTracker() {
    }

    public void stopTracking() {
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
