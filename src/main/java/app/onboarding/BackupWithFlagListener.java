/*
 * Click handler on the onboarding screen that opens BackupActivity with the boolean extra
 * calling_for_backup set to true; which view was clicked is ignored.
 */
package app.onboarding;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.OnBoardingActivity;
import org.gardeto.smb.invoice.googlebackup.BackupActivity;

public final class BackupWithFlagListener implements View.OnClickListener {
    public final OnBoardingActivity activity;

    public BackupWithFlagListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, BackupActivity.class);
        // BackupActivity can read this flag; OpenBackupListener starts the same screen without it.
        intent.putExtra("calling_for_backup", true);
        activity.startActivity(intent);
    }
}
