/*
 * Click handler that always requests sign-in with code 3, without checking for an account already
 * signed in; SignInActionDispatcher turns that code into onBackupFinished once sign-in succeeds.
 */
package app.drive.backup;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import org.gardeto.smb.invoice.googlebackup.BackupActivity;

public final class StateClickListener implements View.OnClickListener {

    public final BackupActivity activity;

    @Override
    public final void onClick(View view) {
        BackupActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.requestSignIn(3);
    }

    public StateClickListener(BackupActivity backupActivity) {
        this.activity = backupActivity;
    }
}
