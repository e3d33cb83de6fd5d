/*
 * Failure callback that hands the exception to the activity's errorListener through onError,
 * whereas CreateFileFailureListener uses backupListener. When no errorListener is set, the failure
 * is dropped without being logged.
 */
package app.drive.backup;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

public final class SignInErrorForwarder implements OnFailureListener {

    public final DriveBackupActivity activity;

    @Override
    public final void onFailure(Exception exception) {
        DriveBackupActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Throws before forwarding if the task reports a null exception.
        Intrinsics.checkNotNullParameter(exception, "exception");
        DriveBackupActivity.ErrorListener activityListener = activity.errorListener;
        if (activityListener != null) {
            activityListener.onError(exception);
        }
    }

    public SignInErrorForwarder(DriveBackupActivity driveBackupActivity) {
        this.activity = driveBackupActivity;
    }
}
