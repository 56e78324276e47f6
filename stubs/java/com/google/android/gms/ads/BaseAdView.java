/*
 * Stand-in for the common base of Google Mobile Ads' views (play-services-ads BaseAdView).
 * No ad is ever loaded or shown: loadAd reports "no fill" to the listener, later, on the main
 * thread, so the app keeps its ad views hidden.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {

    /** The error code a real request reports when no ad is available. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads nothing. The failure is posted, as a real answer arrives later, so a listener set
     * right after loadAd still hears it.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
