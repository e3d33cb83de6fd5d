package app.help;

import android.os.Bundle;

import androidx.preference.Preference;

import org.gardeto.smb.invoice.R;

/**
 * Preference screen for help. Each row from help_screen is tied, by key, to its own click handler.
 */
public final class HelpFragment extends g.t.f_2 {
    public static final int defaultValue = 0;

    @Override // g.t.f_2
    public void M0(Bundle savedInstanceState, String rootKey) {
        // The keys below must match those in help_screen, because each preference looked up is
        // used without a null check.
        O0(R.xml.help_screen, rootKey);
        Preference share = f("share");
        share.i = new ShareClickListener(this);
        Preference rateUs = f("rate_us");
        rateUs.i = new RateUsClickListener(this);
        Preference videoGuide = f("video_guide");
        videoGuide.i = new VideoGuideClickListener(this);
        Preference whatsNew = f("whats_new");
        whatsNew.i = new WhatsNewClickListener(this);
        Preference faq = f("faq");
        faq.i = new FaqClickListener(this);
    }
}
