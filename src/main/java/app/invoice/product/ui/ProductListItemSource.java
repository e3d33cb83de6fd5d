/*
 * Describes one product row to the RecyclerView selection library: its current adapter position
 * and, as its selection key, the item id that the view holder reports.
 */
package app.invoice.product.ui;

import androidx.recyclerview.selection.ItemDetailsLookup;

public final class ProductListItemSource extends ItemDetailsLookup.ItemDetails {

  public final ProductListAdapter.ProductViewHolder source;

  public ProductListItemSource(ProductListAdapter.ProductViewHolder source) {
    super();
    this.source = source;
  }

  @Override
  public int getPosition() {
    return this.source.getAdapterPosition();
  }

  @Override
  public Object getSelectionKey() {
    return this.source.getItemId();
  }
}
