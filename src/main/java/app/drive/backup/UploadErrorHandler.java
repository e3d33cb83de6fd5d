/*
 * Completes the upload task from DriveBackupClient.uploadFile with a failure when its worker
 * thread throws; listeners receive a new Exception whose cause is the throwable, so getCause gives
 * the real error.
 */
package app.drive.backup;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class UploadErrorHandler implements Thread.UncaughtExceptionHandler {
  public final TaskCompletionSource<Pair<String, String>> taskCompletionSource;
  public UploadErrorHandler(
    TaskCompletionSource<Pair<String, String>> taskCompletionSource) {
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public final void uncaughtException(
    Thread t,
    Throwable e) {
    TaskCompletionSource<Pair<String, String>> taskCompletionSource = this.taskCompletionSource;
    Exception exception = new Exception(e);
    taskCompletionSource.setException(exception);
  }
}
