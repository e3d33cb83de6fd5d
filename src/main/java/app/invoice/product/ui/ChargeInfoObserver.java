/*
 * Shows a product's five charges on the charge edit screen whenever the observed product data
 * changes. Each non-null ProductInfo is first stored on the activity. Its five charge names and
 * five charge amounts are then written into fixed text views, with the amounts turned into text by
 * String.valueOf.
 */
package app.invoice.product.ui;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.invoice.dao.ProductInfo;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.product.EditProductChargeActivity;

public final class ChargeInfoObserver implements Observer {

  public final EditProductChargeActivity activity;

  public ChargeInfoObserver(EditProductChargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object obj) {
    // The observer is raw, so the value is cast here; a value of any other type would throw
    // ClassCastException.
    ProductInfo it = (ProductInfo) obj;
    // A null update is ignored, which leaves both the stored product and the shown texts as they
    // were.
    if (it != null) {
      // The activity keeps this latest object as its current product, so it matches what the
      // screen shows.
      activity.productInfo = it;
      ((AppCompatTextView) activity.findViewById(R.id.textCharge1Name))
          .setText(it.getCharge1Name());
      ((AppCompatTextView) activity.findViewById(R.id.textCharge2Name))
          .setText(it.getCharge2Name());
      ((AppCompatTextView) activity.findViewById(R.id.textCharge3Name))
          .setText(it.getCharge3Name());
      ((AppCompatTextView) activity.findViewById(R.id.textCharge4Name))
          .setText(it.getCharge4Name());
      ((AppCompatTextView) activity.findViewById(R.id.textCharge5Name))
          .setText(it.getCharge5Name());
      ((AppCompatTextView) activity.findViewById(R.id.textCharge1Amount))
          .setText(String.valueOf(it.getCharge1Amount()));
      ((AppCompatTextView) activity.findViewById(R.id.textCharge2Amount))
          .setText(String.valueOf(it.getCharge2Amount()));
      ((AppCompatTextView) activity.findViewById(R.id.textCharge3Amount))
          .setText(String.valueOf(it.getCharge3Amount()));
      ((AppCompatTextView) activity.findViewById(R.id.textCharge4Amount))
          .setText(String.valueOf(it.getCharge4Amount()));
      ((AppCompatTextView) activity.findViewById(R.id.textCharge5Amount))
          .setText(String.valueOf(it.getCharge5Amount()));
    }
  }
}
