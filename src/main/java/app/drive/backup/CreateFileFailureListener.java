/*
 * Failure callback for creating a Drive file. It logs the exception under the SETTINGSFRAGMENT tag
 * and passes it to the activity's backupListener when one is set, so the screen can react to the
 * failed backup.
 */
package app.drive.backup;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;
import android.util.Log;

public final class CreateFileFailureListener implements OnFailureListener {

    public final DriveBackupActivity activity;

    @Override
    public final void onFailure(Exception exception) {
        DriveBackupActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Log.e("SETTINGSFRAGMENT", "Couldn't create file.", exception);
        DriveBackupActivity.BackupListener activityListener = activity.backupListener;
        if (activityListener != null) {
            // Throws if the task delivered a null exception, before onFailure is reached.
            Intrinsics.checkNotNullExpressionValue(exception, "exception");
            activityListener.onFailure(exception);
        }
    }

    public CreateFileFailureListener(DriveBackupActivity activity) {
        this.activity = activity;
    }
}
