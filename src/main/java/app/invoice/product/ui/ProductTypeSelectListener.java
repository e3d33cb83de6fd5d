/*
 * Records which product type row was tapped in the type dialog into the shared holder, without
 * touching the product itself.
 */
package app.invoice.product.ui;

import android.content.DialogInterface;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import org.gardeto.smb.invoice.product.EditProductActivity;

public final class ProductTypeSelectListener implements DialogInterface.OnClickListener {

  public final Ref.ObjectRef<String> selectedType;

  public final ArrayList productTypes;

  public ProductTypeSelectListener(Ref.ObjectRef<String> selectedType, ArrayList productTypes) {
    this.selectedType = selectedType;
    this.productTypes = productTypes;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Ref.ObjectRef<String> choosenItem = this.selectedType;
    ArrayList streamOfStrings = productTypes;
    // which is the tapped row index. The list must hold the same entries in the same order as the
    // dialog rows, or a wrong type or an IndexOutOfBoundsException results.
    Object obj = streamOfStrings.get(which);
    choosenItem.element = (String) obj;
  }
}
