package app.invoice.ui;

import android.view.View;

import app.invoice.dao.InvoiceModel;

/**
 * Looks up the dialog's invoice by invoiceId through InvoiceModel. InvoiceUpdateObserver then
 * applies selectedDueDate to the result.
 */
public final class DateFilterClickListener implements View.OnClickListener {
    public final InvoiceDetailsDialog dialog;

    public DateFilterClickListener(InvoiceDetailsDialog invoiceDetailsDialog) {
        this.dialog = invoiceDetailsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InvoiceDetailsDialog invoiceDetailsDialog = this.dialog;
        g.o.b0 viewModel = new g.o.c0(invoiceDetailsDialog).a(InvoiceModel.class);
        InvoiceModel invoiceModel = (InvoiceModel) viewModel;
        invoiceModel.getInvoiceById(invoiceDetailsDialog.invoiceId).d(invoiceDetailsDialog.w0(), new InvoiceUpdateObserver(invoiceDetailsDialog, invoiceModel));
    }
}
