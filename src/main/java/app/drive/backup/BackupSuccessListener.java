/*
 * Runs when a backup task succeeds. It shows a success toast and stores the received pair in the
 * default shared preferences, the first member as the last backup time and the second as the file
 * size. It then logs both and tells the activity's backupListener, if one is set.
 */
package app.drive.backup;

import androidx.core.util.Pair;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;
import androidx.preference.PreferenceManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import org.gardeto.smb.invoice.R;

public final class BackupSuccessListener implements OnSuccessListener {

    public final Context context;
    public final DriveBackupActivity activity;

    @Override
    public final void onSuccess(Object result) {
        Context context = this.context;
        DriveBackupActivity activity = this.activity;
        // The result must be a Pair whose members are both Strings, or the casts below throw
        // ClassCastException.
        Pair dateTime = (Pair) result;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Toast.makeText(context, "Backup Successful", Toast.LENGTH_LONG).show();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(sp, "getDefaultSharedPreferences(context)");

        // The value read here is discarded; only the writes below change the preferences.
        sp.getString(activity.getString(R.string.preference_google_backup_time), "--:--");
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(activity.getString(R.string.preference_google_backup_time), (String) dateTime.first);
        // commit writes synchronously; the second commit on the same editor then writes the size
        // added after this one.
        edit.commit();

        sp.getString(activity.getString(R.string.preference_file_size), "-- --");
        edit.putString(activity.getString(R.string.preference_file_size), (String) dateTime.second);
        edit.commit();

        Log.e("SETTINGSFRAGMENT", dateTime.first + " " + dateTime.second);

        // A null backupListener just skips the notification; the preferences are already saved by
        // then.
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
