/*
 * Writes each sub-type chosen on the product edit screen into the activity's product object; this
 * listener does not save it.
 */
package app.invoice.product.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import org.gardeto.smb.invoice.product.EditProductActivity;

public final class UnitSubTypeSelectedListener implements AdapterView.OnItemSelectedListener {

  public final EditProductActivity activity;

  public final Spinner subTypeSpinner;

  public UnitSubTypeSelectedListener(EditProductActivity activity, Spinner subTypeSpinner) {
    this.activity = activity;
    this.subTypeSpinner = subTypeSpinner;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    // The text comes from the held spinner's selected item, not from the callback's position.
    this.activity.getProductInfo()
        .setUnitSubType(subTypeSpinner.getSelectedItem().toString());
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
    //do nothing
  }
}
