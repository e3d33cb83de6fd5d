// Stand-in for play-services-auth-base (com.google.android.gms.auth.GoogleAuthException), written from this
// project's callers (GoogleAccountCredential): a token could not be had.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException() {
        super();
    }

    public GoogleAuthException(String err) {
        super(err);
    }

    public GoogleAuthException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    public GoogleAuthException(Throwable throwable) {
        super(throwable);
    }
}
