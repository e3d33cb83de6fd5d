/*
 * Receives the result of the Drive file query and turns it into what the screen and preferences
 * show. A null list and an empty list both reset the stored backup time and size and show a
 * not-found toast. The empty case also opens MainActivity and finishes this activity. When files
 * are present, the first file's size is made readable and its modification time is formatted. Both
 * values are saved to the default preferences and shown through showStatus.
 */
package app.drive.backup;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;
import androidx.preference.PreferenceManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import app.business.listeners.DateFormats;
import org.gardeto.smb.invoice.MainActivity;
import org.gardeto.smb.invoice.R;

public final class DriveFileFoundListener implements OnSuccessListener {
    public final DriveBackupActivity activity;

    @Override
    public final void onSuccess(Object result) {
        DriveBackupActivity activity = this.activity;
        FileList fileList = (FileList) result;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (fileList == null) {
            Toast.makeText(activity.getBaseContext(),
                    activity.getString(R.string.backup_file_not_found),
                    Toast.LENGTH_LONG).show();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
            sp.edit().putString(activity.getString(R.string.preference_google_backup_time), "--:--").commit();
            sp.edit().putString(activity.getString(R.string.preference_file_size), " ").commit();
        } else if (fileList.getFiles().size() <= 0) {
            Toast.makeText(activity.getBaseContext(),
                    activity.getString(R.string.backup_file_not_found), Toast.LENGTH_LONG).show();
            Context baseContext = activity.getBaseContext();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(baseContext);
            // The stored time and size are reset, as in the null case.
            sp.edit().putString(activity.getString(R.string.preference_google_backup_time), "--:--").commit();
            sp.edit().putString(activity.getString(R.string.preference_file_size), " ").commit();
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            // only the first file of the result is looked at
            File file = (File) fileList.getFiles().get(0);

            // The size is a boxed Long that the test below unboxes, so the query must have
            // returned a size for this file.
            final Long size = file.getSize();

            Log.d("size file ", " size " + file.getId() + " " + file.getModifiedByMeTime() + " " + file.getSize());
            StringBuilder sb = new StringBuilder().append("A backup file (");
            String[] units = {"Bytes", "KB", "MB", "GB", "TB"};
            String size1;
            if (size != 0L) {
                // The unit index is the whole number of 1024 steps, floor(log(size)/log(1024)).
                // For 5,242,880 bytes the ratio is about 2.23, so the exponent is 2, and 5,242,880
                // / 1024^2 = 5.0 gives "5 MB". For 1,500 bytes the exponent is 1, and 1,500 / 1024
                // ≈ 1.46 rounds to "1 KB". The five units cover exponents 0 to 4.
                double exponent = Math.floor(Math.log(size) / Math.log(1024.0));
                size1 = MathKt.roundToInt(size / Math.pow(1024.0, exponent)) + " " + units[(int) exponent];
            } else {
                // Zero is handled apart because log(0) is negative infinity, which gives no usable
                // index.
                size1 = "0 Byte";
            }
            sb.append(size1).append(") last modified on ");
            // The RFC 3339 form of the modification time goes through the short date-time
            // formatter. The same string is stored and shown, so the preference and the status
            // text match.
            String modifiedTime = DateFormats.DateConverter.formatShortDateTime$default(DateFormats.helper, file.getModifiedByMeTime().toStringRfc3339(), null, 2);
            sb.append(modifiedTime).append(" is found.");
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
            // The formatted time, not the raw RFC 3339 value, is stored, and so is the size label,
            // such as "5 MB".
            sp.edit().putString(activity.getString(R.string.preference_google_backup_time), modifiedTime).commit();
            sp.edit().putString(activity.getString(R.string.preference_file_size), size1).commit();
            activity.showStatus(sb.toString());
        }
    }

    public DriveFileFoundListener(DriveBackupActivity activity) {
        this.activity = activity;
    }
}
