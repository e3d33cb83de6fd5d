/*
 * Shares a plain-text message carrying the app's store link through the system chooser, titled
 * with the share string resource. The link is built from the host activity's package name, so it
 * follows the package the app is installed under.
 */
package app.help;

import android.content.Intent;

import androidx.preference.Preference;

import org.gardeto.smb.invoice.R;

public final class ShareClickListener implements Preference.OnPreferenceClickListener {
    public final HelpFragment fragment;

    public ShareClickListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        HelpFragment helpFragment = this.fragment;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", "Do you like Day-to-day Invoices? Share it to your Friends and Family https://play.google.com/store/apps/details?id=" + helpFragment.requireActivity().getPackageName());
        // createChooser wraps the SEND intent so the user gets a chooser instead of a default app.
        // Unlike RateUsClickListener, this listener catches no ActivityNotFoundException.
        helpFragment.startActivity(Intent.createChooser(intent, helpFragment.getResources().getString(R.string.share)));
        return false;
    }
}
