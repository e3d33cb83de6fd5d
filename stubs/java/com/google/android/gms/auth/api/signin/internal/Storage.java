// Stand-in for Google Sign-In (play-services-auth) (com.google.android.gms.auth.api.signin.internal.Storage), written from
// this project's callers: keeps the signed-in account in the app's SharedPreferences.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Storage {

    private static final String PREFS = "sign_in_stand_in";
    private static final String ACCOUNT = "account";

    private final SharedPreferences prefs;

    private Storage(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Storage getInstance(Context context) {
        // Each call builds a new Storage, unlike the library, which returns one shared instance.
        return new Storage(context);
    }

    @Nullable
    public synchronized GoogleSignInAccount signedInAccount() {
        return GoogleSignInAccount.fromJson(prefs.getString(ACCOUNT, null));
    }

    public synchronized void save(GoogleSignInAccount account) {
        prefs.edit().putString(ACCOUNT, account.toJson()).commit();
    }
}
