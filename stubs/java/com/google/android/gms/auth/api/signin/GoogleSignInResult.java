// Stand-in for Google Sign-In (play-services-auth) (com.google.android.gms.auth.api.signin.GoogleSignInResult), written from
// this project's callers: a sign-in's status and account.
package com.google.android.gms.auth.api.signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Unlike the library's class, this stub has no isSuccess method.
 */
public class GoogleSignInResult implements Result {

    private final Status mStatus;
    @Nullable
    private final GoogleSignInAccount mSignInAccount;

    public GoogleSignInResult(@Nullable GoogleSignInAccount signInAccount, @NonNull Status status) {
        mSignInAccount = signInAccount;
        mStatus = status;
    }

    @NonNull
    @Override
    public Status getStatus() {
        return mStatus;
    }

    @Nullable
    public GoogleSignInAccount getSignInAccount() {
        return mSignInAccount;
    }
}
