/*
 * Deletes the product currently open in the edit screen when a dialog button is pressed, then
 * closes the screen.
 */
package app.invoice.product.ui;

import android.content.DialogInterface;

import app.invoice.dao.ProductInfoViewModel;

import org.gardeto.smb.invoice.product.EditProductActivity;

public final class EditProductSaveListener implements DialogInterface.OnClickListener {

  public final EditProductActivity activity;

  public EditProductSaveListener(EditProductActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(
      DialogInterface dialog,
      int which
  ) {
    try {
      System.out.println("productId" + activity.productId);
      ProductInfoViewModel productInfoViewModel = activity.productViewModel;
      // The product is removed by the id held on the activity; if this call or the print fails,
      // finish is skipped and the screen stays open.
      productInfoViewModel.deleteProductInfoById(activity.productId);
      activity.finish();
    } catch (Exception e) {
      // errors are ignored
    }
  }
}
