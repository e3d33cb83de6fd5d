package app.drive.backup;

import android.util.Log;

/**
 * Logs every create-file failure. Only when a listener is set is the failure also forwarded, so
 * without one it is merely logged.
 */
public final class CreateFileFailureListener implements h.d.b.a.i.b {

    public final DriveBackupActivity activity;

    @Override
    public final void a(Exception exception) {
        DriveBackupActivity activity = this.activity;
        int i = DriveBackupActivity.DEFAULT_CODE;
        j.o.c.h_2.f(activity, "this$0");
        Log.e("SETTINGSFRAGMENT", "Couldn't create file.", exception);
        DriveBackupActivity.BackupListener activityListener = activity.backupListener;
        if (activityListener != null) {
            j.o.c.h_2.e(exception, "exception");
            activityListener.onFailure(exception);
        }
    }

    public CreateFileFailureListener(DriveBackupActivity activity) {
        this.activity = activity;
    }
}
