/*
 * Gives the selection library the key and position of one address row; the key is the holder's
 * stable item id, which AddressAdapter sets to addressInfoSeqNum.
 */
package app.address.ui;

import androidx.recyclerview.selection.ItemDetailsLookup;

public final class AddressKeyProvider
extends ItemDetailsLookup.ItemDetails<Long> {
   public final AddressAdapter.AddressViewHolder holder;

   @Override
   public Long getSelectionKey()
  {
    return holder.getItemId();
   }

   public AddressKeyProvider(AddressAdapter.AddressViewHolder holder)
  {
    super();
    this.holder = holder;
   }

   @Override
   public int getPosition()
  {
    return holder.getAdapterPosition();
   }
}
