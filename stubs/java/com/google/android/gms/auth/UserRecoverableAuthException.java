// Stand-in for play-services-auth-base (com.google.android.gms.auth.UserRecoverableAuthException), written from
// this project's callers (GoogleAccountCredential catches it and asks getIntent()): the user must act
// first. The local token step never throws it.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {

    private final Intent mRecoveryIntent;

    public UserRecoverableAuthException(String msg, Intent intent) {
        super(msg);
        mRecoveryIntent = intent;
    }

    public Intent getIntent() {
        return mRecoveryIntent;
    }
}
