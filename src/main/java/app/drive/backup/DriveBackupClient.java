/*
 * Wraps an authorized Drive service and starts each backup upload or restore on its own new
 * thread. It returns a Task at once, which the worker completes with a result or, through an
 * uncaught-exception handler, with a failure. It also turns byte counts into short size labels for
 * the upload result.
 */
package app.drive.backup;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;

public final class DriveBackupClient {

  /**
   * Drive client being used to access Google Drive API.
   */
  public final Drive driveService;

  /**
   * Creates a client class for interacting with the Drive REST API.
   *
   * @param driveService An authorized Drive client service.
   */
  public DriveBackupClient(Drive driveService) {
    this.driveService = driveService;
  }

  public final Task<Pair<String, String>> uploadFile(FileContent mediaContent) {
    TaskCompletionSource<Pair<String, String>> taskCompletionSource = new TaskCompletionSource<Pair<String, String>>();
    Thread thread = new Thread(new BackupUploadTask(this, mediaContent, taskCompletionSource));
    thread.setUncaughtExceptionHandler(new UploadErrorHandler(taskCompletionSource));
    thread.start();
    Task<Pair<String, String>> uploadFileTask = taskCompletionSource.getTask();
    return uploadFileTask;
  }

  /**
   * Formats a byte count with a unit in steps of 1024.
   */
  public final String formatFileSize(long input) {

    String[] sizeUnits = new String[]{"Bytes", "KB", "MB", "GB", "TB"};

    String output;
    if (input == 0L) {
      output = "0 Byte";
    } else {
      double value = input;
      // k is the power of 1024 at or below the value: 1536 gives a log ratio of about 1.06, so k
      // is 1 and the output is round(1.5) = 2 KB, while 500 gives k 0 and 500 Bytes. Inputs must
      // stay below 1024^5 so that k indexes one of the five units.
      int k = (int) Math.floor(Math.log(value) / Math.log(1024.0));
      output = Math.round(value / Math.pow(1024.0, k)) + " " + sizeUnits[k];
    }
    return output;
  }

  public final Task<String> downloadFile(Context context) {

    TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<String>();
    Thread thread = new Thread(new DatabaseDownloadTask(this, context, taskCompletionSource));
    thread.setUncaughtExceptionHandler(new DownloadErrorHandler(taskCompletionSource));
    thread.start();
    Task<String> downloadTextTask = taskCompletionSource.getTask();
    return downloadTextTask;
  }
}
