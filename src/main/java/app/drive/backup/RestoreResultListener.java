package app.drive.backup;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * An exact "Success" result calls onCancel. Any other result is reported to the error listener's
 * onError when one is set. Otherwise it is ignored.
 */
public final class RestoreResultListener implements OnSuccessListener {

    public final DriveBackupActivity activity;

    @Override
    public final void onSuccess(Object result) {
        try {
            DriveBackupActivity activity = this.activity;
            String fileContent = (String) result;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(fileContent, "fileContent");
            if (Intrinsics.areEqual(fileContent, "Success")) {
                DriveBackupActivity.ErrorListener activityListener = activity.errorListener;
                if (activityListener != null) {
                    activityListener.onCancel();
                }
            } else {
                DriveBackupActivity.ErrorListener activityListener1 = activity.errorListener;
                if (activityListener1 != null) {

                    activityListener1.onError(new Exception("Some problem after Restore success"));
                }
            }
        } catch (Throwable thrown) {
            // The throw inside sneakyThrow fires first. The outer throw only lets the catch block
            // end in a throw under Java's reachability rules.
            throw sneakyThrow(thrown);
        }
    }

    public RestoreResultListener(DriveBackupActivity driveBackupActivity) {
        this.activity = driveBackupActivity;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
