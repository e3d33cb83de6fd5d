package app.help;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import org.gardeto.smb.invoice.R;

/**
 * Opens a web search for video guides of the app, like the other help entries it starts an
 * outside screen and leaves the preference unchanged.
 */
public final class VideoGuideClickListener implements Preference.OnPreferenceClickListener {
    public final HelpFragment fragment;

    public VideoGuideClickListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        HelpFragment helpFragment = this.fragment;
        try {
            String query = helpFragment.getString(R.string.app_name) + " " + helpFragment.getString(R.string.video_guide);
            helpFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/results?search_query=" + Uri.encode(query))));
            return false;
        } catch (ActivityNotFoundException unused) {
            return false;
        }
    }
}
