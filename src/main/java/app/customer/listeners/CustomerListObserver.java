/*
 * Rebuilds the customer list adapter's rows each time the observed customer list changes. It turns
 * the list into one flat list that puts a business header before each run of customers with the
 * same business id, then swaps it into adapter.items and tells the adapter that all its data
 * changed. It also shows or hides the activity's empty-state text. A null list leaves both the
 * adapter and the empty text as they were.
 */
package app.customer.listeners;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.invoice.dao.CustomerInfoListItem;
import app.invoice.dao.OwnedBusinessInfoListItem;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.ManageCustomersActivity;

public final class CustomerListObserver implements Observer {
    public final CustomerListAdapter adapter;
    public final ManageCustomersActivity activity;

    public CustomerListObserver(final CustomerListAdapter adapter, final ManageCustomersActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object list) {
        int zeroValue;
        final CustomerListAdapter adapter = this.adapter;
        final ManageCustomersActivity activity = this.activity;
        zeroValue = ManageCustomersActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The cast does not check element types; each element is treated as a CustomerInfoListItem
        // when its fields are read below.
        List<CustomerInfoListItem> customers = (List<CustomerInfoListItem>) list;
        if (customers != null) {
            final ArrayList listItems = new ArrayList();
            // Starting at -1 makes the first customer get a header, as long as no real business id
            // is -1.
            int lastBusinessId = -1;
            // A business header goes before the first customer of each business
            for(final CustomerInfoListItem customer : customers) {
                int businessId = customer.businessId;
                // A header is added only when the id differs from the one before, so the input has
                // to arrive grouped by business: ids 3,3,5 give header 3, two customers, header 5,
                // one customer (5 rows), while 3,5,3 would give business 3 two separate headers.
                if (lastBusinessId != businessId) {
                    listItems.add(new OwnedBusinessInfoListItem(customer.businessType, businessId, customer.businessName, customer.companyLogo));
                    listItems.add(customer);
                    lastBusinessId = customer.businessId;
                } else {
                    listItems.add(customer);
                }
            }
            Intrinsics.checkNotNullParameter(listItems, "customersAndBusinesses");
            // The whole item list is replaced, so notifyDataSetChanged below is needed for the
            // view to redraw.
            adapter.items = listItems;
            Log.d(adapter.logTag, listItems.toString());
            adapter.notifyDataSetChanged();
            // findViewById returns null when the current layout has no such view, and the empty
            // text is then left alone.
            if ((AppCompatTextView) activity.findViewById(R.id.list_empty_text) != null) {
                // Emptiness is judged on customers, not on listItems, which also holds headers.
                boolean isEmpty = customers.isEmpty();
                ((AppCompatTextView) activity.findViewById(R.id.list_empty_text)).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
            // This size counts header rows as well as customers.
            Log.d(activity.logTag, listItems.size() + " size");
        }
    }
}
