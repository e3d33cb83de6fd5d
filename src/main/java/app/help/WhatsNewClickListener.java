/*
 * Opens WhatsNewActivity when its help preference is tapped, using the fragment's activity as the
 * intent's context; it works the same way as FaqClickListener.
 */
package app.help;

import android.content.Intent;

import androidx.preference.Preference;

import org.gardeto.smb.invoice.help.WhatsNewActivity;

public final class WhatsNewClickListener implements Preference.OnPreferenceClickListener {
    public final HelpFragment fragment;

    public WhatsNewClickListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        HelpFragment helpFragment = this.fragment;
        helpFragment.startActivity(new Intent(helpFragment.getActivity(), WhatsNewActivity.class));
        // False leaves the click unmarked as handled.
        return false;
    }
}
