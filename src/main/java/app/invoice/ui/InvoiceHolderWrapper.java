/*
 * Adapts an InvoiceViewHolder to the selection library's ItemDetails. It reports the holder's
 * stable item id, the invoice's sequence number, as the key and its adapter position as the
 * position.
 */
package app.invoice.ui;

import androidx.recyclerview.selection.ItemDetailsLookup;

public final class InvoiceHolderWrapper extends ItemDetailsLookup.ItemDetails<Long> {
    public final InvoiceListAdapter.InvoiceViewHolder holder;

    public InvoiceHolderWrapper(InvoiceListAdapter.InvoiceViewHolder holder) {
        super();
        this.holder = holder;
    }

    // Key of the wrapped holder.
    @Override
    public Long getSelectionKey() {
        return holder.getItemId();
    }

    // Position of the wrapped holder.
    @Override
    public int getPosition() {
        return holder.getAdapterPosition();
    }
}
