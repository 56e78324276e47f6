/*
 * Stand-in for Google Tag Manager's entry point (play-services-tagmanager TagManager). Loading a
 * container answers at once with an empty holder, and the data layer keeps nothing.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;

public class TagManager {

    private static TagManager instance;
    private final DataLayer dataLayer = new DataLayer();

    private TagManager() {
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        return new PendingResult<ContainerHolder>(new ContainerHolder() {
        });
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }
}
