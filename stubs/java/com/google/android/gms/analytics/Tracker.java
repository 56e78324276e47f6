/*
 * Stand-in for Google Analytics' Tracker (play-services-analytics). Hits are accepted and
 * dropped: nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void send(Map<String, String> params) {
    }
}
