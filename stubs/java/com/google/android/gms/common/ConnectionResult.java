/*
 * Stand-in for Google Play services' ConnectionResult (play-services-base). The stand-in client
 * never fails to connect, so none is ever made; the app only names the type.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    private ConnectionResult() {
    }
}
