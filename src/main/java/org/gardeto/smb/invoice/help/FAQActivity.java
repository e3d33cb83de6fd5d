/*
 * Shows the FAQ screen. It applies the theme saved in default SharedPreferences, sets the toolbar
 * title, adds an ad banner built by UiHelper into ad_view_container, and gives the five FAQ
 * entries an arrow icon.
 */
package org.gardeto.smb.invoice.help;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import app.business.listeners.UiHelper;

import com.google.android.gms.ads.AdView;

import org.gardeto.smb.invoice.R;

public final class FAQActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = this;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String theme = pref.getString("theme", "Default");
        if (theme != null) {
            // Hash first, then equals: only Orange, Default or Dark set a theme, and it has to be
            // set before setContentView inflates the layout. Other names keep the current theme.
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
        setContentView(R.layout.activity_faq);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        ActionBar support = getSupportActionBar();
        support.setTitle(R.string.faq);

        FrameLayout frameLayout = findViewById(R.id.ad_view_container);
        UiHelper helper = new UiHelper(context);
        // The ad view is created in code with the "faq" label and attached here, so the layout
        // only has to provide the empty FrameLayout that holds it.
        AdView adView = helper.createAdView(context, "faq");
        frameLayout.addView(adView);
        AppCompatTextView faq = findViewById(R.id.faq1);
        // The four ids are left, top, right and bottom drawables, where zero means none, so each
        // entry gets the arrow on its left only; the same call repeats for faq2 to faq5.
        faq.setCompoundDrawablesWithIntrinsicBounds(R.drawable.right_arrow, 0,0,0);
        faq = findViewById(R.id.faq2);
        faq.setCompoundDrawablesWithIntrinsicBounds(R.drawable.right_arrow, 0,0,0);
        faq = findViewById(R.id.faq3);
        faq.setCompoundDrawablesWithIntrinsicBounds(R.drawable.right_arrow, 0,0,0);
        faq = findViewById(R.id.faq4);
        faq.setCompoundDrawablesWithIntrinsicBounds(R.drawable.right_arrow, 0,0,0);
        faq = findViewById(R.id.faq5);
        faq.setCompoundDrawablesWithIntrinsicBounds(R.drawable.right_arrow, 0,0,0);


    }

}
