package app.drive.backup;

/**
 * Passes a sign-in failure on to the error listener. When no listener is set, the failure is
 * dropped.
 */
public final class SignInErrorForwarder implements h.d.b.a.i.b {

    public final DriveBackupActivity activity;

    @Override
    public final void a(Exception exception) {
        DriveBackupActivity activity = this.activity;
        int i = DriveBackupActivity.DEFAULT_CODE;
        j.o.c.h_2.f(activity, "this$0");
        j.o.c.h_2.f(exception, "exception");
        DriveBackupActivity.ErrorListener activityListener = activity.errorListener;
        if (activityListener != null) {
            activityListener.onError(exception);
        }
    }

    public SignInErrorForwarder(DriveBackupActivity driveBackupActivity) {
        this.activity = driveBackupActivity;
    }
}
