package app.drive.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import org.gardeto.smb.invoice.R;

/**
 * On a successful backup, stores the result's two values as the backup time and file size, then
 * notifies the listener if one is set.
 */
public final class BackupSuccessListener implements h.d.b.a.i.c {

    public final Context context;
    public final DriveBackupActivity activity;

    @Override
    public final void a(Object result) {
        Context context = this.context;
        DriveBackupActivity activity = this.activity;
        g.i.i.b dateTime = (g.i.i.b) result;
        int i = DriveBackupActivity.DEFAULT_CODE;
        j.o.c.h_2.f(context, "$context");
        j.o.c.h_2.f(activity, "this$0");
        Toast.makeText(context, "Backup Successful", Toast.LENGTH_LONG).show();

        SharedPreferences sp = g.t.j_2.a(context);
        j.o.c.h_2.e(sp, "getDefaultSharedPreferences(context)");

        sp.getString(activity.getString(R.string.preference_google_backup_time), "--:--");
        // A single editor is committed twice. The first commit writes the time, and the second
        // writes the time and the size.
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(activity.getString(R.string.preference_google_backup_time), (String) dateTime.a);
        edit.commit();

        sp.getString(activity.getString(R.string.preference_file_size), "-- --");
        edit.putString(activity.getString(R.string.preference_file_size), (String) dateTime.b);
        edit.commit();

        Log.e("SETTINGSFRAGMENT", dateTime.a + " " + dateTime.b);

        // The listener is optional. The toast and the stored values appear even when it is null.
        DriveBackupActivity.BackupListener activityListener = activity.backupListener;
        if (activityListener != null) {
            activityListener.onSuccess();
        }
    }

    public BackupSuccessListener(Context context, DriveBackupActivity activity) {
        this.context = context;
        this.activity = activity;
    }
}
