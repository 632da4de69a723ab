/*
 * Stand-in for Play services' ConnectionResult (com.google.android.gms.common), written for this
 * project from its callers: the result codes they compare with.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
}
