package app.invoice.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.invoice.dao.Invoice;
import app.invoice.dao.InvoiceDetailsViewModel;
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;

public final class PreviewInvoiceObserver implements Observer<Invoice> {
    public final InvoicePreviewActivity activity;
    public final InvoiceDetailsAdapter adapter;
    private LiveData<?> detailsLiveData;

    public PreviewInvoiceObserver(InvoicePreviewActivity activity, InvoiceDetailsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Invoice invoice) {
        // Does nothing while not editable or for a null invoice. Each accepted update replaces the
        // previous lifecycle-bound observer with one for that sequence number.
        if (activity.isEditable && invoice != null) {
            InvoiceDetailsViewModel model = new ViewModelProvider(activity).get(InvoiceDetailsViewModel.class);
            observeDetails(model.loadInvoiceDetails(invoice.invoiceSeqNum), new InvoiceDetailsObserver(activity, invoice, adapter));

            // The activity's invoice is replaced only after the detail load has been started.
            activity.invoice = invoice;
        }

    }

    private <T> void observeDetails(LiveData<T> details, Observer<? super T> observer) {
        if (detailsLiveData != null) {
            detailsLiveData.removeObservers(activity);
        }
        detailsLiveData = details;
        details.observe(activity, observer);
    }
}
