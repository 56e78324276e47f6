package com.lannodor.calculus;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application class named in the manifest. It holds the one analytics tracker that
 * TrackEvent sends to.
 */
public class MyApplication extends Application {

    /**
     * Analytics property the tracker reports to.
     */
    private static final String TRACKING_ID = "UA-00000000-0";

    private Tracker mTracker;

    /**
     * Creates the tracker on first use.
     */
    public synchronized Tracker getTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return mTracker;
    }
}
