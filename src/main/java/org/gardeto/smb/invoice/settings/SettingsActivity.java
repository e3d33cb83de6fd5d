/*
 * Shows the app's settings screen. onCreate applies the theme named in the "theme" preference,
 * inflates the layout, makes its toolbar the action bar with an up arrow, and places a new
 * SettingsFragment into content_frame.
 */
package org.gardeto.smb.invoice.settings;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import app.settings.SettingsFragment;

import org.gardeto.smb.invoice.R;

public final class SettingsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intrinsics.checkNotNullParameter(this, "context");
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default");
        if (theme != null) {
            int hashCode = theme.hashCode();
            // Same hash-then-equals theme selection as the other activities: an unrecognised name
            // keeps the current theme, and setTheme runs before setContentView.
            if (hashCode != -1924984242) {
                if (hashCode != -1085510111) {
                    if (hashCode == 2122646 && theme.equals("Dark")) {
                        setTheme(R.style.AppTheme_Dark);
                    }
                } else if (theme.equals("Default")) {
                    setTheme(R.style.AppTheme_Default);
                }
            } else if (theme.equals("Orange")) {
                setTheme(R.style.AppTheme_Orange);
            }
        }
        setContentView(R.layout.activity_setting);
        setSupportActionBar((Toolbar) findViewById(R.id.my_toolbar));
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace runs on every onCreate, recreation included, so whatever fragment sits in
        // content_frame gives way to a new SettingsFragment; commit schedules the change rather
        // than applying it at once.
        transaction.replace(R.id.content_frame, new SettingsFragment());
        transaction.commit();
    }
}
