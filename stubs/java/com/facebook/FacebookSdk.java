/*
 * Stand-in for the Facebook SDK's entry point (facebook-core FacebookSdk). Nothing needs setting
 * up, so sdkInitialize does nothing.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
