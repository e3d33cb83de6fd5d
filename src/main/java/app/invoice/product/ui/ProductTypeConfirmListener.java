/*
 * When the dialog's confirm button is pressed, copies the type picked in the product type dialog
 * onto the activity's product and saves it through the view model.
 */
package app.invoice.product.ui;

import android.content.DialogInterface;

import app.invoice.dao.ProductInfoViewModel;

import kotlin.jvm.internal.Ref;

import org.gardeto.smb.invoice.product.EditProductActivity;

public final class ProductTypeConfirmListener implements DialogInterface.OnClickListener {

  public final Ref.ObjectRef<String> selectedType;

  public final EditProductActivity activity;

  public ProductTypeConfirmListener(EditProductActivity activity, Ref.ObjectRef<String> selectedType) {
    this.activity = activity;
    this.selectedType = selectedType;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    Ref.ObjectRef<String> choosenItem = this.selectedType;
    // The holder is shared with the selection listener. It carries the last tapped type, or the
    // value it was seeded with if nothing was tapped.
    activity.getProductInfo().setProductType(choosenItem.element);
    ProductInfoViewModel productInfoViewModel = activity.productViewModel;
    productInfoViewModel.updateProductInfo(activity.getProductInfo());
  }
}
