// Stand-in for Google Sign-In (play-services-auth) (com.google.android.gms.auth.api.signin.GoogleSignInClient), written from
// this project's callers: starts the sign-in screen and signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class GoogleSignInClient {

    private final Context mContext;
    private final GoogleSignInOptions mOptions;

    /** Package-private in the real library (GoogleSignIn.getClient calls it); the project's code calls it. */
    public GoogleSignInClient(@NonNull Context context, @NonNull GoogleSignInOptions options) {
        mContext = context;
        mOptions = options;
    }

    /** An Intent for SignInHubActivity; start it for a result, then read it with getSignedInAccountFromIntent. */
    @NonNull
    public Intent getSignInIntent() {
        Intent intent = new Intent(mContext, SignInHubActivity.class);
        intent.setAction("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.putExtra("config", mOptions);
        return intent;
    }
}
