/*
 * Builds the help screen from the help_screen XML and wires five of its preferences, found by key,
 * to click listeners. Each listener holds this fragment so it can start activities from it. The
 * keys must match those in help_screen: findPreference returns null for a missing key, and the
 * setter call on that null then throws.
 */
package app.help;

import android.os.Bundle;

import androidx.preference.Preference;

import org.gardeto.smb.invoice.R;

public final class HelpFragment extends androidx.preference.PreferenceFragmentCompat {
    public static final int defaultValue = 0;

    @Override // androidx.preference.PreferenceFragmentCompat
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.help_screen, rootKey);
        Preference share = findPreference("share");
        share.setOnPreferenceClickListener(new ShareClickListener(this));
        Preference rateUs = findPreference("rate_us");
        rateUs.setOnPreferenceClickListener(new RateUsClickListener(this));
        Preference videoGuide = findPreference("video_guide");
        videoGuide.setOnPreferenceClickListener(new VideoGuideClickListener(this));
        Preference whatsNew = findPreference("whats_new");
        whatsNew.setOnPreferenceClickListener(new WhatsNewClickListener(this));
        Preference faq = findPreference("faq");
        faq.setOnPreferenceClickListener(new FaqClickListener(this));
    }
}
