/*
 * Dialog button listener that ignores which button index it gets and asks BackupActivity to
 * refresh its backup info; BackupClickListener uses it both for the Cancel button and for a dialog
 * cancel.
 */
package app.drive.backup;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import org.gardeto.smb.invoice.googlebackup.BackupActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public final BackupActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BackupActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.updateBackupInfo();
    }

    public CancelDialogListener(BackupActivity backupActivity) {
        this.activity = backupActivity;
    }
}
