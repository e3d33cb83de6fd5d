package app.notifications.ui;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.invoice.dao.Invoice;
import app.invoice.dao.InvoiceDetailsViewModel;

import org.gardeto.smb.invoice.ui.notifications.NotificationsFragment;

/**
 * Loads the details of an observed invoice, once: the observer is removed after its first value.
 */
public final class EmailInvoiceObserver implements Observer {
    public final InvoiceDetailsViewModel invoiceDetailModel;
    public final NotificationsFragment fragment;
    public final LiveData liveData;

    public EmailInvoiceObserver(InvoiceDetailsViewModel invoiceDetailsViewModel, NotificationsFragment fragment, LiveData liveData) {
        this.invoiceDetailModel = invoiceDetailsViewModel;
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        InvoiceDetailsViewModel invoiceDetailModel = this.invoiceDetailModel;
        NotificationsFragment fragment = this.fragment;
        Invoice invoice = (Invoice) obj;
        Intrinsics.checkNotNullParameter(invoiceDetailModel, "$invoiceDetailModel");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        liveData.removeObserver(this);
        // The emitted invoice starts a details load for its invoiceSeqNum. The result goes
        // to an InvoiceDetailsObserver that also holds this invoice.
        LiveData loadInvoiceDetails = invoiceDetailModel.loadInvoiceDetails(invoice.invoiceSeqNum);
        loadInvoiceDetails.observe(fragment.requireActivity(), new InvoiceDetailsObserver(fragment, invoice, loadInvoiceDetails));
    }
}
