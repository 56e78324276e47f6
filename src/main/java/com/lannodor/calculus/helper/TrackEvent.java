/*
 * Reports one user action to three analytics services in turn. It logs a Facebook App Events event
 * named after the screen with title, action and post id as parameters, sends two Google Analytics
 * hits (a timing hit and an event hit) through the application's Tracker, and makes four pushes to
 * the Tag Manager data layer. The context must be an Activity whose Application is MyApplication,
 * because both casts are unchecked. The Tag Manager container load starts with a 2 ms timeout and
 * an empty callback, so nothing waits on it before the data layer pushes.
 */
package com.lannodor.calculus.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.lannodor.calculus.MyApplication;
import com.lannodor.calculus.R;

import java.util.concurrent.TimeUnit;

public class TrackEvent {

    public static void eventTrack(final Context context, String screen_name, String scr_title, String id, String action) {

        Bundle bundle = new Bundle();
        bundle.putString("Title", scr_title);
        bundle.putString("Action", action);
        bundle.putString("Post Id", id);
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        // 00 is the integer literal zero, passed as the event's value.
        logger.logEvent(screen_name, 00, bundle);

        // Google Analytics
        MyApplication application = (MyApplication) ((Activity) context).getApplication();
        Tracker mTracker = application.getTracker();
        mTracker.send(new HitBuilders.TimingBuilder()
                .setCategory(screen_name)
                .setLabel(scr_title)
                .build());

        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(screen_name)
                .setAction(action)
                .setLabel(scr_title)
                .build());

        // Google Tag Manager
        final TagManager tagManager = TagManager.getInstance(context);
        PendingResult<ContainerHolder> pending = tagManager.loadContainerPreferNonDefault(
                "gtm_default",
                R.raw.gtm_default);
        ResultCallback<ContainerHolder> callback = new ResultCallback<ContainerHolder>() {

            @Override
            public void onResult(ContainerHolder containerHolder) {

            }
        };
        pending.setResultCallback(callback, 2, TimeUnit.MILLISECONDS);
        DataLayer dataLayer;
        dataLayer = TagManager.getInstance(context).getDataLayer();
        // Each field is pushed as its own map with the same "Event" value, so one call produces
        // four AllEvent pushes rather than one combined push.
        dataLayer.push(DataLayer.mapOf("Event", "AllEvent", "ScreenName", screen_name));
        dataLayer.push(DataLayer.mapOf("Event", "AllEvent", "Title", scr_title));
        dataLayer.push(DataLayer.mapOf("Event", "AllEvent", "Action", action));
        dataLayer.push(DataLayer.mapOf("Event", "AllEvent", "PostId", id));

    }

}
