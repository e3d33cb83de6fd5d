package app.customer.listeners;

import androidx.recyclerview.selection.ItemDetailsLookup;

/**
 * getPosition() returns the holder's adapter position and getSelectionKey() its item id, read as
 * the item's key.
 */
public final class BusinessItemKeyProvider extends ItemDetailsLookup.ItemDetails {
    public final CustomerListAdapter.BusinessViewHolder holder;

    @Override
    public int getPosition() {
        return this.holder.getAdapterPosition();
    }

    @Override
    public Object getSelectionKey() {
        return this.holder.getItemId();
    }

    public BusinessItemKeyProvider(CustomerListAdapter.BusinessViewHolder holder) {
        super();
        this.holder = holder;
    }
}
