// Stand-in for Google Sign-In (play-services-auth) (com.google.android.gms.auth.api.signin.internal.Storage), written from
// this project's callers: keeps the signed-in account in the app's SharedPreferences.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Storage {

    private static final String PREFS = "com.google.android.gms.signin";
    private static final String DEFAULT_ACCOUNT = "defaultGoogleSignInAccount";
    private static final String ACCOUNT_PREFIX = "googleSignInAccount:";

    private final SharedPreferences prefs;

    private Storage(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Storage getInstance(Context context) {
        return new Storage(context);
    }

    @Nullable
    public synchronized GoogleSignInAccount getSavedDefaultGoogleSignInAccount() {
        String id = prefs.getString(DEFAULT_ACCOUNT, null);
        return id == null ? null : GoogleSignInAccount.fromJson(prefs.getString(ACCOUNT_PREFIX + id, null));
    }

    public synchronized void saveDefaultGoogleSignInAccount(GoogleSignInAccount account) {
        prefs.edit().putString(DEFAULT_ACCOUNT, account.getId())
                .putString(ACCOUNT_PREFIX + account.getId(), account.toJson()).commit();
    }

    public synchronized void clear() {
        prefs.edit().clear().commit();
    }
}
