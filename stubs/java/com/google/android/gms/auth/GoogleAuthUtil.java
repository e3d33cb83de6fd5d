// Stand-in for play-services-auth-base (com.google.android.gms.auth.GoogleAuthUtil), written from this
// project's callers (GoogleAccountCredential's token step): gives a local OAuth2 access token for
// the account; the Drive stand-in server only needs one to be sent.
package com.google.android.gms.auth;

import android.content.Context;

import java.util.UUID;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) {
        return "local-" + UUID.randomUUID();
    }

    /** Nothing to forget: every getToken gives a new token. */
    public static void clearToken(Context context, String token) {
    }
}
