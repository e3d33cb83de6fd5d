// Stand-in for Google Sign-In (play-services-auth) (com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable),
// written from this project's callers: an extension of the sign-in options, by type (the app's
// options carry none).
package com.google.android.gms.auth.api.signin.internal;

public class GoogleSignInOptionsExtensionParcelable {

    private final int mType;

    public GoogleSignInOptionsExtensionParcelable(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
