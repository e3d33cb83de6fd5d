/*
 * Keeps the unit of sale and the sub-type spinner in step on the product edit screen. Each
 * selection stores the chosen unit on the activity's product and builds a sub-unit adapter for it.
 * It then installs that adapter on the sub-type spinner and restores the stored sub-type.
 */
package app.invoice.product.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import org.gardeto.smb.invoice.product.EditProductActivity;

public final class EditUnitOfSaleSelectedListener implements AdapterView.OnItemSelectedListener {

  public final EditProductActivity activity;

  public final Spinner unitOfSaleSpinner;

  public final Spinner subTypeSpinner;

  public EditUnitOfSaleSelectedListener(
      EditProductActivity activity, Spinner unitOfSaleSpinner, Spinner subTypeSpinner
  ) {
    this.activity = activity;
    this.unitOfSaleSpinner = unitOfSaleSpinner;
    this.subTypeSpinner = subTypeSpinner;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    // The unit is read from the held spinner rather than from the callback's arguments.
    this.activity.getProductInfo()
        .setUnitOfSale(unitOfSaleSpinner.getSelectedItem().toString());
    // The adapter is saved on the activity first, so the next two calls fetch this new adapter.
    this.activity.setSubTypeAdapter(
        this.activity.getAdLoader().createSubUnitAdapter(unitOfSaleSpinner.getSelectedItem().toString()));
    subTypeSpinner.setAdapter(this.activity.getSubTypeAdapter());
    // Tries to reselect the product's stored sub-type within the new list, else its first entry.
    subTypeSpinner.setSelection(Math.max(0, this.activity.getSubTypeAdapter()
        .getPosition(this.activity.getProductInfo().getUnitSubType())));
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
    //do nothing
  }
}
