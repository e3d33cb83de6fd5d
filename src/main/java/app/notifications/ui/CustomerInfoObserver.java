package app.notifications.ui;

import androidx.lifecycle.LiveData;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.invoice.dao.CustomerInfo;
import app.invoice.dao.CustomerInfoViewModel;
import app.invoice.dao.Invoice;

/**
 * Loads the customer of an invoice and shows the customer's data in the holder.
 */
public final class CustomerInfoObserver implements Observer {
    public final NotificationsAdapter adapter;
    public final NotificationsAdapter.InvoiceViewHolder holder;
    private LiveData<CustomerInfo> customerData;
    private CustomerEmailObserver customerObserver;

    public CustomerInfoObserver(NotificationsAdapter adapter, NotificationsAdapter.InvoiceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        // A rebound holder drops the customer observer of the invoice it showed before.
        if (holder.customerInfoObserver != null) {
            holder.customerInfoObserver.detachCustomer();
        }
        holder.customerInfoObserver = this;
    }

    private void detachCustomer() {
        if (customerData != null) {
            customerData.removeObserver(customerObserver);
            customerData = null;
            customerObserver = null;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        NotificationsAdapter adapter = this.adapter;
        NotificationsAdapter.InvoiceViewHolder holder = this.holder;
        Invoice invoice = (Invoice) obj;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        if (holder.customerInfoObserver != this) {
            return;
        }
        // A null invoice is ignored. A non-null one needs a customerId, and adapter.context must
        // be a FragmentActivity for the cast below.
        if (invoice != null) {
            CustomerInfoViewModel customerInfoViewModel = adapter.customerInfoModel;
            if (customerInfoViewModel != null) {
                Integer customerId = invoice.customerId;
                Intrinsics.checkNotNull(customerId);
                LiveData<CustomerInfo> loadCustomer = customerInfoViewModel.loadCustomer(customerId);
                Object context = adapter.context;
                Intrinsics.checkNotNull(context);
                // Each emission of the invoice replaces the observer of the previous customer
                // LiveData with one on the new LiveData.
                detachCustomer();
                customerData = loadCustomer;
                customerObserver = new CustomerEmailObserver(holder);
                loadCustomer.observe((FragmentActivity) context, customerObserver);
                return;
            }
            // Reached only when customerInfoModel is null. NotificationsAdapter.onBindViewHolder assigns it
            // before it registers this observer.
            Intrinsics.throwUninitializedPropertyAccessException("customerInfoModel");
            throw null;
        }
    }
}
