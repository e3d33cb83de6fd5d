/*
 * Shows the What's New screen: it applies the saved theme, titles the toolbar, and inserts a
 * UiHelper-built ad banner into ad_view_container.
 */
package org.gardeto.smb.invoice.help;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import app.business.listeners.UiHelper;

import com.google.android.gms.ads.AdView;

import org.gardeto.smb.invoice.R;

public final class WhatsNewActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = this;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String theme = pref.getString("theme", "Default");
        if (theme != null) {
            // Names other than the exact Orange, Default and Dark, each confirmed by equals after
            // the hash match, leave the theme unchanged; the call must come before setContentView.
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
        setContentView(R.layout.activity_whats_new);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        ActionBar support = getSupportActionBar();
        support.setTitle(R.string.whats_new);

        FrameLayout frameLayout = findViewById(R.id.ad_view_container);
        UiHelper helper = new UiHelper(context);
        // The banner is created with the same "faq" label that FAQActivity passes, then added to
        // the container frame.
        AdView adView = helper.createAdView(context, "faq");
        frameLayout.addView(adView);
    }

}
