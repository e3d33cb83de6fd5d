/*
 * Robolectric tests of MainActivity's home tab. Before each test a fresh database gets two
 * invoices: INV-1, due in 20 days and unpaid, and INV-2, overdue by 5 days with 40 of 100 paid.
 * The date-format preference is set to yyyy-MM-dd, and setup waits until both rows are bound.
 * Helpers find a row among the list's attached children by invoice name and tap an item in that
 * row's overflow popup. The tests check row text, menu actions, database values read through
 * ScreenDriver.query and the intents of the screens started.
 */
package org.gardeto.smb.invoice.ui;

import static org.gardeto.smb.invoice.ui.HomeData.DAY;
import static org.gardeto.smb.invoice.ui.HomeData.await;
import static org.gardeto.smb.invoice.business.ScreenDriver.query;
import static org.gardeto.smb.invoice.business.ScreenDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.business.listeners.DateFormats;
import app.invoice.dao.InvoiceListItem;
import app.invoice.ui.EditDueDateBottomSheet;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;
import org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity;
import org.gardeto.smb.invoice.search.FilterAndSearchActivity;
import org.gardeto.smb.invoice.MainActivity;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.ScreenDriver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home tab lists invoices and its row menu changes them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HomeScreenTest {
    /**
     * Epoch seconds at the time the test instance is created; every seeded date is built from this
     * value.
     */
    private final long now = System.currentTimeMillis() / 1000;
    private SupportSQLiteDatabase db;
    private MainActivity activity;

    @Before
    public void twoInvoices() throws Exception {
        db = HomeData.freshDatabase();
        // commit writes synchronously, so the setting is stored before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("date_format", "yyyy-MM-dd").commit();
        HomeData.addInvoice(db, "INV-1", "Kitchen fit", now - 10 * DAY, now + 20 * DAY, "CREATED", 0);
        HomeData.addInvoice(db, "INV-2", "Roof repair", now - 30 * DAY, now - 5 * DAY, "SENT", 40);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rows appear only after the list has loaded, so setup waits for both rows before any test
        // runs.
        assertEquals(Boolean.TRUE, await(() -> row("Roof repair") != null && row("Kitchen fit") != null));
    }

    @After
    public void defaultDateFormat() {
        // defaultPattern is static and outlives this test, so it is put back to dd/MM/yyyy for
        // later tests.
        DateFormats.defaultPattern = "dd/MM/yyyy";
    }

    /**
     * Only attached children are searched, so this returns null for a row that is not bound, is
     * scrolled away or has been removed.
     */
    private View row(String invoiceName) {
        RecyclerView list = activity.findViewById(R.id.invoiceRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (text(child, R.id.textInvoiceName).equals(invoiceName)) return child;
        }
        return null;
    }

    /** Opens the row's overflow menu and taps the item with this title. */
    private void rowMenu(String invoiceName, int titleId) {
        row(invoiceName).findViewById(R.id.overflowMenu).performClick();
        // The popup opens in its own window; the most recently added window is taken as the menu,
        // and its ListView is searched for the title string.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView items = (ListView) ScreenDriver.find(windows.get(windows.size() - 1), v -> v instanceof ListView);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(activity.getString(titleId))) {
                // performItemClick with a null view still runs the list's item click listener for
                // position i.
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + activity.getString(titleId));
    }

    @Test
    public void homeListShowsBothInvoicesAndTapOpensThePreview() {
        View roof = row("Roof repair");
        assertEquals("INV-2", text(roof, R.id.textInvoiceId));
        assertEquals("Sent", text(roof, R.id.textInvoiceStatus));
        // dates follow the date-format setting
        assertEquals(LocalDate.now().minusDays(30).toString(), text(roof, R.id.textInvoicedOn));
        assertEquals("Bob", text(roof, R.id.textCustomerName));
        // overdue with money outstanding: the due date carries the error mark; the other does not
        assertNotNull(((TextView) roof.findViewById(R.id.textDueDate)).getCompoundDrawables()[0]);
        assertNull(((TextView) row("Kitchen fit").findViewById(R.id.textDueDate)).getCompoundDrawables()[0]);
        assertEquals("Created", text(row("Kitchen fit"), R.id.textInvoiceStatus));

        roof.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvoicePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview screen receives the list item as a Parcelable extra.
        assertEquals("INV-2", ((InvoiceListItem) preview.getParcelableExtra("invoiceItem")).invoiceId);
    }

    @Test
    public void statusLabelIsFoundInATurkishLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            db.execSQL("UPDATE INVOICE SET INVOICE_STATUS = 'FULLY_PAID' WHERE INVOICE_ID = 'INV-1'");
            // A new activity loads the list after the raw update, so no change notification is
            // needed here.
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(Boolean.TRUE, await(() -> row("Kitchen fit") != null));
            assertEquals("Fully paid", text(row("Kitchen fit"), R.id.textInvoiceStatus));
        } finally {
            // The default locale is shared by the whole JVM, so it is restored even when an
            // assertion fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void changeStatusUpdatesDatabaseAndRow() throws Exception {
        rowMenu("Kitchen fit", R.string.change_status);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView statuses = dialog.getListView();
        // INV-1 is CREATED, the first status in the dialog's list.
        assertEquals(0, statuses.getCheckedItemPosition());
        statuses.performItemClick(null, 5, 5); // Fully paid
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The database is polled first and then the row, because both the write and the list
        // refresh are asynchronous.
        assertEquals("FULLY_PAID", await(() -> "FULLY_PAID".equals(
                query("SELECT INVOICE_STATUS FROM INVOICE WHERE INVOICE_ID='INV-1'")) ? "FULLY_PAID" : null));
        assertEquals("Fully paid", await(() -> text(row("Kitchen fit"), R.id.textInvoiceStatus).equals("Fully paid")
                ? "Fully paid" : null));
    }

    @Test
    public void extendDueDateTwiceByOneWeek() throws Exception {
        // INV-1's seeded due date.
        long due = now + 20 * DAY;
        for (int week = 1; week <= 2; week++) {
            // The row's current due-date text. The end of each pass waits until this text changes,
            // so the second pass opens the menu on the refreshed row.
            String shown = text(row("Kitchen fit"), R.id.textDueDate);
            rowMenu("Kitchen fit", R.string.extend_due_date);
            EditDueDateBottomSheet sheet = await(() -> {
                EditDueDateBottomSheet f = ScreenDriver.fragment(activity, EditDueDateBottomSheet.class);
                return f != null && f.getView() != null ? f : null;
            });
            ChipGroup chips = sheet.getView().findViewById(R.id.chipGroupDueDate);
            // Four duration chips; index 1 is the one-week chip.
            assertEquals(4, chips.getChildCount());
            ((Chip) chips.getChildAt(1)).performClick(); // 1 Week
            sheet.getView().findViewById(R.id.save).performClick();
            // Each pass adds seven days to the stored value: pass 1 expects due plus 604800
            // seconds and pass 2 expects due plus 1209600 seconds.
            String expected = String.valueOf(due + week * 7 * DAY);
            assertEquals(expected, await(() -> expected.equals(
                    query("SELECT DUE_DATE FROM INVOICE WHERE INVOICE_ID='INV-1'")) ? expected : null));
            await(() -> !text(row("Kitchen fit"), R.id.textDueDate).equals(shown));
        }
        // each sheet wrote once: no observer writes the row again
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertEquals(String.valueOf(due + 14 * DAY), query("SELECT DUE_DATE FROM INVOICE WHERE INVOICE_ID='INV-1'"));
        }
    }

    @Test
    public void deleteRemovesTheRow() throws Exception {
        rowMenu("Roof repair", R.string.delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Delete is soft: the row stays in the table with IS_SOFT_DELETED set to 1 and only leaves
        // the list.
        assertEquals("1", await(() -> query("SELECT IS_SOFT_DELETED FROM INVOICE WHERE INVOICE_ID='INV-2'")
                .equals("1") ? "1" : null));
        await(() -> row("Roof repair") == null);
        assertNull(row("Roof repair"));
        assertNotNull(row("Kitchen fit"));
    }

    @Test
    public void homeShowsTheFirst30AndSeeMoreOpensSearch() throws Exception {
        // 29 more invoices make 31 in all, each dated older than the two from setup; the list
        // should stop at 30.
        for (int i = 3; i <= 31; i++) {
            HomeData.addInvoice(db, "INV-" + i, "Job " + i, now - 40 * DAY - i, now + DAY, "CREATED", 0);
        }
        RecyclerView list = activity.findViewById(R.id.invoiceRecyclerView);
        assertEquals(Integer.valueOf(30), await(() -> list.getAdapter().getItemCount() == 30 ? 30 : null));
        // Scrolls toward the 30th row and lets the smooth scroll run for five seconds of looper
        // time before checking seeMore.
        list.smoothScrollToPosition(29);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View seeMore = activity.findViewById(R.id.seeMore);
        assertEquals(View.VISIBLE, seeMore.getVisibility());
        seeMore.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterAndSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(true, search.getBooleanExtra("scrollToItem", false));
    }

    @Test
    public void menusOpenTheirScreens() {
        // The toolbar search item and the row's update-payment item each start a screen; the
        // payment screen gets the invoice id as a plain string extra.
        shadowOf(activity).clickMenuItem(R.id.search);
        assertEquals(FilterAndSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        rowMenu("Roof repair", R.string.update_payment);
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdatePaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("INV-2", payment.getStringExtra("invoiceId"));
    }
}
