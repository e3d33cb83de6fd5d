/*
 * Dialog button handler on the invoice preview that logs the invoice totals and detail lines, then
 * saves through InvoiceSaveCoroutine on the IO dispatcher.
 */
package app.invoice.ui;

import android.content.DialogInterface;
import android.util.Log;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.invoice.dao.InvoiceModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;

public final class InvoiceLogClickListener implements DialogInterface.OnClickListener {
    public final InvoicePreviewActivity activity;

    public InvoiceLogClickListener(InvoicePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A ViewModelProvider scoped to the activity returns the activity's existing InvoiceModel
        // rather than a new one per click.
        InvoiceModel model = new ViewModelProvider(activity).get(InvoiceModel.class);
        Log.d(activity.logTag, (("invoice and its details " + activity.invoice.outstandingPayment + " " + activity.invoice.totalAmtIncl + " " + activity.invoice.totalDiscount + " " + activity.invoice.totalCharges + " " + activity.invoice.totalTaxAmt + " " + activity.invoice.totalInvoiceAmt + "  ") + activity.invoiceDetails));

        // Running in viewModelScope ties the save to the model's lifetime: the coroutine is
        // cancelled when the model is cleared, not when the dialog closes.
        CoroutineScope scope = ViewModelKt.getViewModelScope(model);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> InvoiceSaveCoroutineKt.InvoiceSaveCoroutine(activity, model, continuation));
    }
}
