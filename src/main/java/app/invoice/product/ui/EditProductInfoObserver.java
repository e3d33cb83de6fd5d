/*
 * Fills the product edit screen from observed product data. For each non-null ProductInfo it keeps
 * the object on the activity and writes the name, description, components, restriction, price,
 * units per sale, discount, type, unit of sale and sub-type into their text views. It then
 * rebuilds the activity's sub-unit adapter from the product's unit of sale. Numeric fields are
 * turned into text with String.valueOf.
 */
package app.invoice.product.ui;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.invoice.dao.ProductInfo;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.product.EditProductActivity;

public final class EditProductInfoObserver implements Observer {

  public final EditProductActivity activity;

  public EditProductInfoObserver(EditProductActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object obj) {
    // The value is cast from the raw Observer argument, so a value of another type throws
    // ClassCastException.
    ProductInfo it = (ProductInfo) obj;
    // A null update changes nothing, either on screen or on the activity.
    if (it != null) {
      // The activity keeps this latest object as its current product.
      activity.productInfo = it;
      ((AppCompatTextView) activity.findViewById(R.id.textProductName))
          .setText(it.getProductName());
      ((AppCompatTextView) activity.findViewById(R.id.textProductDesc))
          .setText(it.getProductDescription());
      ((AppCompatTextView) activity.findViewById(R.id.textProductComponents))
          .setText(it.getProductComponents());
      ((AppCompatTextView) activity.findViewById(R.id.textProductRestriction))
          .setText(it.getProductRestriction());
      ((AppCompatTextView) activity.findViewById(R.id.textUnitPrice))
          .setText(String.valueOf(it.getUnitPrice()));
      ((AppCompatTextView) activity.findViewById(R.id.textN0OfUnitPerSale))
          .setText(String.valueOf(it.getNoOfUnitPerSale()));
      ((AppCompatTextView) activity.findViewById(R.id.textDiscountAmount))
          .setText(String.valueOf(it.getDiscountAmount()));
      ((AppCompatTextView) activity.findViewById(R.id.productType))
          .setText(it.getProductType());
      ((AppCompatTextView) activity.findViewById(R.id.unitOfSale))
          .setText(it.getUnitOfSale());
      ((AppCompatTextView) activity.findViewById(R.id.unitSubType))
          .setText(it.getUnitSubType());
      // String.valueOf turns a null unit of sale into the text "null" instead of passing null. The
      // sub-unit adapter of the unit of sale is loaded after all text fields are filled.
      activity.setSubTypeAdapter(activity.getAdLoader().createSubUnitAdapter(String.valueOf(it.getUnitOfSale())));
    }
  }
}
