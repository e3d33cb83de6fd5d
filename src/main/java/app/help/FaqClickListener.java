/*
 * Opens FAQActivity when the FAQ preference is tapped, using the help fragment's activity as the
 * intent's context.
 */
package app.help;

import android.content.Intent;

import androidx.preference.Preference;

import org.gardeto.smb.invoice.help.FAQActivity;

public final class FaqClickListener implements Preference.OnPreferenceClickListener {
    public final HelpFragment fragment;

    public FaqClickListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        HelpFragment helpFragment = this.fragment;
        helpFragment.startActivity(new Intent(helpFragment.getActivity(), FAQActivity.class));
        // Returning false leaves the click unmarked as handled, so the preference's own click
        // handling still runs.
        return false;
    }
}
