package app.settings;

import android.content.Intent;

import androidx.preference.Preference;

import j.o.c.h_2;

import org.gardeto.smb.invoice.googlebackup.BackupActivity;

/**
 * Click handler for the last-backup preference. It starts BackupActivity with the
 * calling_for_backup extra set to true.
 */
public final class BackupPreferenceListener implements Preference.d {

    public final SettingsFragment settings;

    public BackupPreferenceListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean a(Preference preference) {
        SettingsFragment fragment = settings;
        int defaultIndex = SettingsFragment.defaultIndex;
        h_2.f(fragment, "this$0");
        Intent intent = new Intent(fragment.q(), BackupActivity.class);
        intent.putExtra("calling_for_backup", true);
        fragment.L0(intent);
        return true;
    }
}
