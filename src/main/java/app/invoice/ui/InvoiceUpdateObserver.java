package app.invoice.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.invoice.dao.Invoice;
import app.invoice.dao.InvoiceModel;

public final class InvoiceUpdateObserver implements Observer {
    public final EditDueDateBottomSheet dialog;
    public final InvoiceModel invoiceModel;
    public final LiveData liveData;

    public InvoiceUpdateObserver(EditDueDateBottomSheet invoiceDetailsDialog, InvoiceModel invoiceModel, LiveData liveData) {
        this.dialog = invoiceDetailsDialog;
        this.invoiceModel = invoiceModel;
        this.liveData = liveData;
    }

    /**
     * A null invoice skips the due-date change and the save, but the dialog's dismiss call runs either
     * way. The date comes from selectedDueDate; the first invoice saved, the observer is removed.
     */
    @Override
    public final void onChanged(Object obj) {
        EditDueDateBottomSheet invoiceDetailsDialog = this.dialog;
        InvoiceModel invoiceModel = this.invoiceModel;
        Invoice invoice2 = (Invoice) obj;
        if (invoice2 != null) {
            invoice2.setDueDate(invoiceDetailsDialog.selectedDueDate);
            invoiceModel.updateInvoice(invoice2);
            liveData.removeObserver(this);
        }
        invoiceDetailsDialog.dismiss();
    }
}
