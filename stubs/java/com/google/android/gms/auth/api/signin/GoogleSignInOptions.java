// Stand-in for Google Sign-In (play-services-auth) (com.google.android.gms.auth.api.signin.GoogleSignInOptions), written from
// this project's callers: which scopes and account data a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoogleSignInOptions implements Parcelable {

    // The real library's own (minified) names of its scope constants.
    public static final Scope zaa = new Scope(Scopes.PROFILE);
    public static final Scope zab = new Scope(Scopes.EMAIL);
    public static final Scope zac = new Scope(Scopes.OPEN_ID);
    public static final Scope zad = new Scope(Scopes.GAMES_LITE);
    public static final Scope zae = new Scope(Scopes.GAMES);

    /** Asks for the user's id and basic profile. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestId().requestProfile().build();

    public static final Creator<GoogleSignInOptions> CREATOR = new Creator<GoogleSignInOptions>() {
        @Override
        public GoogleSignInOptions createFromParcel(Parcel in) {
            int version = in.readInt();
            ArrayList<String> uris = in.createStringArrayList();
            ArrayList<Scope> scopes = new ArrayList<>();
            for (String uri : uris) {
                scopes.add(new Scope(uri));
            }
            String accountName = in.readString();
            boolean idTokenRequested = in.readInt() != 0;
            boolean serverAuthCodeRequested = in.readInt() != 0;
            boolean forceCodeForRefreshToken = in.readInt() != 0;
            String serverClientId = in.readString();
            String hostedDomain = in.readString();
            String logSessionId = in.readString();
            return new GoogleSignInOptions(version, scopes,
                    accountName == null ? null : new Account(accountName, "com.google"),
                    idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId,
                    hostedDomain, new HashMap<Integer, GoogleSignInOptionsExtensionParcelable>(), logSessionId);
        }

        @Override
        public GoogleSignInOptions[] newArray(int size) {
            return new GoogleSignInOptions[size];
        }
    };

    private final int versionCode;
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

    /** Private in the real library (Builder.build() calls it); the project's code calls it. */
    public GoogleSignInOptions(int versionCode, ArrayList<Scope> scopes, @Nullable Account account,
                               boolean idTokenRequested, boolean serverAuthCodeRequested,
                               boolean forceCodeForRefreshToken, @Nullable String serverClientId,
                               @Nullable String hostedDomain,
                               Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions,
                               @Nullable String logSessionId) {
        this.versionCode = versionCode;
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

    @NonNull
    public Scope[] getScopeArray() {
        return scopes.toArray(new Scope[0]);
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        ArrayList<String> uris = new ArrayList<>();
        for (Scope scope : scopes) {
            uris.add(scope.getScopeUri());
        }
        dest.writeStringList(uris);
        dest.writeString(account == null ? null : account.name);
        dest.writeInt(idTokenRequested ? 1 : 0);
        dest.writeInt(serverAuthCodeRequested ? 1 : 0);
        dest.writeInt(forceCodeForRefreshToken ? 1 : 0);
        dest.writeString(serverClientId);
        dest.writeString(hostedDomain);
        dest.writeString(logSessionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GoogleSignInOptions)) {
            return false;
        }
        GoogleSignInOptions other = (GoogleSignInOptions) o;
        return new HashSet<>(scopes).equals(new HashSet<>(other.scopes))
                && (account == null ? other.account == null : account.equals(other.account))
                && idTokenRequested == other.idTokenRequested
                && serverAuthCodeRequested == other.serverAuthCodeRequested
                && forceCodeForRefreshToken == other.forceCodeForRefreshToken;
    }

    @Override
    public int hashCode() {
        return new HashSet<>(scopes).hashCode();
    }

    /** Builds options; build() drops games-lite when games is asked for, and adds openid for id tokens. */
    public static final class Builder {

        private Set<Scope> mScopes = new HashSet<>();
        private boolean mServerAuthCodeRequested;
        private boolean mForceCodeForRefreshToken;
        private boolean mIdTokenRequested;
        @Nullable
        private String mServerClientId;
        @Nullable
        private Account mAccount;
        @Nullable
        private String mHostedDomain;
        private Map<Integer, GoogleSignInOptionsExtensionParcelable> mExtensionMap = new HashMap<>();
        @Nullable
        private String mLogSessionId;

        public Builder() {
        }

        public Builder(@NonNull GoogleSignInOptions options) {
            if (options == null) {
                throw new NullPointerException("null reference");
            }
            mScopes = new HashSet<>(options.scopes);
            mServerAuthCodeRequested = options.serverAuthCodeRequested;
            mForceCodeForRefreshToken = options.forceCodeForRefreshToken;
            mIdTokenRequested = options.idTokenRequested;
            mServerClientId = options.serverClientId;
            mAccount = options.account;
            mHostedDomain = options.hostedDomain;
            mExtensionMap = zam(options.extensions);
            mLogSessionId = options.logSessionId;
        }

        @NonNull
        public Builder requestId() {
            mScopes.add(zac);
            return this;
        }

        @NonNull
        public Builder requestProfile() {
            mScopes.add(zaa);
            return this;
        }

        @NonNull
        public Builder requestScopes(@NonNull Scope scope, @NonNull Scope... scopes) {
            mScopes.add(scope);
            mScopes.addAll(Arrays.asList(scopes));
            return this;
        }

        @NonNull
        public Builder setAccountName(@NonNull String accountName) {
            mAccount = new Account(accountName, "com.google");
            return this;
        }

        @NonNull
        public GoogleSignInOptions build() {
            if (mScopes.contains(zae) && mScopes.contains(zad)) {
                mScopes.remove(zad);
            }
            if (mIdTokenRequested && (mAccount == null || !mScopes.isEmpty())) {
                requestId();
            }
            return new GoogleSignInOptions(3, new ArrayList<>(mScopes), mAccount, mIdTokenRequested,
                    mServerAuthCodeRequested, mForceCodeForRefreshToken, mServerClientId, mHostedDomain,
                    mExtensionMap, mLogSessionId);
        }
    }
}
