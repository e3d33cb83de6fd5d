// Stand-in for Google Sign-In (play-services-auth) (com.google.android.gms.auth.api.signin.GoogleSignInAccount), written from
// this project's callers: the signed-in account, its e-mail and the scopes it granted.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Scope;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoogleSignInAccount implements Parcelable {

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            GoogleSignInAccount account = new GoogleSignInAccount(in.readString());
            for (String uri : in.createStringArrayList()) {
                account.grantedScopes.add(new Scope(uri));
            }
            return account;
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    /**
     * Only the e-mail and granted scopes are kept; the library's account also has an id, a display
     * name and a photo URL.
     */
    @Nullable
    private final String email;
    private final Set<Scope> grantedScopes = new HashSet<>();

    private GoogleSignInAccount(@Nullable String email) {
        this.email = email;
    }

    /** The account of a device account, with no scopes granted yet. */
    @NonNull
    public static GoogleSignInAccount fromAccount(@NonNull Account account) {
        return new GoogleSignInAccount(account.name);
    }

    /** Adds granted scopes to this account and returns it. */
    @NonNull
    public GoogleSignInAccount requestExtraScopes(@NonNull Scope... scopes) {
        for (Scope scope : scopes) {
            grantedScopes.add(scope);
        }
        return this;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @NonNull
    public Set<Scope> getGrantedScopes() {
        return new HashSet<>(grantedScopes);
    }

    @NonNull
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("email", email);
            json.put("grantedScopes", new JSONArray(scopeUris()));
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Nullable
    public static GoogleSignInAccount fromJson(@Nullable String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            GoogleSignInAccount account = new GoogleSignInAccount(json.optString("email", null));
            JSONArray array = json.getJSONArray("grantedScopes");
            for (int i = 0; i < array.length(); i++) {
                account.grantedScopes.add(new Scope(array.getString(i)));
            }
            return account;
        } catch (JSONException e) {
            return null;
        }
    }

    private List<String> scopeUris() {
        List<String> uris = new ArrayList<>();
        for (Scope scope : grantedScopes) {
            uris.add(scope.getScopeUri());
        }
        return uris;
    }

    /**
     * Writes just the e-mail and scope URIs, in the order CREATOR reads them back; the library
     * parcels its other fields too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeStringList(scopeUris());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
