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
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.invoice.dao.InvoicePaymentDetails;
import app.invoice.payment.ui.PaymentAdapter;

import org.gardeto.smb.invoice.R;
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

/** J18: record, edit and delete payments of an invoice of 100; the INVOICE row follows each step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentsTest {
    private PayPdfFixture f;

    @Before public void setUp() { f = new PayPdfFixture(RuntimeEnvironment.getApplication());
        f.seed(); }

    @After public void tearDown() { f.close(); }

    /** The row overflow menu's intent, as the home list sends it. */
    private Intent pay(double received, double outstanding) {
        return new Intent(f.app, UpdatePaymentActivity.class).putExtra("invoiceName", "March").putExtra("invoiceAmount", 100.0)
                .putExtra("invoiceSeqNum", f.invoiceSeqNum).putExtra("invoiceId", "INV1").putExtra("currency", "USD")
                .putExtra("invoicePaymentReceived", received).putExtra("invoiceOutstandingPayment", outstanding)
                .putExtra("invoiceDate", PayPdfFixture.DAY.toEpochMilli());
    }

    /** Types the amount, taps save; returns the status dialog's message after the save reached the INVOICE row. */
    private String save(UpdatePaymentActivity screen, String amount, String rowAfter) {
        ((EditText) screen.findViewById(R.id.paymentReceivedAmount)).setText(amount);
        screen.findViewById(R.id.fab).performClick();
        f.await("save " + amount, () -> f.invoiceRow().startsWith(rowAfter));
        return message(ShadowDialog.getLatestDialog());
    }

    private static String message(Dialog dialog) { return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString(); }

    private void confirm(String rowAfter) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog button's click arrives through the looper
        f.await("status " + rowAfter, () -> f.invoiceRow().equals(rowAfter));
    }

    /** Taps a row's overflow menu, then the item. */
    private void rowMenu(PaymentDetailsActivity list, double amount, int item) {
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        PaymentAdapter adapter = (PaymentAdapter) rv.getAdapter();
        int position = 0;
        while (adapter.items.get(position).paymentReceivedAmount != amount) position++;
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.overflowMenu).performClick();
        ListView items = list(shadowOf(f.app).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == item) items.performItemClick(null, i, i);
        }
    }

    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test public void payEditAndDeleteFollowTheInvoice() {
        UpdatePaymentActivity screen = Robolectric.buildActivity(UpdatePaymentActivity.class, pay(0, 100)).setup().get();
        ((EditText) screen.findViewById(R.id.paymentReceivedAmount)).setText("150");
        screen.findViewById(R.id.fab).performClick();
        f.pump();
        assertEquals("Payment amount cannot be greater than Outstanding amount", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0/100.0/CREATED", f.invoiceRow());

        assertEquals(f.app.getString(R.string.mark_as_partially_paid), save(screen, "40", "40.0/60.0/"));
        confirm("40.0/60.0/PARTIALLY_PAID");
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(UpdatePaymentActivity.class, pay(40, 60)).setup().get();
        // The date picker opens on the payment's date; confirming keeps that day.
        String today = ((TextView) screen.findViewById(R.id.textPaymentDate)).getText().toString();
        screen.findViewById(R.id.paymentDate).performClick();
        f.pump();
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Picker");
        picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        f.pump();
        assertEquals(today, ((TextView) screen.findViewById(R.id.textPaymentDate)).getText().toString());
        assertEquals(f.app.getString(R.string.mark_as_fully_paid), save(screen, "60", "100.0/0.0/"));
        confirm("100.0/0.0/FULLY_PAID");

        // The list, opened from the preview with its on-screen texts.
        Intent listIntent = new Intent(f.app, PaymentDetailsActivity.class).putExtra("invoiceName", "March").putExtra("invoiceAmount", "$100.00")
                .putExtra("invoiceSeqNum", f.invoiceSeqNum).putExtra("invoiceId", "INV1");
        PaymentDetailsActivity list = Robolectric.buildActivity(PaymentDetailsActivity.class, listIntent).setup().get();
        f.pump();
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        rowMenu(list, 40, R.id.edit);
        Intent edit = shadowOf(list).getNextStartedActivity();
        screen = Robolectric.buildActivity(UpdatePaymentActivity.class, edit).setup().get();
        f.pump();
        assertEquals("40.0", ((EditText) screen.findViewById(R.id.paymentReceivedAmount)).getText().toString());
        assertEquals(f.app.getString(R.string.mark_as_partially_paid), save(screen, "30", "90.0/10.0/"));
        confirm("90.0/10.0/PARTIALLY_PAID");

        rowMenu(list, 60, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog button's click arrives through the looper
        f.await("delete", () -> f.invoiceRow().startsWith("30.0/70.0/"));
        assertEquals(f.app.getString(R.string.mark_as_partially_paid), message(ShadowDialog.getLatestDialog()));
        PaymentAdapter adapter = (PaymentAdapter) ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter();
        assertEquals(1, adapter.getItemCount());
        InvoicePaymentDetails left = adapter.items.get(0);
        assertEquals(30.0, left.paymentReceivedAmount, 0.0);
        confirm("30.0/70.0/PARTIALLY_PAID");
        assertTrue(list.isFinishing());
    }
}
