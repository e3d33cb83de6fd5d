/*
 * Handles a tap on the backup control of BackupActivity. It first swaps the backup content for a
 * progress bar and a please-wait text. It then either starts the backup at once, when the activity
 * reports Drive access, or asks the user to sign in through a dialog. The dialog's positive button
 * goes to SignInDialogListener, which starts the backup. The negative button, and a cancel by back
 * press or outside tap, both go to CancelDialogListener, so each way of dismissing the dialog
 * refreshes the backup info.
 */
package app.drive.backup;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.googlebackup.BackupActivity;

public final class BackupClickListener implements View.OnClickListener {

    /**
     * Activity whose views are toggled and whose backup and sign-in methods are called; set once
     * in the constructor.
     */
    public final BackupActivity activity;

    @Override
    public final void onClick(View view) {
        BackupActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);
        // Throws when the current layout has no view with this id, before any visibility is
        // changed.
        Intrinsics.checkNotNull(progressBar);
        // The content is hidden with INVISIBLE so it keeps its space in the layout.
        progressBar.setVisibility(View.VISIBLE);
        TextView pleaseWaitText = (TextView) activity.findViewById(R.id.pleaseWait);
        Intrinsics.checkNotNull(pleaseWaitText);
        pleaseWaitText.setVisibility(View.VISIBLE);
        LinearLayout backuplayout = (LinearLayout) activity.findViewById(R.id.backupContent);
        Intrinsics.checkNotNull(backuplayout);
        backuplayout.setVisibility(View.INVISIBLE);
        // With access, startBackup runs directly and no dialog appears; the progress views stay as
        // set above.
        if (activity.hasDriveAccess()) {
            activity.startBackup();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String message = activity.getString(R.string.sign_in_to_backup);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.sign_in, new SignInDialogListener(activity));
            builder.setNegativeButton(R.string.cancel, new CancelDialogListener(activity));
            // A second CancelDialogListener serves the cancel path; the anonymous listener
            // forwards to it with BUTTON_NEGATIVE, so a back press or outside tap behaves like the
            // Cancel button.
            final CancelDialogListener cancelListener = new CancelDialogListener(activity);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // Only checks that the builder is non-null; the long string is just the text reported
            // if that check fails.
            Intrinsics.checkNotNullExpressionValue(builder,
                    "Builder(this)\n                    .setMessage(getString(R.string.sign_in_to_backup))\n                    .setPositiveButton(R.string.sign_in) { dialogInterface: DialogInterface?, i: Int -> uploadFile()\n                    }\n                    .setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface?, i: Int ->\n                        //do nothing...\n                        updateBackupLayout()\n                    }");
            // show returns at once; the remaining work happens in whichever button or cancel
            // callback fires.
            builder.create().show();
        }
    }

    public BackupClickListener(BackupActivity backupActivity) {
        this.activity = backupActivity;
    }
}
