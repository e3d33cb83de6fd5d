/*
 * Restores the local database from the Drive backup on a worker thread. It finds the first
 * non-trashed file named Invoice-Backup and closes the shared InvoiceDatabase instance. It then
 * streams the backup's content over the app's INVOICE_DATABASE file and completes the task with
 * Success. With no backup the task fails with FileNotFoundException; any thrown error escapes run
 * and reaches the DownloadErrorHandler set on the thread.
 */
package app.drive.backup;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.gardeto.smb.invoice.database.InvoiceDatabase;

public final class DatabaseDownloadTask implements Runnable {
  public final DriveBackupClient client;
  public final Context context;
  public final TaskCompletionSource<String> taskCompletionSource;

  public DatabaseDownloadTask(
    DriveBackupClient client,
    Context context,
    TaskCompletionSource<String> taskCompletionSource) {
    this.client = client;
    this.context = context;
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public final void run() {
    try {
      DriveBackupClient client = this.client;
      Context context = this.context;
      TaskCompletionSource<String> taskCompletionSource = this.taskCompletionSource;
      Drive mDriveService = client.driveService;
      Drive.Files.List listQuery = mDriveService.new Files().list();
      listQuery.setSpaces("drive");
      listQuery.setQ("name='Invoice-Backup' and trashed=false");
      FileList fileList = listQuery.execute();
      List<File> files = fileList.getFiles();
      if (!files.isEmpty()) {
        InputStream inputStream;
        Drive mDriveService2 = client.driveService;
        Drive.Files filesApi = mDriveService2.new Files();
        File driveFile = files.get(0);
        String id = driveFile.getId();
        Drive.Files.Get getRequest = filesApi.get(id);
        // executeMedia fetches the file's content rather than its metadata; the finally below
        // closes this stream.
        inputStream = getRequest.executeMedia().getContent();
        // The backup overwrites the local database file.
        java.io.File file = context.getDatabasePath("INVOICE_DATABASE");
        String filePath = file.getPath();
        try {
          // The open database is closed first, so the next getDatabase opens the restored file.
          InvoiceDatabase database = InvoiceDatabase.INSTANCE;
          if (database != null) {
            database.close();
            InvoiceDatabase.INSTANCE = null;
          }
          // FileOutputStream truncates the existing file, so the copied bytes replace the database
          // rather than being appended to it.
          FileOutputStream outputStream = new FileOutputStream(filePath);
          try {
            int read;
            byte[] bytes = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the
            // count actually read each time.
            while ((read = inputStream.read(bytes)) != -1) {
              outputStream.write(bytes, 0, read);
            }
          } finally {
            outputStream.close();
          }
          String str = "Success";
          taskCompletionSource.setResult(str);
        } catch (Throwable e) {
          if (e instanceof FileNotFoundException) {
            e.printStackTrace();
            throw e;
          } else if (e instanceof IOException) {
            e.printStackTrace();
            throw e;
          } else {
            throw e;
          }
        } finally {
          inputStream.close();
        }
      } else {
        // This path completes the task directly without throwing, so the thread's handler is not
        // involved.
        taskCompletionSource.setException(new FileNotFoundException("Backup file not found"));
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Rethrows the given throwable unchanged, also when it is a checked exception.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
