/*
 * Positive-button handler of the sign-in dialog: it ignores which button was pressed and calls
 * startBackup, the same call BackupClickListener makes directly when Drive access exists.
 */
package app.drive.backup;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import org.gardeto.smb.invoice.googlebackup.BackupActivity;

public final class SignInDialogListener implements DialogInterface.OnClickListener {

    public final BackupActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BackupActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startBackup();
    }

    public SignInDialogListener(BackupActivity backupActivity) {
        this.activity = backupActivity;
    }
}
