/*
 * Stand-in for Google Play services' PendingResult (play-services-base). The result is already
 * there when it is made, so setResultCallback hands it over at once.
 */
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback, long maxTime, TimeUnit timeUnit) {
        callback.onResult(result);
    }
}
