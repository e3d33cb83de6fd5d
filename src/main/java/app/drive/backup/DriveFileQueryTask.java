/*
 * Runnable that queries Drive for files named Invoice-Backup that are not in the trash. It
 * completes the supplied TaskCompletionSource with the resulting FileList, whose shape
 * DriveFileFoundListener reads. Any failure is rethrown from run, so in this class it never
 * reaches the completion source.
 */
package app.drive.backup;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.api.services.drive.Drive;

import kotlin.jvm.internal.Intrinsics;

public final class DriveFileQueryTask implements Runnable {

    public final TaskCompletionSource taskCompletionSource;
    public final DriveBackupClient owner;

    @Override
    public final void run() {
        try {
            TaskCompletionSource taskCompletionSource = this.taskCompletionSource;
            DriveBackupClient client = this.owner;
            Intrinsics.checkNotNullParameter(taskCompletionSource, "$taskCompletionSource");
            Intrinsics.checkNotNullParameter(client, "this$0");
            Drive driveService = client.driveService;
            Drive.Files.List fileList = driveService.new Files().list();
            // The "drive" space keeps the search to the user's Drive and excludes the app data
            // folder.
            fileList.setSpaces("drive");
            fileList.setQ("name='Invoice-Backup' and trashed=false");
            // Only these three fields are requested, and they are the ones the found-file listener
            // reads.
            fileList.setFields("files(id, size, modifiedByMeTime)");
            // execute performs a blocking network request, so run has to be called off the Android
            // main thread.
            Object files = fileList.execute();
            taskCompletionSource.setResult(files);
        } catch (Throwable throwable) {
            // Rethrown unchecked so DriveOperationErrorHandler fails the task.
            throw sneakyThrow(throwable);
        }
    }

    public DriveFileQueryTask(TaskCompletionSource taskCompletionSource, DriveBackupClient driveBackupClient) {
        this.taskCompletionSource = taskCompletionSource;
        this.owner = driveBackupClient;
    }

    /**
     * Rethrows the given throwable unchanged, also when it is a checked exception.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable leaves with its own type; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
