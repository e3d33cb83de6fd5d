package app.drive.backup;

import android.util.Log;

/**
 * A stateless shared instance. It only logs, so nothing reaches the user from this handler.
 */
public final class SignInFailureLogger implements h.d.b.a.i.b {
    public static final SignInFailureLogger INSTANCE = new SignInFailureLogger();

    @Override
    public final void a(Exception exc) {
        int i = DriveBackupActivity.DEFAULT_CODE;
        Log.e("SETTINGSFRAGMENT", "Unable to sign in.", exc);
    }
}
