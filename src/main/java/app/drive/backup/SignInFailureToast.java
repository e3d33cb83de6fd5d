/*
 * Failure callback that ignores the exception and shows a long toast through the activity's base
 * context, telling the user that sign-in failed and asking them to check connectivity.
 */
package app.drive.backup;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;
import android.app.Activity;
import android.widget.Toast;

public final class SignInFailureToast implements OnFailureListener {

    public final DriveBackupActivity activity;

    @Override
    public final void onFailure(Exception exception) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Toast.makeText(activity.getBaseContext(), "Failed to sign in. Check Internet Connectivity", Toast.LENGTH_LONG).show();
    }

    public SignInFailureToast(DriveBackupActivity driveBackupActivity) {
        this.activity = driveBackupActivity;
    }
}
