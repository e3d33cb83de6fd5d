// Stand-in for play-services-auth-base (com.google.android.gms.auth.GoogleAuthException), written from this
// project's callers (GoogleAccountCredential catches it): a token could not be had.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String err) {
        super(err);
    }
}
