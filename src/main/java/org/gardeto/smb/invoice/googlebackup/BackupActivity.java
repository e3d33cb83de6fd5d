/*
 * Drives the backup and restore screen on top of DriveBackupActivity. onCreate applies the saved
 * theme, chooses which layouts show from the calling_for_backup intent extra and hasDriveAccess,
 * wires four buttons to listener classes, and fills the inherited backupListener and errorListener
 * fields. After a backup success or failure, and in onBackupFinished, updateBackupInfo re-reads
 * the stored backup time and file size from default SharedPreferences and redraws the summary.
 * getErrorMessage maps an exception to the text shown in exceptionText for both backup and restore
 * failures.
 */
package org.gardeto.smb.invoice.googlebackup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import app.drive.backup.BackupClickListener;
import app.drive.backup.DriveBackupActivity;
import app.drive.backup.DriveClickListener;
import app.drive.backup.RestoreClickListener;
import app.drive.backup.StateClickListener;
import app.business.listeners.DateFormats;

import com.google.android.material.button.MaterialButton;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.UnknownHostException;

import org.gardeto.smb.invoice.R;

public final class BackupActivity extends DriveBackupActivity {
    public static final int STATUS_NONE = 0;

    @Override
    public void showStatus(String fileFoundString) {
        MaterialButton materialButton = findViewById(R.id.restoreSignIn);
        materialButton.setVisibility(View.GONE);
        MaterialButton materialButton2 = findViewById(R.id.restore);
        materialButton2.setVisibility(View.VISIBLE);
        AppCompatTextView appCompatTextView = findViewById(R.id.restoreText);
        appCompatTextView.setText(fileFoundString);
        FrameLayout frameLayout = findViewById(R.id.backedUpTimeLayout);
        frameLayout.setVisibility(View.GONE);
        LinearLayout linearLayout = findViewById(R.id.beforeSignInLayout);
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * Moves the screen into its after-backup state, hiding the progress bar and wait text and
     * showing the backup content, then fills last_backup_info from two stored values.
     */
    public final void updateBackupInfo() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        FrameLayout frameLayout = findViewById(R.id.backedUpTimeLayout);
        frameLayout.setVisibility(View.VISIBLE);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        TextView textView = findViewById(R.id.pleaseWait);
        textView.setVisibility(View.GONE);
        LinearLayout linearLayout = findViewById(R.id.backupContent);
        linearLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayout2 = findViewById(R.id.beforeSignInLayout);
        linearLayout2.setVisibility(View.GONE);

        Object[] objArr = new Object[2];
        DateFormats.DateConverter companion = DateFormats.helper;
        String string = getString(R.string.preference_google_backup_time);
        // A missing key yields the "--:--" placeholder, which is then passed to the date formatter
        // like any stored time.
        String string2 = defaultSharedPreferences.getString(string, "--:--");
        if (string2 == null) {
            string2 = "--:--";
        }
        // mask 2: the second argument takes its default value
        objArr[0] = DateFormats.DateConverter.formatShortDateTime$default(companion, string2, null, 2);
        // The size is inserted as stored text, empty when never saved; String.format below fills
        // last_backup's placeholders in array order, time first, then size.
        objArr[1] = defaultSharedPreferences.getString(getString(R.string.preference_file_size), "");
        String format = String.format(getString(R.string.last_backup), objArr);

        TextView lastBackupInfo = findViewById(R.id.last_backup_info);
        lastBackupInfo.setText(format);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = this;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The name is matched by hash and then confirmed with equals, so only the exact names
        // Orange, Default and Dark call setTheme; any other value keeps the theme already in
        // effect.
        String theme = prefs.getString("theme" , "Default");
        if (theme != null) {
            switch(theme.hashCode()) {
                case -1924984242:
                    if (theme.equals("Orange")) {
                        setTheme(R.style.AppTheme_Orange);
                        break;
                    }
                    break;
                case -1085510111:
                    if (theme.equals("Default")) {
                        setTheme(R.style.AppTheme_Default);
                        break;
                    }
                    break;
                case 2122646:
                    if (theme.equals("Dark")) {
                        setTheme(R.style.AppTheme_Dark);
                        break;
                    }
                    break;
            }
        }
        // setTheme above has to run before this inflation, because views take their styling from
        // the theme in effect when they are created.
        setContentView(R.layout.activity_backup);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // When the extra is true, the restore section is hidden and either the backup summary or
        // the sign-in prompt appears, depending on hasDriveAccess; otherwise only the restore
        // section shows, starting with its sign-in button.
        boolean isOnBoarding = getIntent().getBooleanExtra("calling_for_backup", false);
        if (isOnBoarding) {
            if (hasDriveAccess()) {
                updateBackupInfo();
            } else {
                LinearLayout l = findViewById(R.id.beforeSignInLayout);
                l.setVisibility(View.VISIBLE);
                FrameLayout f = findViewById(R.id.backedUpTimeLayout);
                f.setVisibility(View.GONE);
            }
            LinearLayout l = findViewById(R.id.restoreLayout);
            l.setVisibility(View.GONE);
        } else {
            LinearLayout l = findViewById(R.id.restoreLayout);
            l.setVisibility(View.VISIBLE);
            MaterialButton b = findViewById(R.id.restore);
            b.setVisibility(View.GONE);
            b = findViewById(R.id.restoreSignIn);
            b.setVisibility(View.VISIBLE);
            FrameLayout l2 = findViewById(R.id.backedUpTimeLayout);
            l2.setVisibility(View.GONE);
            l = findViewById(R.id.beforeSignInLayout);
            l.setVisibility(View.GONE);
        }

        // Each button's listener is constructed with this activity.
        MaterialButton b = (MaterialButton) findViewById(R.id.restoreSignIn);
        b.setOnClickListener(new DriveClickListener(this));

        b = (MaterialButton) findViewById(R.id.restore);
        b.setOnClickListener(new RestoreClickListener(this));

        b = (MaterialButton) findViewById(R.id.signIn);
        b.setOnClickListener(new StateClickListener(this));

        Button button = findViewById(R.id.backup_button);
        button.setOnClickListener(new BackupClickListener(this));

        // Assigned after setContentView, since both callbacks look up views by id.
        backupListener = new BackupListener() {

            @Override
            public void onSuccess() {
                Toast.makeText(getBaseContext(), "Backup successful", Toast.LENGTH_LONG).show();
                AppCompatTextView exceptionText = findViewById(R.id.exceptionText);
                exceptionText.setVisibility(View.GONE);
                updateBackupInfo();
            }

            @Override
            public void onFailure(Exception exception) {
                // A FileNotFoundException gets the no_data message instead of the generic failure
                // text; in both cases the mapped error string is then shown and the summary
                // refreshed.
                Toast t = exception instanceof FileNotFoundException ?
                          Toast.makeText(getBaseContext(),
                                    R.string.no_data, Toast.LENGTH_LONG) :
                        Toast.makeText(getBaseContext(), "Backup failed", Toast.LENGTH_LONG);


                t.show();
                AppCompatTextView exceptionText = findViewById(R.id.exceptionText);
                exceptionText.setVisibility(View.VISIBLE);
                exceptionText = findViewById(R.id.exceptionText);
                String errorString = getErrorMessage(BackupActivity.this, exception);
                exceptionText.setText(errorString);
                updateBackupInfo();
            }
        };

        errorListener = new ErrorListener() {

            @Override
            public void onCancel() {
                Context baseContext = BackupActivity.this.getBaseContext();
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(baseContext);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("isOnBoarding", false);
                // commit writes synchronously, so the cleared isOnBoarding flag is saved before
                // finish closes the activity.
                editor.commit();
                finish();
            }

            @Override
            public void onError(Exception exception) {
                // Hides the restore progress bar and wait text and shows the restore button again,
                // then prints the mapped error text.
                Toast.makeText(getBaseContext(), "Restore failed", Toast.LENGTH_LONG).show();
                ProgressBar progressBar = findViewById(R.id.progressBarRestore);
                progressBar.setVisibility(View.GONE);
                TextView textView = findViewById(R.id.pleaseWaitRestore);
                textView.setVisibility(View.GONE);
                MaterialButton materialButton = findViewById(R.id.restore);
                materialButton.setVisibility(View.VISIBLE);
                AppCompatTextView exceptionText = findViewById(R.id.exceptionText);
                exceptionText.setVisibility(View.VISIBLE);
                exceptionText = findViewById(R.id.exceptionText);
                String errorString = getErrorMessage(BackupActivity.this, exception);
                exceptionText.setText(errorString);
            }
        };
    }

    @Override
    public void onBackupFinished() {
        updateBackupInfo();
    }

    /**
     * Starts from the exception message, where String.valueOf gives the text "null" when there is
     * none. Any IOException, which includes UnknownHostException, is replaced by the localized
     * network-connection string.
     */
    public static final String getErrorMessage(BackupActivity activity, Exception exception) {
        String errorString = String.valueOf(exception.getMessage());
        if (exception instanceof IOException || exception instanceof UnknownHostException) {
            String string = activity.getString(R.string.error_network_connection);
            errorString = string;
        } else if (exception instanceof GoogleJsonResponseException) {
            errorString = ((GoogleJsonResponseException) exception).getDetails().getCode() + " " + ((GoogleJsonResponseException) exception).getDetails().getMessage();
        }
        return errorString;
    }
}
