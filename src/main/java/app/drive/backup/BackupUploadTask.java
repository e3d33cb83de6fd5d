/*
 * Uploads one file to Google Drive as the backup named Invoice-Backup on a worker thread and
 * reports the outcome through a TaskCompletionSource. It first finds or creates a folder named
 * Day-To-Day Invoice Backup. It then looks for an existing backup by name: with none it creates
 * the file inside that folder, otherwise it replaces the first match's content and adds the folder
 * as a parent. Success sets a pair of the modified time and a readable size. Any thrown error
 * escapes run and fails the task through the UploadErrorHandler that DriveBackupClient.uploadFile
 * sets on the thread.
 */
package app.drive.backup;

import kotlin.collections.CollectionsKt;
import android.util.Log;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.List;

public final class BackupUploadTask implements Runnable {
  public final DriveBackupClient client;
  /**
   * Local file content sent as the request body, for both the create and the update request.
   */
  public final FileContent mediaContent;
  public final TaskCompletionSource<Pair<String, String>> taskCompletionSource;

  public BackupUploadTask(
    DriveBackupClient client,
    FileContent mediaContent,
    TaskCompletionSource<Pair<String, String>> taskCompletionSource) {
    this.client = client;
    this.mediaContent = mediaContent;
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public final void run() {
    try {
      DriveBackupClient client = this.client;
      FileContent mediaContent = this.mediaContent;
      TaskCompletionSource<Pair<String, String>> taskCompletionSource = this.taskCompletionSource;
      Drive mDriveService = client.driveService;
      // Each execute below makes a blocking network call, which is why the work runs on its own
      // thread rather than the caller's.
      Drive.Files.List query = mDriveService.new Files().list();
      query.setSpaces("drive");
      // Matches items with this exact name that are not in the trash, anywhere in the user's Drive
      // space.
      query.setQ("name='Day-To-Day Invoice Backup' and trashed=false");
      FileList folderList = query.execute();
      File folder;
      List<File> folders = folderList.getFiles();
      if (folders.isEmpty()) {
        File folderMetaData = new File();
        folderMetaData.setName("Day-To-Day Invoice Backup");
        folderMetaData.setMimeType("application/vnd.google-apps.folder");
        Drive mDriveService2 = client.driveService;
        Drive.Files filesApi = mDriveService2.new Files();
        Drive.Files.Create folderCreate = filesApi.create(folderMetaData);
        // Only the id is requested back, because the folder is used below just as a parent id.
        folderCreate.setFields("id");
        Object obj = folderCreate.execute();
        folder = (File) obj;
      } else {
        // With several matches only the first listed one is used.
        File driveFolder = folders.get(0);
        folder = driveFolder;
      }
      Drive mDriveService3 = client.driveService;
      Drive.Files.List findFilesQuery = mDriveService3.new Files().list();
      findFilesQuery.setSpaces("drive");
      // The backup is looked up by name anywhere in Drive, not only inside the folder, so a backup
      // that sits elsewhere is still found and updated.
      findFilesQuery.setQ("name='Invoice-Backup' and trashed=false");
      FileList fileList = findFilesQuery.execute();
      List<File> files = fileList.getFiles();
      File createMetaData = new File();
      createMetaData.setName("Invoice-Backup");
      Pair<String, String> pair;
      String modifiedDate;
      if (files.isEmpty()) {
        // No backup yet: create it inside the backup folder.
        createMetaData.setParents(CollectionsKt.listOf(folder.getId()));
        Drive mDriveService4 = client.driveService;
        Drive.Files createFileApi = mDriveService4.new Files();
        Drive.Files.Create fileCreate = createFileApi.create(createMetaData, mediaContent);
        // modifiedByMeTime and size must be among the requested fields, because both are read
        // right below to build the result.
        fileCreate.setFields("id, parents, size, modifiedByMeTime");
        File file = fileCreate.execute();
        Log.d("File ID: ", String.valueOf(file == null ? null : file.getId()));
        if (file == null) {
          throw new IOException("Null result when requesting file creation.");
        }
        // The pair holds the RFC 3339 time first and the formatted size second; a 1536-byte file,
        // for example, gives the size 2 KB.
        modifiedDate = file.getModifiedByMeTime().toStringRfc3339();
        Number size2 = file.getSize();
        long sizeLong = size2.longValue();
        String sizeString = client.formatFileSize(sizeLong);
        pair = new Pair<>(modifiedDate, sizeString);
        taskCompletionSource.setResult(pair);
      } else {
        // Existing backup: replace its content.
        File driveFile = files.get(0);
        Drive mDriveService5 = client.driveService;
        Drive.Files createFileApi = mDriveService5.new Files();
        String id = driveFile.getId();
        // createMetaData carries only the name, so the update keeps the name Invoice-Backup and
        // swaps in the new content.
        Drive.Files.Update updateRequest = createFileApi.update(id, createMetaData, mediaContent);
        String folderId = folder.getId();
        // Adding the folder as a parent also links a backup found outside it to the backup folder.
        updateRequest.setAddParents(folderId);
        // Again requests modifiedByMeTime and size, which the result reads.
        updateRequest.setFields("modifiedByMeTime,id,name,size");
        File file = updateRequest.execute();
        if (file == null) {
          throw new IOException("Null result when requesting file creation.");
        }
        modifiedDate = file.getModifiedByMeTime().toStringRfc3339();
        Number size2 = file.getSize();
        long sizeLong = size2.longValue();
        String sizeString = client.formatFileSize(sizeLong);
        pair = new Pair<>(modifiedDate, sizeString);
        taskCompletionSource.setResult(pair);
      }
    } catch (Throwable throwable) {
      // Rethrowing unchecked lets checked IOExceptions leave run, so the thread's
      // uncaught-exception handler can fail the task.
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
