/*
 * Saves the edit screen's current product through the view model when its dialog button is
 * pressed; the dialog and the button index are not used.
 */
package app.invoice.product.ui;

import android.content.DialogInterface;

import app.invoice.dao.ProductInfoViewModel;

import org.gardeto.smb.invoice.product.EditProductActivity;

public final class SaveProductDialogListener implements DialogInterface.OnClickListener {

  public final EditProductActivity activity;

  public SaveProductDialogListener(EditProductActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(
      DialogInterface dialogInterface,
      int which
  ) {
    ProductInfoViewModel productInfoViewModel = activity.productViewModel;
    // Changes made earlier on the activity's product, such as the unit of sale chosen in the
    // spinner, are written out here.
    productInfoViewModel.updateProductInfo(activity.getProductInfo());
  }
}
