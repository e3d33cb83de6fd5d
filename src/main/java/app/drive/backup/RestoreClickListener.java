/*
 * Click handler for restore. It shows the restore progress bar and wait text and hides the restore
 * button with GONE, so the button no longer takes space. It then passes the last signed-in account
 * to handleSignIn, or requests sign-in with code 2, which SignInActionDispatcher also routes to
 * handleSignIn.
 */
package app.drive.backup;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.button.MaterialButton;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.googlebackup.BackupActivity;

public final class RestoreClickListener implements View.OnClickListener {

    public final BackupActivity activity;

    @Override
    public final void onClick(View view) {
        BackupActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((ProgressBar) activity.findViewById(R.id.progressBarRestore)).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.pleaseWaitRestore)).setVisibility(View.VISIBLE);
        ((MaterialButton) activity.findViewById(R.id.restore)).setVisibility(View.GONE);
        // The views are switched before this block, so they stay in their waiting state even when
        // the code below throws.
        try {
            GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity);
            if (lastSignedInAccount != null) {
                activity.handleSignIn(lastSignedInAccount);
            } else {
                activity.requestSignIn(2);
            }
        } catch (Exception e) {
            DriveBackupActivity.BackupListener backupListener = activity.backupListener;
            if (backupListener != null) {
                backupListener.onFailure(e);
            }
        }
    }

    public RestoreClickListener(BackupActivity backupActivity) {
        this.activity = backupActivity;
    }
}
