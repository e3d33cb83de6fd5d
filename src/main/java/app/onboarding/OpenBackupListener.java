package app.onboarding;

import android.content.Intent;
import android.view.View;

import j.o.c.h_2;

import org.gardeto.smb.invoice.OnBoardingActivity;
import org.gardeto.smb.invoice.googlebackup.BackupActivity;

/**
 * Opens BackupActivity with no extras. BackupWithFlagListener is the variant that sets
 * "calling_for_backup".
 */
public final class OpenBackupListener implements View.OnClickListener {
    public final OnBoardingActivity activity;

    public OpenBackupListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingActivity activity = this.activity;
        int i = OnBoardingActivity.MARKER;
        h_2.f(activity, "this$0");
        activity.startActivity(new Intent(activity, BackupActivity.class));
    }
}
