/*
 * Stand-in for Google Mobile Ads' AdRequest (play-services-ads). It carries nothing: the stand-in
 * ad views load no ad whatever the request says.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
