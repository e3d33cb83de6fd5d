/*
 * Pushes each non-null list that the observed LiveData emits into the business list adapter and
 * asks the adapter to redraw. A null emission leaves the adapter's current list and display
 * unchanged.
 */
package app.customer.listeners;

import java.util.List;

import androidx.lifecycle.Observer;

import app.business.ui.BusinessListAdapter;

import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

public final class BusinessListObserver implements Observer {

    public final BusinessListAdapter adapter;

    public BusinessListObserver(BusinessListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(final Object o) {
        final BusinessListAdapter adapter = this.adapter;
        final List list = (List)o;
        if (list != null) {
            adapter.businesses = list;
            adapter.notifyDataSetChanged();
        }
    }
}
