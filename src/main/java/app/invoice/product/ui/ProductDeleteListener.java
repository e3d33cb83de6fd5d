/*
 * Deletes a batch of selected products when the delete dialog is confirmed, then clears the list
 * selection and closes the action mode.
 */
package app.invoice.product.ui;

import android.content.DialogInterface;

import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.Objects;

import app.invoice.dao.ProductInfoViewModel;

import org.gardeto.smb.invoice.product.ManageProductsActivity;

public final class ProductDeleteListener implements DialogInterface.OnClickListener {

  public final List productIds;

  public final ActionMode actionMode;

  public final ManageProductsActivity activity;

  public ProductDeleteListener(
      ManageProductsActivity activity, List productIds, ActionMode actionMode
  ) {
    this.activity = activity;
    this.productIds = productIds;
    this.actionMode = actionMode;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    List it = this.productIds;
    ActionMode mode = actionMode;
    try {
      // The view model comes from the activity's ViewModelProvider, so it is the instance scoped
      // to that activity and not a fresh one per click.
      ProductInfoViewModel productViewModel =
          new ViewModelProvider(activity).get(ProductInfoViewModel.class);
      Objects.requireNonNull(productViewModel);

      // The order matters for the catch: if deletion throws, the selection and the action mode are
      // left as they were.
      productViewModel.deleteProductInfoByIds(it);
      activity.getTracker().clearSelection();
      mode.finish();
    } catch (Exception e) {
      // errors are ignored
    }
  }
}
