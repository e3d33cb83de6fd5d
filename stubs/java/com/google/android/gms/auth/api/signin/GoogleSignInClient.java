// Stand-in for Google Sign-In (play-services-auth) (com.google.android.gms.auth.api.signin.GoogleSignInClient), written from
// this project's callers: starts the sign-in screen for the options' scopes.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public class GoogleSignInClient {

    private final Context mContext;
    private final GoogleSignInOptions mOptions;

    /** Package-private in the real library (GoogleSignIn.getClient calls it); the project's code calls it. */
    public GoogleSignInClient(@NonNull Context context, @NonNull GoogleSignInOptions options) {
        mContext = context;
        mOptions = options;
    }

    /** An Intent for SignInHubActivity; its result carries the signed-in account. */
    @NonNull
    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : mOptions.getScopes()) {
            scopes.add(scope.getScopeUri());
        }
        return new Intent(mContext, SignInHubActivity.class).putStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES, scopes);
    }
}
