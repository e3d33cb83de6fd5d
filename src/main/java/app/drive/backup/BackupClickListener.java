package app.drive.backup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.googlebackup.BackupActivity;

/**
 * Starts a backup directly when Drive access exists. Otherwise it asks the user to sign in first.
 */
public final class BackupClickListener implements View.OnClickListener {

    public final BackupActivity activity;

    @Override
    public final void onClick(View view) {
        BackupActivity activity = this.activity;
        int i = BackupActivity.STATUS_NONE;
        j.o.c.h_2.f(activity, "this$0");
        ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);
        j.o.c.h_2.d(progressBar);
        // Visibility values: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE. The content is hidden
        // with INVISIBLE so it keeps its space in the layout.
        progressBar.setVisibility(0);
        TextView pleaseWaitText = (TextView) activity.findViewById(R.id.pleaseWait);
        j.o.c.h_2.d(pleaseWaitText);
        pleaseWaitText.setVisibility(0);
        LinearLayout backuplayout = (LinearLayout) activity.findViewById(R.id.backupContent);
        j.o.c.h_2.d(backuplayout);
        backuplayout.setVisibility(4);
        // The progress views are shown before this check, so they are already visible while the
        // sign-in dialog is up.
        if (activity.hasDriveAccess()) {
            activity.startBackup();
        } else {
            g.b.c.j_2.a_2 builder = new g.b.c.j_2.a_2(activity);
            String message = activity.getString(R.string.sign_in_to_backup);
            builder.a.f = message;
            // The positive button calls startBackup, and the negative button only refreshes the
            // backup info.
            builder.e(R.string.sign_in, new SignInDialogListener(activity));
            builder.c(R.string.cancel, new CancelDialogListener(activity));
            j.o.c.h_2.e(builder,
                    "Builder(this)\n                    .setMessage(getString(R.string.sign_in_to_backup))\n                    .setPositiveButton(R.string.sign_in) { dialogInterface: DialogInterface?, i: Int -> uploadFile()\n                    }\n                    .setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface?, i: Int ->\n                        //do nothing...\n                        updateBackupLayout()\n                    }");
            builder.a().show();
        }
    }

    public BackupClickListener(BackupActivity backupActivity) {
        this.activity = backupActivity;
    }
}
