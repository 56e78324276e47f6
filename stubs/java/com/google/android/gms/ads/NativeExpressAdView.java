/*
 * Stand-in for Google Mobile Ads' native express view (play-services-ads NativeExpressAdView).
 * It can be placed in a layout; it never shows an ad (see BaseAdView).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends BaseAdView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
