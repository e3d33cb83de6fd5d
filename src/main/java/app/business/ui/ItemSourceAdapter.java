/*
 * Item details for one row of BusinessListAdapter, as needed by the selection library. The key is
 * the holder's stable item id, which is the business id, and the position is its adapter position.
 */
package app.business.ui;

import androidx.recyclerview.selection.ItemDetailsLookup;

public final class ItemSourceAdapter extends ItemDetailsLookup.ItemDetails<Long> {
    public final BusinessListAdapter.BusinessViewHolder source;

    public ItemSourceAdapter(BusinessListAdapter.BusinessViewHolder businessViewHolder) {
        this.source = businessViewHolder;
    }

    @Override
    public Long getSelectionKey() {
        return this.source.getItemId();
    }

    @Override
    public int getPosition() {
        // Returns RecyclerView.NO_POSITION (-1) while the holder has no current adapter position,
        // for example during a pending data change.
        return this.source.getAdapterPosition();
    }
}
