// Stand-in for play-services-auth-base (com.google.android.gms.auth.GoogleAuthUtil), written from this
// project's callers (GoogleAccountCredential's token step): issues a local OAuth2 access token for
// the account signed in through the sign-in stand-in, once it has granted every scope asked for;
// otherwise UserRecoverableAuthException with the sign-in Intent. Tokens are kept per account and
// scope until clearToken.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class GoogleAuthUtil {

    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private static final String TOKENS = "com.google.android.gms.auth.tokens";
    private static final String OAUTH2_PREFIX = "oauth2:";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        return getToken(context, new Account(accountName, GOOGLE_ACCOUNT_TYPE), scope);
    }

    public static String getToken(Context context, Account account, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        if (account == null || TextUtils.isEmpty(account.name)) {
            throw new IllegalArgumentException("Account name cannot be empty!");
        }
        if (scope == null || !scope.startsWith(OAUTH2_PREFIX)) {
            throw new GoogleAuthException("Unsupported scope: " + scope);
        }
        List<Scope> scopes = new ArrayList<>();
        for (String uri : scope.substring(OAUTH2_PREFIX.length()).trim().split("\\s+")) {
            if (!uri.isEmpty()) {
                scopes.add(new Scope(uri));
            }
        }
        if (scopes.isEmpty()) {
            throw new GoogleAuthException("Unsupported scope: " + scope);
        }
        GoogleSignInAccount signedIn = GoogleSignIn.getLastSignedInAccount(context);
        if (signedIn == null || !account.name.equals(signedIn.getEmail())
                || !signedIn.getGrantedScopes().containsAll(scopes)) {
            GoogleSignInOptions.Builder options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .setAccountName(account.name);
            for (Scope s : scopes) {
                options.requestScopes(s);
            }
            Intent intent = GoogleSignIn.getClient(context, options.build()).getSignInIntent();
            throw new UserRecoverableAuthException("NeedPermission", intent);
        }
        SharedPreferences tokens = context.getApplicationContext().getSharedPreferences(TOKENS, Context.MODE_PRIVATE);
        String key = account.name + " " + scope;
        synchronized (GoogleAuthUtil.class) {
            String token = tokens.getString(key, null);
            if (token == null) {
                token = "ya29.local-" + UUID.randomUUID();
                tokens.edit().putString(key, token).commit();
            }
            return token;
        }
    }

    /** Forgets the token, so the next getToken issues a new one. */
    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
        SharedPreferences tokens = context.getApplicationContext().getSharedPreferences(TOKENS, Context.MODE_PRIVATE);
        synchronized (GoogleAuthUtil.class) {
            SharedPreferences.Editor editor = tokens.edit();
            for (Map.Entry<String, ?> entry : tokens.getAll().entrySet()) {
                if (entry.getValue() != null && entry.getValue().equals(token)) {
                    editor.remove(entry.getKey());
                }
            }
            editor.commit();
        }
    }
}
