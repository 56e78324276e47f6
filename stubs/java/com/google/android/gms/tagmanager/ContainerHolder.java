/*
 * Stand-in for Google Tag Manager's ContainerHolder (play-services-tagmanager). The app only
 * names the type; the holder carries nothing.
 */
package com.google.android.gms.tagmanager;

public interface ContainerHolder {
}
