// Stand-in for play-services-auth-base (com.google.android.gms.auth.UserRecoverableAuthException), written from
// this project's callers (GoogleAccountCredential): the user must act first (e.g. sign in and grant
// the scope); getIntent() starts that.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {

    private final Intent mRecoveryIntent;

    public UserRecoverableAuthException(String msg, Intent intent) {
        super(msg);
        mRecoveryIntent = intent;
    }

    public Intent getIntent() {
        return mRecoveryIntent == null ? null : new Intent(mRecoveryIntent);
    }
}
