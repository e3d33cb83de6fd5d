/*
 * Opens a single-choice dialog for a product's type. It loads the type list from resources,
 * preselects the product's current type, and wires up a selection listener and a confirm listener.
 * Both listeners share one holder for the chosen text, so the product changes only when OK is
 * pressed.
 */
package app.invoice.product.ui;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.product.EditProductActivity;

public final class ProductTypeDialogListener implements View.OnClickListener{

  public final EditProductActivity activity;

  public ProductTypeDialogListener(EditProductActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(R.string.choose_product_type);
    String[] streamArray = activity.getResources().getStringArray(R.array.product_types);
    ArrayList arrayList =
        new ArrayList<>(CollectionsKt.listOf(Arrays.copyOf(streamArray, streamArray.length)));
    // indexOf gives -1 when the current type is not in the list, and a checked index of -1 leaves
    // no row selected.
    int checkedItemIndex = CollectionsKt.indexOf(arrayList, activity.getProductInfo().getProductType());
    Ref.ObjectRef<String> selectedType = new Ref.ObjectRef<>();
    // String.valueOf turns a null type into the text "null", which is what OK saves if no row is
    // tapped.
    selectedType.element = String.valueOf(activity.getProductInfo().getProductType());
    builder.setSingleChoiceItems(R.array.product_types, checkedItemIndex,
        new ProductTypeSelectListener(selectedType, arrayList));
    ProductTypeConfirmListener confirmListener =
        new ProductTypeConfirmListener(activity, selectedType);
    builder.setPositiveButton("OK", confirmListener);
    builder.setNegativeButton("Cancel", null);
    Dialog dialog = builder.create();
    dialog.show();
  }
}
