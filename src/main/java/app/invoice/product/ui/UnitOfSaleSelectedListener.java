/*
 * On the product creation screen, rebuilds the sub-type spinner's list each time a unit of sale is
 * chosen.
 */
package app.invoice.product.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.product.CreateProductActivity;

public final class UnitOfSaleSelectedListener implements AdapterView.OnItemSelectedListener {

  public final CreateProductActivity activity;

  public UnitOfSaleSelectedListener(CreateProductActivity activity) {
    this.activity = activity;
  }

  /**
   * The unit is read from the unit-of-sale spinner found by id, not from the callback's arguments.
   * A new sub-unit adapter for that unit then replaces the old one.
   */
  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    ((Spinner) this.activity.findViewById(R.id.textUnitSubType))
        .setAdapter(this.activity.adLoader.createSubUnitAdapter(
            ((Spinner) this.activity.findViewById(R.id.textUnitOfSale))
                .getSelectedItem().toString()
        ));
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
    // do nothing
  }
}
