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
        InvoicePreviewActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewModel viewModel = new ViewModelProvider(this$0).get(InvoiceModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(InvoiceModel::class.java)");
        InvoiceModel invoiceModel = (InvoiceModel) viewModel;
        Invoice inv = this$0.invoice;
        // A missing invoice throws before any delete is requested.
        if (inv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            throw null;
        }
        invoiceModel.deleteInvoiceSeqById(inv.invoiceSeqNum);
        Toast.makeText(this$0, "Deleted", Toast.LENGTH_LONG).show();
        Log.d(this$0.logTag, "deleting");
        // The activity closes right after the delete call returns.
        this$0.finish();
    }

    public DeleteInvoiceDialogListener(InvoicePreviewActivity invoicePreviewActivity) {
        this.activity = invoicePreviewActivity;
    }
}
