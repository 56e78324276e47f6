/*
 * Stand-in for Google Play services' Status (play-services-base): a status code, 0 for success.
 * The app only prints it.
 */
package com.google.android.gms.common.api;

public final class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
