/*
 * Keeps the invoice preview in step with the observed invoice. While the activity is editable,
 * each new invoice loads that invoice's detail lines, watched by InvoiceDetailsObserver, and
 * becomes activity.invoice.
 */
package app.invoice.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import app.invoice.dao.Invoice;
import app.invoice.dao.InvoiceDetail;
import app.invoice.dao.InvoiceDetailsViewModel;
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;

public final class PreviewInvoiceObserver implements Observer<Invoice> {
    public final InvoicePreviewActivity activity;
    public final InvoiceDetailsAdapter adapter;
    /**
     * The details LiveData now being observed, kept so its observers can be removed before the
     * next load.
     */
    private LiveData<List<InvoiceDetail>> detailsLiveData;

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
            if (detailsLiveData != null) {
                // removeObservers(activity) drops every observer the activity registered on the
                // old LiveData, so details for a previous sequence number stop reaching the
                // adapter.
                detailsLiveData.removeObservers(activity);
            }
            detailsLiveData = model.loadInvoiceDetails(invoice.invoiceSeqNum);
            detailsLiveData.observe(activity, new InvoiceDetailsObserver(activity, invoice, adapter));

            activity.invoice = invoice;
        }

    }
}
