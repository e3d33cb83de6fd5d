// Stand-in for Google Sign-In (play-services-auth) (com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable),
// written from this project's callers: an extension of the sign-in options, by type.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

public class GoogleSignInOptionsExtensionParcelable {

    private final int mType;
    private final Bundle mBundle;

    public GoogleSignInOptionsExtensionParcelable(int type, Bundle bundle) {
        mType = type;
        mBundle = bundle;
    }

    public int getType() {
        return mType;
    }

    public Bundle getBundle() {
        return mBundle;
    }
}
