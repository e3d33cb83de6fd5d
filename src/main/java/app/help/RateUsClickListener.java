/*
 * Sends the user to the app's store listing through a VIEW intent on the Play Store details URL,
 * built from the host activity's package name. If no app can open the link, the
 * ActivityNotFoundException is caught and the tap does nothing.
 */
package app.help;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

public final class RateUsClickListener implements Preference.OnPreferenceClickListener {
    public final HelpFragment fragment;

    public RateUsClickListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        HelpFragment helpFragment = this.fragment;
        try {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            helpFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + helpFragment.requireActivity().getPackageName())));
            return false;
        } catch (ActivityNotFoundException unused) {
            return false;
        }
    }
}
