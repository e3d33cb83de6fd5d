/*
 * Stateless failure callback that only logs a sign-in failure with its stack trace, so the one
 * shared INSTANCE can be attached to any number of tasks.
 */
package app.drive.backup;

import com.google.android.gms.tasks.OnFailureListener;
import android.util.Log;

public final class SignInFailureLogger implements OnFailureListener {
    public static final SignInFailureLogger INSTANCE = new SignInFailureLogger();

    @Override
    public final void onFailure(Exception exc) {
        Log.e("SETTINGSFRAGMENT", "Unable to sign in.", exc);
    }
}
