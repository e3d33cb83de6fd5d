// Stand-in for Google Sign-In (play-services-auth) (com.google.android.gms.auth.api.signin.internal.SignInHubActivity),
// written from this project's callers: signs one local account (user@localhost) in. Its one button
// (android.R.id.button1) grants the account the scopes asked for (EXTRA_SCOPES), keeps it signed in
// and returns RESULT_OK with extras "googleSignInAccount" and "googleSignInStatus"; Back returns
// RESULT_CANCELED.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class SignInHubActivity extends Activity {

    /** The URIs of the scopes asked for, put by GoogleSignInClient.getSignInIntent. */
    public static final String EXTRA_SCOPES = "scopes";

    static final String LOCAL_ACCOUNT_NAME = "user@localhost";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setId(android.R.id.button1);
        button.setText(LOCAL_ACCOUNT_NAME);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        setContentView(button);
    }

    private void signIn() {
        List<Scope> scopes = new ArrayList<>();
        ArrayList<String> uris = getIntent().getStringArrayListExtra(EXTRA_SCOPES);
        if (uris != null) {
            for (String uri : uris) {
                scopes.add(new Scope(uri));
            }
        }
        GoogleSignInAccount signedIn = GoogleSignInAccount.fromAccount(new Account(LOCAL_ACCOUNT_NAME, "com.google"))
                .requestExtraScopes(scopes.toArray(new Scope[0]));
        Storage.getInstance(this).save(signedIn);
        Intent data = new Intent();
        data.putExtra("googleSignInAccount", signedIn);
        data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        setResult(RESULT_OK, data);
        finish();
    }
}
