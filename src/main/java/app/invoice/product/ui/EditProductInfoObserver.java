package app.invoice.product.ui;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.invoice.dao.ProductInfo;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.product.EditProductActivity;

/**
 * Fills the edit screen from the observed product and keeps that product as the activity's current
 * one.
 */
public final class EditProductInfoObserver implements Observer {

  public final EditProductActivity activity;

  public EditProductInfoObserver(EditProductActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object obj) {
    EditProductActivity this$0 = activity;
    ProductInfo it = (ProductInfo) obj;
    // A null value leaves both the fields and the stored product as they were.
    if (it != null) {
      // Stored first, so later spinner edits and saves work on this same object.
      this$0.productInfo = it;
      ((AppCompatTextView) this$0.findViewById(R.id.textProductName))
          .setText(it.getProductName());
      ((AppCompatTextView) this$0.findViewById(R.id.textProductDesc))
          .setText(it.getProductDescription());
      ((AppCompatTextView) this$0.findViewById(R.id.textProductComponents))
          .setText(it.getProductComponents());
      ((AppCompatTextView) this$0.findViewById(R.id.textProductRestriction))
          .setText(it.getProductRestriction());
      ((AppCompatTextView) this$0.findViewById(R.id.textUnitPrice))
          .setText(String.valueOf(it.getUnitPrice()));
      ((AppCompatTextView) this$0.findViewById(R.id.textN0OfUnitPerSale))
          .setText(String.valueOf(it.getNoOfUnitPerSale()));
      ((AppCompatTextView) this$0.findViewById(R.id.textDiscountAmount))
          .setText(String.valueOf(it.getDiscountAmount()));
      ((AppCompatTextView) this$0.findViewById(R.id.productType))
          .setText(it.getProductType());
      ((AppCompatTextView) this$0.findViewById(R.id.unitOfSale))
          .setText(it.getUnitOfSale());
      ((AppCompatTextView) this$0.findViewById(R.id.unitSubType))
          .setText(it.getUnitSubType());
      // String.valueOf turns a null unit of sale into the text "null" instead of passing null. The
      // sub-unit adapter of the unit of sale is loaded after all text fields are filled.
      this$0.setSubTypeAdapter(this$0.getAdLoader().createSubUnitAdapter(String.valueOf(it.getUnitOfSale())));
    }
  }
}
