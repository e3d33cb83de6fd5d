package app.notifications.ui;

import androidx.lifecycle.LiveData;

import g.m.b.FragmentActivity;
import g.o.Observer;

import j.o.c.Intrinsics;

import app.invoice.dao.CustomerInfo;
import app.invoice.dao.CustomerInfoViewModel;
import app.invoice.dao.Invoice;

/**
 * Loads the customer of an invoice and shows the customer's data in the holder.
 */
public final class CustomerInfoObserver implements Observer {
    public final NotificationsAdapter adapter;
    public final NotificationsAdapter.InvoiceViewHolder holder;

    public CustomerInfoObserver(NotificationsAdapter adapter, NotificationsAdapter.InvoiceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object obj) {
        NotificationsAdapter adapter = this.adapter;
        NotificationsAdapter.InvoiceViewHolder holder = this.holder;
        Invoice invoice = (Invoice) obj;
        Intrinsics.f(adapter, "this$0");
        Intrinsics.f(holder, "$holder");
        // A null invoice is ignored. A non-null one needs a customerId, and adapter.context must
        // be a FragmentActivity for the cast below.
        if (invoice != null) {
            CustomerInfoViewModel customerInfoViewModel = adapter.customerInfoModel;
            if (customerInfoViewModel != null) {
                Integer customerId = invoice.customerId;
                Intrinsics.d(customerId);
                LiveData<CustomerInfo> loadCustomer = customerInfoViewModel.loadCustomer(customerId);
                Object context = adapter.context;
                Intrinsics.d(context);
                // Each emission of the invoice registers another observer for that customer on a
                // new LiveData.
                loadCustomer.d((FragmentActivity) context, new AmountObserver(holder));
                return;
            }
            // Reached only when customerInfoModel is null. NotificationsAdapter.d assigns it
            // before it registers this observer.
            Intrinsics.m("customerInfoModel");
            throw null;
        }
    }
}
