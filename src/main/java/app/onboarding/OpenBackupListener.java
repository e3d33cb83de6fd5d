/*
 * Click handler on the onboarding screen that starts BackupActivity with no extras, unlike
 * BackupWithFlagListener, which adds calling_for_backup. The clicked view is ignored.
 */
package app.onboarding;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.OnBoardingActivity;
import org.gardeto.smb.invoice.googlebackup.BackupActivity;

public final class OpenBackupListener implements View.OnClickListener {
    public final OnBoardingActivity activity;

    public OpenBackupListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingActivity activity = this.activity;
        // Throws NullPointerException if the captured activity is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, BackupActivity.class));
    }
}
