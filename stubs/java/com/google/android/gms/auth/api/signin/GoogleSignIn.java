// Stand-in for Google Sign-In (play-services-auth) (com.google.android.gms.auth.api.signin.GoogleSignIn), written from this
// project's callers: which account is signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.internal.Storage;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    /** The account signed in on this app, or null. */
    @Nullable
    public static GoogleSignInAccount getLastSignedInAccount(@NonNull Context context) {
        return Storage.getInstance(context).signedInAccount();
    }
}
