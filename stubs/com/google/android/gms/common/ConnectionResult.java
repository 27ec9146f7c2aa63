/*
 * Stand-in for Google Play services' ConnectionResult (Play services is a program on the phone that
 * no registry serves to this host). Only the member the app reads.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
