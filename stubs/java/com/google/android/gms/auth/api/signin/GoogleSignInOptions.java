// Stand-in for Google Sign-In (play-services-auth) (com.google.android.gms.auth.api.signin.GoogleSignInOptions), written from
// this project's callers: which scopes and account data a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library's class, this stub is not Parcelable and has no Builder, so options come from
 * the public constructor or DEFAULT_SIGN_IN.
 */
public class GoogleSignInOptions {

    // The real library's own (minified) names of its scope constants; the project's code reads them.
    public static final Scope zab = new Scope(Scopes.EMAIL);
    public static final Scope zac = new Scope(Scopes.OPEN_ID);
    public static final Scope zad = new Scope(Scopes.GAMES_LITE);
    public static final Scope zae = new Scope(Scopes.GAMES);

    /** Asks for the user's id and basic profile. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList(zac, new Scope(Scopes.PROFILE))), null, false, false, false, null, null,
            null, null);

    private final ArrayList<Scope> scopes;
    @Nullable
    private final Account account;
    private final boolean idTokenRequested;
    private final boolean serverAuthCodeRequested;
    private final boolean forceCodeForRefreshToken;
    @Nullable
    private final String serverClientId;
    @Nullable
    private final String hostedDomain;
    private final ArrayList<GoogleSignInOptionsExtensionParcelable> extensions;
    @Nullable
    private final String logSessionId;

    /** Private in the real library; the project's code calls it. */
    public GoogleSignInOptions(int versionCode, ArrayList<Scope> scopes, @Nullable Account account,
                               boolean idTokenRequested, boolean serverAuthCodeRequested,
                               boolean forceCodeForRefreshToken, @Nullable String serverClientId,
                               @Nullable String hostedDomain,
                               @Nullable Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions,
                               @Nullable String logSessionId) {
        this.scopes = scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = new ArrayList<>(extensions == null
                ? new ArrayList<GoogleSignInOptionsExtensionParcelable>() : extensions.values());
        this.logSessionId = logSessionId;
    }

    /** The extensions by type (the real library's own minified name). */
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> zam(
            @Nullable List<GoogleSignInOptionsExtensionParcelable> list) {
        HashMap<Integer, GoogleSignInOptionsExtensionParcelable> map = new HashMap<>();
        if (list != null) {
            for (GoogleSignInOptionsExtensionParcelable extension : list) {
                map.put(extension.getType(), extension);
            }
        }
        return map;
    }

    @NonNull
    public ArrayList<Scope> getScopes() {
        return new ArrayList<>(scopes);
    }

    @Nullable
    public Account getAccount() {
        return account;
    }

    public boolean isIdTokenRequested() {
        return idTokenRequested;
    }

    public boolean isServerAuthCodeRequested() {
        return serverAuthCodeRequested;
    }

    public boolean isForceCodeForRefreshToken() {
        return forceCodeForRefreshToken;
    }

    @Nullable
    public String getServerClientId() {
        return serverClientId;
    }

    @Nullable
    public String getHostedDomain() {
        return hostedDomain;
    }

    @NonNull
    public ArrayList<GoogleSignInOptionsExtensionParcelable> getExtensions() {
        return extensions;
    }

    @Nullable
    public String getLogSessionId() {
        return logSessionId;
    }
}
