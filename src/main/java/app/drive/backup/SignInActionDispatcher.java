/*
 * Success callback of a sign-in task that routes the signed-in account by the request code fixed
 * at construction: 1 uploads the database file, 2 goes to handleSignIn, 3 calls onBackupFinished
 * without the account, and 4 starts a Drive operation. Any other code does nothing.
 */
package app.drive.backup;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInActionDispatcher implements OnSuccessListener {

    public final int requestCode;
    public final DriveBackupActivity activity;

    @Override
    public final void onSuccess(Object result) {
        int requestCode = this.requestCode;
        DriveBackupActivity activity = this.activity;
        GoogleSignInAccount googleAccount = (GoogleSignInAccount) result;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(googleAccount, "googleAccount");
        // The nested ifs act as a switch on requestCode, and each code reaches exactly one call.
        if (requestCode != 1) {
            if (requestCode != 2) {
                if (requestCode != 3) {
                    if (requestCode == 4) {
                        activity.startDriveOperation(googleAccount);
                    }
                } else {
                    activity.onBackupFinished();
                }
            } else {
                activity.handleSignIn(googleAccount);
            }
        } else {
            // The activity is both the target and the second argument of uploadDatabaseFile.
            activity.uploadDatabaseFile(googleAccount, activity);
        }
    }

    public SignInActionDispatcher(int i, DriveBackupActivity driveBackupActivity) {
        this.requestCode = i;
        this.activity = driveBackupActivity;
    }
}
