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
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoogleSignInAccount implements Parcelable {

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            String id = in.readString();
            String email = in.readString();
            String displayName = in.readString();
            List<String> uris = in.createStringArrayList();
            List<Scope> scopes = new ArrayList<>();
            for (String uri : uris) {
                scopes.add(new Scope(uri));
            }
            return new GoogleSignInAccount(id, email, displayName, scopes);
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    @Nullable
    private final String id;
    @Nullable
    private final String email;
    @Nullable
    private final String displayName;
    private final List<Scope> grantedScopes;

    private GoogleSignInAccount(@Nullable String id, @Nullable String email, @Nullable String displayName,
                        Collection<Scope> grantedScopes) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.grantedScopes = new ArrayList<>(new HashSet<>(grantedScopes));
    }

    /** The account of a device account, with no scopes granted yet; its id derives from the name. */
    @NonNull
    public static GoogleSignInAccount fromAccount(@NonNull Account account) {
        String id = String.valueOf(account.name.hashCode() & 0x7fffffffL);
        String displayName = account.name.contains("@") ? account.name.substring(0, account.name.indexOf('@')) : account.name;
        return new GoogleSignInAccount(id, account.name, displayName, new ArrayList<Scope>());
    }

    /** Adds granted scopes to this account and returns it. */
    @NonNull
    public GoogleSignInAccount requestExtraScopes(@NonNull Scope... scopes) {
        for (Scope scope : scopes) {
            if (!grantedScopes.contains(scope)) {
                grantedScopes.add(scope);
            }
        }
        return this;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    /** The account on the device, or null without an e-mail. */
    @Nullable
    public Account getAccount() {
        return email == null ? null : new Account(email, "com.google");
    }

    @NonNull
    public Set<Scope> getGrantedScopes() {
        return new HashSet<>(grantedScopes);
    }

    @NonNull
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("email", email);
            json.put("displayName", displayName);
            JSONArray scopes = new JSONArray();
            for (Scope scope : grantedScopes) {
                scopes.put(scope.getScopeUri());
            }
            json.put("grantedScopes", scopes);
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
            JSONArray array = json.getJSONArray("grantedScopes");
            List<Scope> scopes = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                scopes.add(new Scope(array.getString(i)));
            }
            return new GoogleSignInAccount(json.optString("id", null), json.optString("email", null),
                    json.optString("displayName", null), scopes);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(email);
        dest.writeString(displayName);
        List<String> uris = new ArrayList<>();
        for (Scope scope : grantedScopes) {
            uris.add(scope.getScopeUri());
        }
        dest.writeStringList(uris);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GoogleSignInAccount)) {
            return false;
        }
        GoogleSignInAccount other = (GoogleSignInAccount) obj;
        return (id == null ? other.id == null : id.equals(other.id))
                && getGrantedScopes().equals(other.getGrantedScopes());
    }

    @Override
    public int hashCode() {
        return (id == null ? 0 : id.hashCode()) * 31 + getGrantedScopes().hashCode();
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{" + email + ", scopes=" + grantedScopes + "}";
    }
}
