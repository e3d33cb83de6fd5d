/*
 * Builds the flat list behind the customer picker each time the observed list of owned businesses
 * changes, placing a business entry ahead of the customers that belong to it. The caller hands in
 * three lists: the customers, the business ids already placed, and the merged result. They are
 * filled in place, and the merged list becomes the adapter's items. An empty result hides the pick
 * prompt and shows the no-customers message.
 */
package app.invoice.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.customer.listeners.CustomerListAdapter;
import app.invoice.dao.CustomerInfoListItem;
import app.invoice.dao.OwnedBusinessInfoListItem;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickCustomerActivity;

public final class CustomerListMergeObserver implements Observer<List<OwnedBusinessInfoListItem>> {
    public final List customers;
    public final List currentBusinessIds;
    public final List customersAndBusinesses;
    public final CustomerListAdapter adapter;
    public final CreateInvoicePickCustomerActivity activity;

    public CustomerListMergeObserver(List customers, List currentBusinessId, List customersAndBusinesses, CustomerListAdapter adapter, CreateInvoicePickCustomerActivity activity) {
        this.customers = customers;
        this.currentBusinessIds = currentBusinessId;
        this.customersAndBusinesses = customersAndBusinesses;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<OwnedBusinessInfoListItem> businesses) {
        if (businesses != null) {
            // Grouping depends on the order of the customers. For customers of businesses 1, 1, 2
            // the result is [biz 1, c, c, biz 2, c]. For 1, 2, 1 the third customer lands after
            // the biz 2 entry, because biz 1 is already in currentBusinessIds.
            for (CustomerInfoListItem customerInfoListItem : (List<CustomerInfoListItem>) customers) {
                boolean contain = currentBusinessIds.contains(customerInfoListItem.businessId);
                if (!contain) {
                    // First business owning this customer; there must be one.
                    Iterator<OwnedBusinessInfoListItem> iterator = businesses.iterator();
                    OwnedBusinessInfoListItem matchedBiz;
                    do {
                        if (!iterator.hasNext()) {
                            // If a customer's businessId matches no business in the observed list,
                            // the callback ends here with this exception.
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        matchedBiz = iterator.next();
                    } while (matchedBiz.businessId != customerInfoListItem.businessId);

                    customersAndBusinesses.add(matchedBiz);
                    currentBusinessIds.add(customerInfoListItem.businessId);
                }
                customersAndBusinesses.add(customerInfoListItem);
            }

            // The adapter gets this same list object, so any later change to
            // customersAndBusinesses also shows in the adapter.
            adapter.items = customersAndBusinesses;

            Log.d(adapter.logTag, customersAndBusinesses.toString());
            adapter.notifyDataSetChanged();
            Log.d(activity.tag, customersAndBusinesses.size() + " size");
            if (customersAndBusinesses.isEmpty()) {
                ((TextView) activity.findViewById(R.id.pick_customer)).setVisibility(View.GONE);
                ((TextView) activity.findViewById(R.id.no_customers)).setVisibility(View.VISIBLE);
            }
        }
    }
}
