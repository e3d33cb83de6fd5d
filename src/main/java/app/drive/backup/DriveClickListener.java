/*
 * Click handler that starts a Drive operation with the account last signed in on the device. When
 * there is no such account, it asks the activity for sign-in with request code 4, the same code
 * that SignInActionDispatcher routes to startDriveOperation once sign-in succeeds.
 */
package app.drive.backup;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.gardeto.smb.invoice.googlebackup.BackupActivity;

public final class DriveClickListener implements View.OnClickListener {

    public final BackupActivity activity;

    @Override
    public final void onClick(View view) {
        BackupActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity);
            if (lastSignedInAccount != null) {
                activity.startDriveOperation(lastSignedInAccount);
            } else {
                activity.requestSignIn(4);
            }
        } catch (Exception e) {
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
