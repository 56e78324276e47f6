/*
 * Stand-in for Google Mobile Ads' AdListener (play-services-ads): every method does nothing, so
 * an app listener may override any of them and call super.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
