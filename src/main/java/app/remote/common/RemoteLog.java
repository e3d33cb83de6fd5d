package app.remote.common;

import android.util.Log;

/**
 * Logs a failed remote call under the caller's tag.
 */
public final class RemoteLog {
    public static void logError(String tag, Throwable e) {
        Log.e(tag, "remote call failed", e);
    }
}
