/*
 * Dialog click handler that removes the invoice shown by InvoicePreviewActivity through the
 * InvoiceModel view model, then ends that activity. It reads activity.invoice at click time, so
 * the invoice must be set before the dialog can be answered.
 */
package app.invoice.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import app.invoice.dao.Invoice;
import app.invoice.dao.InvoiceModel;

import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;

/**
 * Deletes the previewed invoice by its sequence number, shows a toast and closes the preview activity.
 * The dialog and which arguments are ignored.
 */
public final class DeleteInvoiceDialogListener implements DialogInterface.OnClickListener {
    public final InvoicePreviewActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The provider is keyed to the activity, so this returns the same InvoiceModel instance
        // the activity gets for itself rather than a new one.
        ViewModel viewModel = new ViewModelProvider(activity).get(InvoiceModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(InvoiceModel::class.java)");
        InvoiceModel invoiceModel = (InvoiceModel) viewModel;
        Invoice inv = activity.invoice;
        // An unset invoice ends in an exception here, and nothing is deleted.
        if (inv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            throw null;
        }
        invoiceModel.deleteInvoiceSeqById(inv.invoiceSeqNum);
        Toast.makeText(activity, "Deleted", Toast.LENGTH_LONG).show();
        Log.d(activity.logTag, "deleting");
        // finish runs last, after the delete call is made and the toast is queued.
        activity.finish();
    }

    public DeleteInvoiceDialogListener(InvoicePreviewActivity invoicePreviewActivity) {
        this.activity = invoicePreviewActivity;
    }
}
