/*
 * Hosts HelpFragment in content_frame beneath a themed toolbar that shows an up arrow, and loads a
 * banner into the layout's AdView with a default AdRequest. Pressing up is handed to the back
 * dispatcher, so it acts like the system back action.
 */
package org.gardeto.smb.invoice.help;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import app.help.HelpFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.gardeto.smb.invoice.R;

public final class NeedHelpActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = this;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String theme = pref.getString("theme" , "Default");
        if (theme != null) {
            // Only the exact names Orange, Default and Dark, confirmed by equals after the hash
            // match, call setTheme before the layout is inflated; any other value keeps the
            // current theme.
            switch(theme.hashCode()) {
                case -1924984242:
                    if (theme.equals("Orange")) {
                        setTheme(R.style.AppTheme_Orange);
                        break;
                    }
                    break;
                case -1085510111:
                    if (theme.equals("Default")) {
                        setTheme(R.style.AppTheme_Default);
                        break;
                    }
                    break;
                case 2122646:
                    if (theme.equals("Dark")) {
                        setTheme(R.style.AppTheme_Dark);
                        break;
                    }
                    break;
            }
        }
        setContentView(R.layout.activity_need_help);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above; the title and the two home flags
        // make the up arrow visible, and onSupportNavigateUp handles its press.
        ActionBar support = getSupportActionBar();
        support.setTitle(R.string.help);
        ActionBar support1 = getSupportActionBar();
        support1.setDisplayHomeAsUpEnabled(true);
        ActionBar support2 = getSupportActionBar();
        support2.setDisplayShowHomeEnabled(true);

        // A default AdRequest with no added options, loaded into the AdView declared in the
        // layout.
        AdRequest.Builder b = new AdRequest.Builder();
        AdRequest build = b.build();
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(build);

        FragmentManager fragmentManager = getSupportFragmentManager();
        HelpFragment helpFragment = new HelpFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in content_frame, including one restored after
        // recreation, and adds a fresh HelpFragment; commit schedules the change rather than
        // applying it immediately.
        fragmentTransaction.replace(R.id.content_frame, helpFragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
