package app.invoice.ui;

import app.invoice.dao.Invoice;
import app.invoice.dao.InvoiceModel;

public final class InvoiceUpdateObserver implements g.o.t {
    public final InvoiceDetailsDialog dialog;
    public final InvoiceModel invoiceModel;

    public InvoiceUpdateObserver(InvoiceDetailsDialog invoiceDetailsDialog, InvoiceModel invoiceModel) {
        this.dialog = invoiceDetailsDialog;
        this.invoiceModel = invoiceModel;
    }

    /**
     * A null invoice skips the due-date change and the save, but the dialog's M0 call runs either
     * way. The date comes from selectedDueDate.
     */
    @Override // g.o.t
    public final void a(Object obj) {
        InvoiceDetailsDialog invoiceDetailsDialog = this.dialog;
        InvoiceModel invoiceModel = this.invoiceModel;
        Invoice invoice2 = (Invoice) obj;
        if (invoice2 != null) {
            invoice2.setDueDate(invoiceDetailsDialog.selectedDueDate);
            invoiceModel.updateInvoice(invoice2);
        }
        invoiceDetailsDialog.M0();
    }
}
