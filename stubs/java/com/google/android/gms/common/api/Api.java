/*
 * Stand-in for Google Play services' Api (play-services-base): names an API a client can add,
 * with O the type of its options.
 */
package com.google.android.gms.common.api;

public final class Api<O> {
}
