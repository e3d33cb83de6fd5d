package app.customer.listeners;

import androidx.recyclerview.selection.ItemDetailsLookup;

/**
 * getPosition() returns the holder's adapter position and getSelectionKey() its item id, which
 * NextPageTouchHandler casts to Long.
 */
public final class CustomerItemKeyProvider extends ItemDetailsLookup.ItemDetails {
    public final CustomerListAdapter.CustomerViewHolder holder;

    @Override
    public int getPosition() {
        return this.holder.getAdapterPosition();
    }

    @Override
    public Object getSelectionKey() {
        return this.holder.getItemId();
    }

    public CustomerItemKeyProvider(CustomerListAdapter.CustomerViewHolder holder) {
        super();
        this.holder = holder;
    }
}
