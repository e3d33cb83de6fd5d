// Stand-in for Google Sign-In (play-services-auth) (com.google.android.gms.auth.api.signin.internal.SignInHubActivity),
// written from this project's callers: the account chooser. It lists the device's Google accounts
// (AccountManager type "com.google"), or one local account (user@localhost) when there is none;
// the first account's button is android.R.id.button1, Cancel is android.R.id.button2. Choosing an
// account grants it the scopes of the GoogleSignInOptions sent under "config", keeps it signed in,
// puts it on the device (AccountManager) and returns RESULT_OK with extras "googleSignInAccount" and
// "googleSignInStatus"; Cancel or Back returns RESULT_CANCELED with status SIGN_IN_CANCELLED.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class SignInHubActivity extends Activity {

    static final String LOCAL_ACCOUNT_NAME = "user@localhost";

    private GoogleSignInOptions mOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOptions = getIntent().getParcelableExtra("config");
        if (mOptions == null) {
            mOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Choose an account");
        root.addView(title);
        List<Account> accounts = deviceAccounts();
        boolean first = true;
        for (final Account account : accounts) {
            Button button = new Button(this);
            button.setText(account.name);
            if (first) {
                button.setId(android.R.id.button1);
                first = false;
            } else {
                button.setId(View.generateViewId());
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signIn(account);
                }
            });
            root.addView(button);
        }
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    private List<Account> deviceAccounts() {
        List<Account> accounts = new ArrayList<>();
        for (Account account : AccountManager.get(this).getAccountsByType("com.google")) {
            accounts.add(account);
        }
        if (accounts.isEmpty()) {
            accounts.add(new Account(LOCAL_ACCOUNT_NAME, "com.google"));
        }
        return accounts;
    }

    private void signIn(Account account) {
        try {
            AccountManager.get(this).addAccountExplicitly(account, null, null);
        } catch (SecurityException e) {
            // Not allowed to add accounts here: the account is still signed in to this app.
        }
        GoogleSignInAccount signedIn = GoogleSignInAccount.fromAccount(account);
        GoogleSignInAccount previous = Storage.getInstance(this).getSavedDefaultGoogleSignInAccount();
        if (previous != null && account.name.equals(previous.getEmail())) {
            signedIn.requestExtraScopes(previous.getGrantedScopes().toArray(new Scope[0]));
        }
        signedIn.requestExtraScopes(mOptions.getScopeArray());
        Storage.getInstance(this).saveDefaultGoogleSignInAccount(signedIn);
        Intent data = new Intent();
        data.putExtra("googleSignInAccount", signedIn);
        data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        setResult(RESULT_OK, data);
        finish();
    }

    private void cancel() {
        Intent data = new Intent();
        data.putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        setResult(RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }
}
