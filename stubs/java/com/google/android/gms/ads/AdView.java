/*
 * Stand-in for Google Mobile Ads' banner view (play-services-ads AdView). It can be placed in a
 * layout; it never shows an ad (see BaseAdView).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends BaseAdView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
