/*
 * Opens BackupActivity when the backup preference is clicked, passing the extra calling_for_backup
 * as true. It returns true to mark the click as handled, so the preference does no further default
 * handling.
 */
package app.settings;

import android.content.Intent;

import androidx.preference.Preference;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.googlebackup.BackupActivity;

public final class BackupPreferenceListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settings;

    public BackupPreferenceListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment fragment = settings;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent(fragment.getContext(), BackupActivity.class);
        intent.putExtra("calling_for_backup", true);
        fragment.startActivity(intent);
        return true;
    }
}
