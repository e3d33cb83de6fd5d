package app.drive.backup;

/**
 * Queries Drive for untrashed files named exactly Invoice-Backup and hands the list to the
 * completion source.
 */
public final class DriveFileQueryTask implements Runnable {

    public final h.d.b.a.i.f_2 taskCompletionSource;
    public final DriveBackupClient owner;

    @Override
    public final void run() {
        h.d.b.a.i.f_2 taskCompletionSource = this.taskCompletionSource;
        DriveBackupClient client = this.owner;
        j.o.c.h_2.f(taskCompletionSource, "$taskCompletionSource");
        j.o.c.h_2.f(client, "this$0");
        h.d.c.b.a.a_2 driveService = client.driveService;
        h.d.c.b.a.a_2.b.c fileList = driveService.new b().a();
        fileList.q("drive");
        fileList.p("name='Invoice-Backup' and trashed=false");
        // Only id, size and modifiedByMeTime are requested. Any other field of the returned files
        // stays unset.
        fileList.o("files(id, size, modifiedByMeTime)");
        Object files = fileList.f();
        taskCompletionSource.a.e(files);
    }

    public DriveFileQueryTask(h.d.b.a.i.f_2 taskCompletionSource, DriveBackupClient driveBackupClient) {
        this.taskCompletionSource = taskCompletionSource;
        this.owner = driveBackupClient;
    }
}
