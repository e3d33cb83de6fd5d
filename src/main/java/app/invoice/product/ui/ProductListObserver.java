/*
 * Pushes each new product list into the list adapter and toggles the empty-list message to match.
 */
package app.invoice.product.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import java.util.List;

import app.invoice.dao.ProductInfo;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.product.ManageProductsActivity;

public final class ProductListObserver implements Observer {

  public final ProductListAdapter adapter;

  public final ManageProductsActivity activity;

  public ProductListObserver(ProductListAdapter adapter, ManageProductsActivity activity) {
    this.adapter = adapter;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object obj) {
    ProductListAdapter adapter = this.adapter;
    // The raw observer value is cast to a list; a null list leaves the previous items and the
    // message untouched.
    List<ProductInfo> products = (List<ProductInfo>) obj;
    if (products != null) {

      adapter.items = products;
      // The whole list is redrawn, since no per-item change information is computed.
      adapter.notifyDataSetChanged();
      // The empty-list text view may be absent from the layout, and then only the adapter is
      // updated. For example, zero products show the message, while one or more hide it with GONE.
      if ((AppCompatTextView) activity.findViewById(R.id.list_empty_text) != null) {
        boolean empty = products.isEmpty();
        ((AppCompatTextView) activity.findViewById(R.id.list_empty_text))
            .setVisibility(empty ? View.VISIBLE : View.GONE);
      }
    }
  }
}
