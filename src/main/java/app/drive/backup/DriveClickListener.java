package app.drive.backup;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.gardeto.smb.invoice.googlebackup.BackupActivity;

/**
 * Request code 4 maps to startDriveOperation in SignInActionDispatcher. The cached-account path
 * and the sign-in path therefore reach the same call.
 */
public final class DriveClickListener implements View.OnClickListener {

    public final BackupActivity activity;

    @Override
    public final void onClick(View view) {
        BackupActivity activity = this.activity;
        int i = BackupActivity.STATUS_NONE;
        j.o.c.h_2.f(activity, "this$0");
        try {
            GoogleSignInAccount lastSignedInAccount = h.d.b.a.a.w.a_2.a(activity);
            if (lastSignedInAccount != null) {
                activity.startDriveOperation(lastSignedInAccount);
            } else {
                activity.requestSignIn(4);
            }
        } catch (Exception e) {
            // With no listener set, the exception is dropped.
            DriveBackupActivity.BackupListener backupListener = activity.backupListener;
            if (backupListener != null) {
                backupListener.onFailure(e);
            }
        }
    }

    public DriveClickListener(BackupActivity backupActivity) {
        this.activity = backupActivity;
    }
}
