/*
 * Shows a product's five taxes on the tax edit screen whenever the observed product data changes.
 * Each non-null ProductInfo is kept on the activity. Its five tax names and five tax amounts then
 * go into fixed text views, with the amounts written as String.valueOf text.
 */
package app.invoice.product.ui;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.invoice.dao.ProductInfo;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.product.EditProductTaxActivity;

public final class TaxInfoObserver implements Observer {

  public final EditProductTaxActivity activity;

  public TaxInfoObserver(EditProductTaxActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object obj) {
    // The value is cast from the raw Observer argument, so a value of another type throws
    // ClassCastException.
    ProductInfo it = (ProductInfo) obj;
    // A null update leaves the stored product and the shown texts unchanged.
    if (it != null) {
      // The activity's current product becomes this latest object.
      activity.productInfo = it;
      ((AppCompatTextView) activity.findViewById(R.id.textTax1Name))
          .setText(it.getTax1Name());
      ((AppCompatTextView) activity.findViewById(R.id.textTax2Name))
          .setText(it.getTax2Name());
      ((AppCompatTextView) activity.findViewById(R.id.textTax3Name))
          .setText(it.getTax3Name());
      ((AppCompatTextView) activity.findViewById(R.id.textTax4Name))
          .setText(it.getTax4Name());
      ((AppCompatTextView) activity.findViewById(R.id.textTax5Name))
          .setText(it.getTax5Name());
      ((AppCompatTextView) activity.findViewById(R.id.textTax1Amount))
          .setText(String.valueOf(it.getTax1Amount()));
      ((AppCompatTextView) activity.findViewById(R.id.textTax2Amount))
          .setText(String.valueOf(it.getTax2Amount()));
      ((AppCompatTextView) activity.findViewById(R.id.textTax3Amount))
          .setText(String.valueOf(it.getTax3Amount()));
      ((AppCompatTextView) activity.findViewById(R.id.textTax4Amount))
          .setText(String.valueOf(it.getTax4Amount()));
      ((AppCompatTextView) activity.findViewById(R.id.textTax5Amount))
          .setText(String.valueOf(it.getTax5Amount()));
    }
  }
}
