/*
 * Fails a download task with any throwable that escapes the worker thread started by
 * DriveBackupClient.downloadFile, wrapped in a new Exception whose cause is the original.
 */
package app.drive.backup;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class DownloadErrorHandler implements Thread.UncaughtExceptionHandler {
  public final TaskCompletionSource<String> taskCompletionSource;
  public DownloadErrorHandler(
    TaskCompletionSource<String> taskCompletionSource) {
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public final void uncaughtException(
    Thread t,
    Throwable e) {
    TaskCompletionSource<String> taskCompletionSource = this.taskCompletionSource;
    Exception exception = new Exception(e);
    taskCompletionSource.setException(exception);
  }
}
