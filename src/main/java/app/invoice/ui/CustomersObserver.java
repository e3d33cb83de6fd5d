/*
 * Rebuilds the customer picker's list each time the observed customer list changes. A non-null
 * list starts a second load of business summaries from an OwnedBusinessInfoModel. It hands that
 * list, the adapter and two new empty lists to a CustomerListMergeObserver, which does the
 * merging. A null list is ignored.
 */
package app.invoice.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.customer.listeners.CustomerListAdapter;
import app.invoice.dao.OwnedBusinessInfoModel;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickCustomerActivity;

public final class  CustomersObserver implements Observer {
    public final CreateInvoicePickCustomerActivity activity;
    public final CustomerListAdapter adapter;

    @Override
    public final void onChanged(Object data) {
        CreateInvoicePickCustomerActivity activity = this.activity;
        CustomerListAdapter adapter = this.adapter;
        // The data is assumed to be a List, so any other payload throws ClassCastException.
        List otherCustomers = (List)data;
        if (otherCustomers != null) {
            List customersAndBusinesses = new ArrayList<>();
            List currentBusinessIds = new ArrayList<>();
            // ViewModelProvider scoped to the activity returns the same OwnedBusinessInfoModel on
            // every change. Each non-null list still registers one more merge observer on the
            // summaries, tied to the activity's lifecycle.
            ViewModel modelPickCustomer = new ViewModelProvider(activity).get(OwnedBusinessInfoModel.class);
            OwnedBusinessInfoModel modelPickCustomer_userData = (OwnedBusinessInfoModel)modelPickCustomer;
            modelPickCustomer_userData
                    .loadBusinessSummaries()
                    .observe(activity, new CustomerListMergeObserver(otherCustomers,
                                                        currentBusinessIds,
                                      customersAndBusinesses,
                                            adapter, activity));
        }

    }

    public CustomersObserver(CreateInvoicePickCustomerActivity activity, CustomerListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

}
