/*
 * Fails the raw-typed task of DriveBackupActivity.startDriveOperation with any throwable that
 * escapes its worker thread, wrapped in a new Exception that keeps the original as its cause.
 */
package app.drive.backup;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class DriveOperationErrorHandler implements Thread.UncaughtExceptionHandler {
  public final TaskCompletionSource taskCompletionSource;
  public DriveOperationErrorHandler(
    TaskCompletionSource taskCompletionSource) {
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public final void uncaughtException(
    Thread t,
    Throwable e) {
    TaskCompletionSource taskCompletionSource = this.taskCompletionSource;
    Exception exception = new Exception(e);
    taskCompletionSource.setException(exception);
  }
}
