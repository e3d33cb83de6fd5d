package org.gardeto.smb.invoice.settings;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import g.b.c.k_2;
import g.m.b.a0;
import g.m.b.r;
import g.t.j_2;

import j.o.c.h_2;

import app.settings.SettingsFragment;

import org.gardeto.smb.invoice.R;

public final class SettingsActivity extends k_2 {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        h_2.f(this, "context");
        // The stored theme must be applied before setContentView to affect the inflated layout.
        // Only "Dark", "Default" and "Orange" match, each hash hit confirmed by equals. Anything
        // else, including null, keeps the manifest theme.
        String theme = j_2.a(this).getString("theme", "Default");
        if (theme != null) {
            int hashCode = theme.hashCode();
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
        v((Toolbar) findViewById(R.id.my_toolbar));
        g.b.c.a_2 actionBar = r();
        if (actionBar != null) {
            actionBar.m(true);
        }
        r fragmentManager = m();
        a0 transaction = new g.m.b.a_2(fragmentManager);
        transaction.g(R.id.content_frame, new SettingsFragment());
        transaction.d();
    }
}
