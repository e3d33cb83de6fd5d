/*
 * Drives the payment screens against the seeded fixture. fromHome() opens the update-payment
 * screen through the home row's overflow menu, save() types an amount and taps save, and confirm()
 * accepts the status dialog. After each write the tests wait on the INVOICE row through the
 * fixture's await(). One test reads a comma decimal under a German locale. The other covers a
 * refused overpayment, an empty amount, two payments, an edit and a delete, checking totals and
 * status after each.
 */
package org.gardeto.smb.invoice.invoiceDetails.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.invoice.dao.InvoicePaymentDetails;
import app.invoice.payment.ui.PaymentAdapter;

import org.gardeto.smb.invoice.MainActivity;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.ScreenDriver;
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;
import org.gardeto.smb.invoice.invoiceDetails.PayPdfFixture;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the home list's row: record, edit and delete payments of an invoice of 100; the INVOICE row follows each step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentsTest {
    /**
     * Rebuilt and seeded for each test, so each one starts from the invoice of 100 with no
     * payments.
     */
    private PayPdfFixture f;

    @Before public void setUp() { f = new PayPdfFixture(RuntimeEnvironment.getApplication());
        f.seed(); }

    @After public void tearDown() { f.close(); }

    /** Home tab: the invoice row's overflow menu, "update payment"; returns the screen it opens. */
    private UpdatePaymentActivity fromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        f.pump();
        // Row 0 is the single seeded invoice; tapMenu lays the list out before it reads view
        // holders.
        tapMenu(main.findViewById(R.id.invoiceRecyclerView), 0, R.id.updatePayment);
        Intent intent = shadowOf(main).getNextStartedActivity();
        System.out.println("home row, update payment: " + intent + " " + intent.getExtras());
        return Robolectric.buildActivity(UpdatePaymentActivity.class, intent).setup().get();
    }

    /** Types the amount, taps save; returns the status dialog's message after the save reached the INVOICE row. */
    private String save(UpdatePaymentActivity screen, String amount, String rowAfter) {
        // Kept so the wait can tell a newly shown dialog from one already on screen; otherwise a
        // stale dialog would satisfy the condition.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) screen.findViewById(R.id.paymentReceivedAmount)).setText(amount);
        screen.findViewById(R.id.fab).performClick();
        // Both parts must hold: the row prefix shows the save reached the database, and a new
        // dialog shows the app reacted. The status is checked only in confirm().
        f.await("save " + amount, () -> f.invoiceRow().startsWith(rowAfter) && ShadowDialog.getLatestDialog() != before);
        return message(ShadowDialog.getLatestDialog());
    }

    /**
     * Reads the text of the dialog's standard message view.
     */
    private static String message(Dialog dialog) { return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString(); }

    private void confirm(String rowAfter) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog button's click arrives through the looper
        // Unlike save(), the whole row must match here, status included.
        f.await("status " + rowAfter, () -> f.invoiceRow().equals(rowAfter));
        System.out.println("INVOICE TOTAL_PYMT_RECEIVED/OUTSTANDING_PAYMENT/INVOICE_STATUS = " + f.invoiceRow());
    }

    /** Taps the overflow menu of the payment row with this amount, then the item. */
    private void rowMenu(PaymentDetailsActivity list, double amount, int item) {
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        PaymentAdapter adapter = (PaymentAdapter) rv.getAdapter();
        int position = 0;
        while (adapter.items.get(position).paymentReceivedAmount != amount) position++;
        tapMenu(rv, position, item);
    }

    private void tapMenu(RecyclerView rv, int position, int item) {
        PayPdfFixture.layout(rv);
        // Opens the row's popup; the popup's ListView is then found in the application's latest
        // popup window.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.overflowMenu).performClick();
        ListView items = (ListView) ScreenDriver.find(shadowOf(f.app).getLatestPopupWindow().getContentView(), v -> v instanceof ListView);
        for (int i = 0; i < items.getCount(); i++) {
            // Clicks every entry whose menu id matches, passing the position as both position and
            // id.
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == item) items.performItemClick(null, i, i);
        }
    }

    /**
     * Expected row: 100 − 40.5 leaves 59.5 outstanding. The status is not checked because no
     * confirm follows.
     */
    @Test @Config(qualifiers = "de-rDE") public void aCommaAmountIsPaidInAGermanLocale() {
        // The comma the locale types is kept as the dot the amount is read with.
        assertEquals(f.app.getString(R.string.mark_as_partially_paid), save(fromHome(), "40,5", "40.5/59.5/"));
    }

    /**
     * One flow through the screens; each step starts from the INVOICE row the previous step left.
     */
    @Test public void payEditAndDeleteFollowTheInvoice() {
        UpdatePaymentActivity screen = fromHome();
        ((EditText) screen.findViewById(R.id.paymentReceivedAmount)).setText("150");
        screen.findViewById(R.id.fab).performClick();
        // pump() lets the click's work finish before the toast and the row are read.
        f.pump();
        assertEquals("Payment amount cannot be greater than Outstanding amount", ShadowToast.getTextOfLatestToast());
        // The refused 150 wrote nothing, so the row still shows 0 received and 100 outstanding.
        assertEquals("0.0/100.0/CREATED", f.invoiceRow());
        // An empty amount is refused with a message, not a crash.
        ((EditText) screen.findViewById(R.id.paymentReceivedAmount)).setText("");
        screen.findViewById(R.id.fab).performClick();
        f.pump();
        assertEquals("Please enter a valid payment amount", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0/100.0/CREATED", f.invoiceRow());

        // 40 of 100 leaves 60 outstanding, so the dialog offers partially paid.
        assertEquals(f.app.getString(R.string.mark_as_partially_paid), save(screen, "40", "40.0/60.0/"));
        confirm("40.0/60.0/PARTIALLY_PAID");
        // Confirming the status closes the screen.
        assertTrue(screen.isFinishing());

        // A second visit from home, now for the remaining 60.
        screen = fromHome();
        // The date picker opens on the payment's date; confirming keeps that day.
        String today = ((TextView) screen.findViewById(R.id.textPaymentDate)).getText().toString();
        screen.findViewById(R.id.paymentDate).performClick();
        f.pump();
        ScreenDriver.confirmPicker(screen, false);
        f.pump();
        assertEquals(today, ((TextView) screen.findViewById(R.id.textPaymentDate)).getText().toString());
        // Another 60 brings received to 100 and outstanding to 0, so the dialog offers fully paid.
        assertEquals(f.app.getString(R.string.mark_as_fully_paid), save(screen, "60", "100.0/0.0/"));
        confirm("100.0/0.0/FULLY_PAID");

        // The list: home row -> invoice preview -> its payment summary.
        InvoicePreviewActivity preview = f.openPreview();
        preview.findViewById(R.id.paymentSummary).performClick();
        Intent listIntent = shadowOf(preview).getNextStartedActivity();
        PaymentDetailsActivity list = Robolectric.buildActivity(PaymentDetailsActivity.class, listIntent).setup().get();
        f.pump();
        // One row per payment: 40 and 60.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        rowMenu(list, 40, R.id.edit);
        Intent edit = shadowOf(list).getNextStartedActivity();
        screen = Robolectric.buildActivity(UpdatePaymentActivity.class, edit).setup().get();
        f.pump();
        // The edit screen opens with the chosen payment's amount.
        assertEquals("40.0", ((EditText) screen.findViewById(R.id.paymentReceivedAmount)).getText().toString());
        // Replacing 40 with 30 gives 30 + 60 = 90 received and 10 outstanding.
        assertEquals(f.app.getString(R.string.mark_as_partially_paid), save(screen, "30", "90.0/10.0/"));
        confirm("90.0/10.0/PARTIALLY_PAID");

        // Deleting the 60 leaves 30 received and 70 outstanding.
        rowMenu(list, 60, R.id.delete);
        // Kept to tell this confirmation dialog apart from the status dialog that follows.
        Dialog asked = ShadowDialog.getLatestDialog();
        ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog button's click arrives through the looper
        f.await("delete", () -> f.invoiceRow().startsWith("30.0/70.0/") && ShadowDialog.getLatestDialog() != asked);
        assertEquals(f.app.getString(R.string.mark_as_partially_paid), message(ShadowDialog.getLatestDialog()));
        PaymentAdapter adapter = (PaymentAdapter) ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter();
        // The list reloads to show the one payment left.
        assertEquals(1, adapter.getItemCount());
        InvoicePaymentDetails left = adapter.items.get(0);
        assertEquals(30.0, left.paymentReceivedAmount, 0.0);
        confirm("30.0/70.0/PARTIALLY_PAID");
        // Confirming the status from the list screen closes it too.
        assertTrue(list.isFinishing());
    }
}
