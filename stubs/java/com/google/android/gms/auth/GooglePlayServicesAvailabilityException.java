// Stand-in for play-services-auth-base (com.google.android.gms.auth.GooglePlayServicesAvailabilityException),
// written from this project's callers (GoogleAccountCredential catches it): Play services are missing.
// The local token step never throws it.
package com.google.android.gms.auth;

import android.content.Intent;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {

    private final int mConnectionStatusCode;

    public GooglePlayServicesAvailabilityException(int connectionStatusCode, String msg, Intent intent) {
        super(msg, intent);
        mConnectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return mConnectionStatusCode;
    }
}
