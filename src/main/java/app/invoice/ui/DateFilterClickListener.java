package app.invoice.ui;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.invoice.dao.InvoiceModel;

/**
 * Looks up the dialog's invoice by invoiceId through InvoiceModel. InvoiceUpdateObserver then
 * applies selectedDueDate to the first result. The model belongs to the activity, so the write is not
 * cancelled when the sheet closes.
 */
public final class DateFilterClickListener implements View.OnClickListener {
    public final EditDueDateBottomSheet dialog;

    public DateFilterClickListener(EditDueDateBottomSheet invoiceDetailsDialog) {
        this.dialog = invoiceDetailsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditDueDateBottomSheet invoiceDetailsDialog = this.dialog;
        ViewModel viewModel = new ViewModelProvider(invoiceDetailsDialog.requireActivity()).get(InvoiceModel.class);
        InvoiceModel invoiceModel = (InvoiceModel) viewModel;
        LiveData invoiceLiveData = invoiceModel.getInvoiceById(invoiceDetailsDialog.invoiceId);
        invoiceLiveData.observe(invoiceDetailsDialog.requireActivity(), new InvoiceUpdateObserver(invoiceDetailsDialog, invoiceModel, invoiceLiveData));
    }
}
