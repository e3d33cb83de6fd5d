package app.invoice.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.invoice.dao.Invoice;
import app.invoice.dao.InvoiceDetailsViewModel;
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;

public final class InvoiceDetailsObserver2 implements Observer<Invoice> {
    public final InvoicePreviewActivity activity;
    public final InvoiceDetailsAdapter adapter;

    public InvoiceDetailsObserver2(InvoicePreviewActivity activity, InvoiceDetailsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Invoice invoice) {
        // Does nothing while not editable or for a null invoice. Each accepted update adds another
        // lifecycle-bound observer for that sequence number.
        if (activity.isEditable && invoice != null) {
            InvoiceDetailsViewModel model = new ViewModelProvider(activity).get(InvoiceDetailsViewModel.class);
            model.loadInvoiceDetails(invoice.invoiceSeqNum).observe(activity, new InvoiceDetailsObserver(activity, invoice, adapter));

            // The activity's invoice is replaced only after the detail load has been started.
            activity.invoice = invoice;
        }

    }
}
