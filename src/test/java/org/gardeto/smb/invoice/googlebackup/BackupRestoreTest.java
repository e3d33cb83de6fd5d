/*
 * Drives BackupActivity under Robolectric against a local DriveStubServer, whose start URL is
 * stored as the "drive_root_url" preference before ScreenDriver.freshStart runs. The first test
 * seeds two customers and signs in through the Google sign-in hub activity. It backs up twice and
 * checks the server holds one folder and one file as large as the database file. It then deletes a
 * customer and restores, expecting both customers back. The second test restores with nothing on
 * the server and expects a toast and a move to MainActivity. Waits on background work use
 * ScreenDriver.waitFor with conditions on preferences or activity state.
 */
package org.gardeto.smb.invoice.googlebackup;

import static org.gardeto.smb.invoice.business.ScreenDriver.closeDatabase;
import static org.gardeto.smb.invoice.business.ScreenDriver.freshStart;
import static org.gardeto.smb.invoice.business.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.time.Instant;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.invoice.dao.CustomerInfo;
import app.invoice.dao.OwnedBusinessInfo;
import kotlinx.coroutines.GlobalScope;

import org.gardeto.smb.invoice.MainActivity;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.database.InvoiceDatabase;
import org.gardeto.smb.invoice.stubs.drive.DriveStubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Back up to and restore from the Drive stand-in server, as the backup screen's user does. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    /**
     * A new server per test instance; setUp starts it and tearDown stops it before the database is
     * closed.
     */
    private final DriveStubServer server = new DriveStubServer();
    private Application app;
    private SharedPreferences prefs;

    @Before public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit writes synchronously, so the URL is stored before freshStart and before any
        // screen reads it.
        prefs.edit().putString("drive_root_url", server.start()).commit();
        freshStart();
    }

    @After public void tearDown() {
        server.stop();
        closeDatabase();
    }

    @Test public void backUpDeleteOneCustomerRestoreGivesBothBack() throws Exception {
        InvoiceDatabase db = InvoiceDatabase.companion.getDatabase(app, GlobalScope.INSTANCE);
        // The DAO writes run on a separate executor thread rather than the test's main thread, and
        // io blocks until they finish.
        io(() -> {
            // The returned row id becomes the business id that both customers point to.
            int businessId = (int) db.ownedBusinessDao().insert(business());
            db.customerDao().add(customer(businessId, "Roe"));
            return db.customerDao().add(customer(businessId, "Poe"));
        });
        assertEquals(2, liveCustomers());

        // Settings' "last backup" and onboarding's "learn more" open the screen in backup mode.
        BackupActivity backup = launch(new Intent(app, BackupActivity.class).putExtra("calling_for_backup", true));
        assertTrue(shown(backup, R.id.beforeSignInLayout));
        backup.findViewById(R.id.signIn).performClick();
        // In backup mode the sign-in is expected to be started with request code 3; restore mode
        // below uses 4.
        assertEquals(3, signInThroughHub(backup));
        assertTrue(shown(backup, R.id.backup_button));
        backup.findViewById(R.id.backup_button).performClick();
        // The file-size preference appears once a backup completes, so its presence is the signal
        // to wait for.
        waitFor(() -> prefs.contains(app.getString(R.string.preference_file_size)));
        // Index 1 is the backup file, listed after its folder at index 0; its id is kept to
        // compare after the second backup.
        String fileId = server.listFiles().get(1).getId();
        // The key is removed so the next wait sees the second backup finish rather than the first.
        prefs.edit().remove(app.getString(R.string.preference_file_size)).commit();
        backup.findViewById(R.id.backup_button).performClick();   // again: the file is updated in place
        waitFor(() -> prefs.contains(app.getString(R.string.preference_file_size)));

        System.out.println("server files after the backup:\n" + server.listFiles());
        List<DriveStubServer.StoredFile> files = server.listFiles();
        // Still two entries after two backups: the second run reused the same file id instead of
        // adding a file.
        assertEquals(2, files.size());
        DriveStubServer.StoredFile folder = files.get(0), file = files.get(1);
        assertEquals("Day-To-Day Invoice Backup", folder.getName());
        assertTrue(folder.isFolder());
        assertEquals("Invoice-Backup", file.getName());
        assertEquals(fileId, file.getId());
        assertEquals(folder.getId(), file.getParents().get(0));
        // The uploaded size must equal the on-disk length of the database file.
        assertEquals(app.getDatabasePath("INVOICE_DATABASE").length(), (long) file.getSize());
        String size = app.getString(R.string.preference_file_size);
        String shownInfo = ((TextView) backup.findViewById(R.id.last_backup_info)).getText().toString();
        System.out.println("backup screen: " + shownInfo);
        // The info line must start with "Last backup: " and end with the stored size in
        // parentheses; the pattern below further requires a digit in the date part and a size of
        // the form "(<digits> KB)".
        assertTrue(shownInfo, shownInfo.startsWith("Last backup: ") && shownInfo.endsWith(" (" + prefs.getString(size, null) + ")"));
        assertTrue(shownInfo, shownInfo.matches(".*\\d.*\\(\\d+ KB\\)"));

        // Deletes whichever customer id the query returns first; the live count then drops from 2
        // to 1.
        io(() -> { db.customerDao().deleteById(customerIds(db).get(0)); return 0; });
        assertEquals(1, liveCustomers());

        // Onboarding's restore card opens the screen with no extra: restore mode.
        BackupActivity restore = launch(new Intent(app, BackupActivity.class));
        restore.findViewById(R.id.restoreSignIn).performClick();   // signed in already: looks the backup up
        waitFor(() -> shown(restore, R.id.restore));
        String found = ((TextView) restore.findViewById(R.id.restoreText)).getText().toString();
        System.out.println("restore screen: " + found);
        // The restore text quotes the same stored size that the backup screen showed.
        assertTrue(found, found.startsWith("A backup file (" + prefs.getString(size, null) + ") last modified on "));
        restore.findViewById(R.id.restore).performClick();
        // The screen finishes once the restore is done; onboarding is then switched off and both
        // customers are live again.
        waitFor(restore::isFinishing);
        assertFalse(prefs.getBoolean("isOnBoarding", true));
        assertEquals(2, liveCustomers());
        System.out.println("server requests:\n" + server.requests());
    }

    @Test public void restoreWithNoBackupOnDrive() throws Exception {
        BackupActivity restore = launch(new Intent(app, BackupActivity.class));
        restore.findViewById(R.id.restoreSignIn).performClick();
        // This test never signed in, so the restore sign-in is started with request code 4.
        assertEquals(4, signInThroughHub(restore));
        waitFor(restore::isFinishing);
        assertEquals(app.getString(R.string.backup_file_not_found), ShadowToast.getTextOfLatestToast());
        // With no backup file found, the screen shows backup_file_not_found as a toast and starts
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(restore).getNextStartedActivity().getComponent().getClassName());
        System.out.println("server requests:\n" + server.requests());
    }

    private BackupActivity launch(Intent intent) {
        // setup drives the activity through create, start and resume; the looper idle then runs
        // work it posted during those steps.
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Signs the stand-in's one account in; returns the request code the sign-in was started with. */
    private static int signInThroughHub(Activity activity) {
        // The sign-in is started for result, so the request code and intent are taken from the
        // activity's shadow.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        // The hub is built from the same intent, then button1 is clicked and the hub's result code
        // and intent are fed back into the activity.
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, request.intent).setup().get();
        hub.findViewById(android.R.id.button1).performClick();
        shadowOf(activity).receiveResult(request.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return request.requestCode;
    }

    private static boolean shown(Activity activity, int id) {
        // Walks from the view up through each ancestor that is a View, so a visible view inside a
        // hidden layout counts as not shown.
        for (View v = activity.findViewById(id); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private static <T> T io(Callable<T> work) throws Exception {
        // A new single-thread executor per call; get blocks, and any exception from the work
        // arrives wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** Opens the database anew when the restore has closed it. */
    private int liveCustomers() throws Exception {
        // getDatabase is asked again each time rather than reusing the handle from the test, and
        // only rows with IS_SOFT_DELETED = 0 are counted.
        InvoiceDatabase db = InvoiceDatabase.companion.getDatabase(app, GlobalScope.INSTANCE);
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM CUSTOMER_INFO WHERE IS_SOFT_DELETED = 0")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static List<Integer> customerIds(InvoiceDatabase db) {
        java.util.ArrayList<Integer> ids = new java.util.ArrayList<>();
        // Every customer id is returned, soft-deleted or not, in the order the query yields them.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT CUSTOMER_ID FROM CUSTOMER_INFO")) {
            while (c.moveToNext()) ids.add(c.getInt(0));
        }
        return ids;
    }

    private static OwnedBusinessInfo business() {
        // Only the required fields are set; unlike the DataLayer helper, no incorporation date is
        // given.
        OwnedBusinessInfo b = new OwnedBusinessInfo("Acme");
        b.businessType = "Professional"; b.firstName = "Ann"; b.lastName = "Lee"; b.keyPersonalName = "Ann";
        b.emailId = "a@acme.test"; b.phone = "1";
        return b;
    }

    private static CustomerInfo customer(int businessId, String lastName) {
        // Both dates are the epoch; the last name is the only field that differs between the two
        // seeded customers.
        CustomerInfo c = new CustomerInfo(businessId);
        c.businessName = "Bolt"; c.businessType = "Professional"; c.lastName = lastName; c.middleInitial = " ";
        c.commonName = " "; c.incorporationDate = Instant.EPOCH; c.keyPersonalName = "Bo"; c.emailId = "b@bolt.test";
        c.phone = "2"; c.customerStatus = "Active"; c.customerScore = "Preferred"; c.closureDate = Instant.EPOCH;
        return c;
    }
}
