/*
 * Maps a touch on a RecyclerView to the selection details of the row under it, so the selection
 * library can tell which keyed item was pressed. It finds the child view at the event's
 * coordinates, takes that child's view holder and wraps it in the item-details type matching the
 * holder's adapter. Customer, business, product, address and invoice lists are handled by the same
 * lookup.
 */
package app.business.listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import app.customer.listeners.BusinessItemKeyProvider;
import app.customer.listeners.CustomerItemKeyProvider;
import app.customer.listeners.CustomerListAdapter;
import app.business.ui.BusinessListAdapter;
import app.business.ui.ItemSourceAdapter;
import app.invoice.ui.InvoiceHolderWrapper;
import app.invoice.ui.InvoiceListAdapter;
import app.invoice.product.ui.ProductListAdapter;
import app.invoice.product.ui.ProductListItemSource;
import app.address.ui.AddressAdapter;
import app.address.ui.AddressKeyProvider;

public final class RecyclerItemDetailsLookup extends ItemDetailsLookup<Long> {


    public final RecyclerView recyclerView;

    public RecyclerItemDetailsLookup(RecyclerView mRecyclerView) {
        recyclerView = mRecyclerView;
    }

    @Nullable
    @Override
    public ItemDetails<Long> getItemDetails(@NonNull MotionEvent e) {

        // Coordinates are in the RecyclerView's own space; a point over padding or between rows
        // finds no child.
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if(view != null) {

            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);

            // Each branch casts only after its instanceof check; the two BusinessViewHolder
            // classes are distinct nested types of different adapters, so each gets its own
            // wrapper.
            if (viewHolder instanceof CustomerListAdapter.BusinessViewHolder) {

                return new BusinessItemKeyProvider((CustomerListAdapter.BusinessViewHolder) viewHolder);

            } else if (viewHolder instanceof CustomerListAdapter.CustomerViewHolder) {

                return new CustomerItemKeyProvider((CustomerListAdapter.CustomerViewHolder) viewHolder);

            } else if (viewHolder instanceof BusinessListAdapter.BusinessViewHolder) {

                return new ItemSourceAdapter((BusinessListAdapter.BusinessViewHolder) viewHolder);

            } else if (viewHolder instanceof ProductListAdapter.ProductViewHolder) {

                return new ProductListItemSource((ProductListAdapter.ProductViewHolder) viewHolder);

            } else if (viewHolder instanceof AddressAdapter.AddressViewHolder) {

                return new AddressKeyProvider((AddressAdapter.AddressViewHolder) viewHolder);

            } else if (viewHolder instanceof InvoiceListAdapter.InvoiceViewHolder) {

                return new InvoiceHolderWrapper((InvoiceListAdapter.InvoiceViewHolder) viewHolder);

            }
        }
        // Null tells the selection library that no selectable item is under the touch, either
        // because no row was hit or because its holder matched none of the branches above.
        return null;
    }


}
