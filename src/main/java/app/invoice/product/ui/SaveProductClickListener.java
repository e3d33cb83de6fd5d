/*
 * Handles the product form's save button. It parses the unit price and the discount and refuses to
 * save unless the discount is below the price. It then copies every form field into the activity's
 * shared productInfo, including the five tax and five charge name and amount pairs and the system
 * currency. The next step depends on the caller. If the form was opened from the invoice
 * pick-products screen, a Yes/No dialog leads to ConfirmSaveListener or DiscardProductListener.
 * Otherwise the product is saved and the activity finishes at once.
 */
package app.invoice.product.ui;

import android.content.ComponentName;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.product.CreateProductActivity;

import app.business.listeners.UiHelper;
import app.invoice.dao.ProductInfo;

public final class SaveProductClickListener implements View.OnClickListener {
    public final CreateProductActivity activity;

    public SaveProductClickListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateProductActivity activity = this.activity;
        // Amounts go through the activity's parseAmount. Every price, tax and charge field below
        // uses the same method, so they all share its handling of blank or badly formed text.
        double parseAmount = activity.parseAmount(String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textUnitPrice)).getText()));
        CreateProductActivity activity2 = this.activity;
        double parseAmount2 = activity2.parseAmount(String.valueOf(((AppCompatEditText) activity2.findViewById(R.id.textDiscountAmount)).getText()));
        // The discount must be strictly below the unit price. With a price of 100, a discount of
        // 100 is rejected and 99.99 is accepted.
        if (parseAmount <= parseAmount2) {
            ((AppCompatEditText) activity.findViewById(R.id.textDiscountAmount)).setError(activity.getString(R.string.discount_error));
            Toast.makeText(activity.getBaseContext(), activity.getString(R.string.discount_error), Toast.LENGTH_LONG).show();
            // Returning here leaves productInfo untouched, since no field has been copied yet.
            return;
        }
        ProductInfo productInfo = activity.productInfo;
        // The discount text is parsed again rather than reusing parseAmount2. Both read the same
        // field, so the values agree.
        productInfo.setDiscountAmount(activity.parseAmount(String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textDiscountAmount)).getText())));
        ProductInfo productInfo2 = activity.productInfo;
        AppCompatEditText productName = (AppCompatEditText) activity.findViewById(R.id.textProductName);
        productInfo2.setProductName(String.valueOf(productName.getText()));
        ProductInfo productInfo3 = activity.productInfo;
        AppCompatEditText productDesc = (AppCompatEditText) activity.findViewById(R.id.textProductDesc);
        productInfo3.setProductDescription(String.valueOf(productDesc.getText()));
        ProductInfo productInfo4 = activity.productInfo;
        Spinner productType = (Spinner) activity.findViewById(R.id.textProductType);
        // Each spinner must have a selected item, since toString is called on it directly.
        productInfo4.setProductType(productType.getSelectedItem().toString());
        ProductInfo productInfo5 = activity.productInfo;
        AppCompatEditText productComponents = (AppCompatEditText) activity.findViewById(R.id.textProductComponents);
        productInfo5.setProductComponents(String.valueOf(productComponents.getText()));
        ProductInfo productInfo6 = activity.productInfo;
        AppCompatEditText productRestrictions = (AppCompatEditText) activity.findViewById(R.id.textProductRestriction);
        productInfo6.setProductRestriction(String.valueOf(productRestrictions.getText()));
        ProductInfo productInfo7 = activity.productInfo;
        Spinner unitOfSale = (Spinner) activity.findViewById(R.id.textUnitOfSale);
        productInfo7.setUnitOfSale(unitOfSale.getSelectedItem().toString());
        ProductInfo productInfo8 = activity.productInfo;
        Spinner unitSubType = (Spinner) activity.findViewById(R.id.textUnitSubType);
        productInfo8.setUnitSubType(unitSubType.getSelectedItem().toString());
        ProductInfo productInfo9 = activity.productInfo;
        // The unit price is parsed again from the same field checked above.
        double parseAmount3 = activity.parseAmount(String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textUnitPrice)).getText()));
        productInfo9.setUnitPrice(parseAmount3);
        ProductInfo productInfo10 = activity.productInfo;
        // Integer.parseInt throws NumberFormatException for digit strings above 2147483647, such
        // as 9999999999.
        String unitsPerSaleValue = String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textN0OfUnitPerSale)).getText());
        // An empty field counts as 0, as on the edit screen. The field takes digits only.
        productInfo10.setNoOfUnitPerSale(unitsPerSaleValue.length() > 0 ? Integer.parseInt(unitsPerSaleValue) : 0);
        // The currency comes from the device settings at save time, the same source
        // ProductListAdapter uses to format prices.
        activity.productInfo.setCurrency(new UiHelper(activity).getSystemCurrency());

        // Five tax slots follow. Each stores its name as typed, so empty text becomes an empty
        // string, and parses its amount with parseAmount. Every slot is written whether used or
        // not, so a slot cleared in the form overwrites any earlier value.
        ProductInfo productInfo11 = activity.productInfo;
        AppCompatEditText txt1Name = (AppCompatEditText) activity.findViewById(R.id.textTax1Name);
        productInfo11.setTax1Name(String.valueOf(txt1Name.getText()));
        ProductInfo productInfo12 = activity.productInfo;
        double tax1Amount = activity.parseAmount(String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textTax1Amount)).getText()));
        productInfo12.setTax1Amount(tax1Amount);
        ProductInfo productInfo13 = activity.productInfo;
        AppCompatEditText txt2Name = (AppCompatEditText) activity.findViewById(R.id.textTax2Name);
        productInfo13.setTax2Name(String.valueOf(txt2Name.getText()));
        ProductInfo productInfo14 = activity.productInfo;
        double tax2Amount = activity.parseAmount(String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textTax2Amount)).getText()));
        productInfo14.setTax2Amount(tax2Amount);
        ProductInfo productInfo15 = activity.productInfo;
        AppCompatEditText txt3Name = (AppCompatEditText) activity.findViewById(R.id.textTax3Name);
        productInfo15.setTax3Name(String.valueOf(txt3Name.getText()));
        ProductInfo productInfo16 = activity.productInfo;
        double tax3Amount = activity.parseAmount(String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textTax3Amount)).getText()));
        productInfo16.setTax3Amount(tax3Amount);
        ProductInfo productInfo17 = activity.productInfo;
        AppCompatEditText txt4Name = (AppCompatEditText) activity.findViewById(R.id.textTax4Name);
        productInfo17.setTax4Name(String.valueOf(txt4Name.getText()));
        ProductInfo productInfo18 = activity.productInfo;
        double tax4Amount = activity.parseAmount(String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textTax4Amount)).getText()));
        productInfo18.setTax4Amount(tax4Amount);
        ProductInfo productInfo19 = activity.productInfo;
        AppCompatEditText txt5Name = (AppCompatEditText) activity.findViewById(R.id.textTax5Name);
        productInfo19.setTax5Name(String.valueOf(txt5Name.getText()));
        ProductInfo productInfo20 = activity.productInfo;
        double tax5Amount = activity.parseAmount(String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textTax5Amount)).getText()));
        productInfo20.setTax5Amount(tax5Amount);

        // Five charge slots follow the same pattern as the taxes, and each one is likewise always
        // written.
        ProductInfo productInfo21 = activity.productInfo;
        AppCompatEditText chg1Name = (AppCompatEditText) activity.findViewById(R.id.textCharge1Name);
        productInfo21.setCharge1Name(String.valueOf(chg1Name.getText()));
        ProductInfo productInfo22 = activity.productInfo;
        double charge1Amount = activity.parseAmount(String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textCharge1Amount)).getText()));
        productInfo22.setCharge1Amount(charge1Amount);
        ProductInfo productInfo23 = activity.productInfo;
        AppCompatEditText chg2Name = (AppCompatEditText) activity.findViewById(R.id.textCharge2Name);
        productInfo23.setCharge2Name(String.valueOf(chg2Name.getText()));
        ProductInfo productInfo24 = activity.productInfo;
        double charge2Amount = activity.parseAmount(String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textCharge2Amount)).getText()));
        productInfo24.setCharge2Amount(charge2Amount);
        ProductInfo productInfo25 = activity.productInfo;
        AppCompatEditText chg3Name = (AppCompatEditText) activity.findViewById(R.id.textCharge3Name);
        productInfo25.setCharge3Name(String.valueOf(chg3Name.getText()));
        ProductInfo productInfo26 = activity.productInfo;
        double charge3Amount = activity.parseAmount(String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textCharge3Amount)).getText()));
        productInfo26.setCharge3Amount(charge3Amount);
        ProductInfo productInfo27 = activity.productInfo;
        AppCompatEditText chg4Name = (AppCompatEditText) activity.findViewById(R.id.textCharge4Name);
        productInfo27.setCharge4Name(String.valueOf(chg4Name.getText()));
        ProductInfo productInfo28 = activity.productInfo;
        double charge4Amount = activity.parseAmount(String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textCharge4Amount)).getText()));
        productInfo28.setCharge4Amount(charge4Amount);
        ProductInfo productInfo29 = activity.productInfo;
        AppCompatEditText chg5Name = (AppCompatEditText) activity.findViewById(R.id.textCharge5Name);
        productInfo29.setCharge5Name(String.valueOf(chg5Name.getText()));
        ProductInfo productInfo30 = activity.productInfo;
        double charge5Amount = activity.parseAmount(String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textCharge5Amount)).getText()));
        productInfo30.setCharge5Amount(charge5Amount);
        String tag = activity.logTag;
        // getCallingActivity is non-null only when this activity was started for a result. The
        // caller is logged here and compared below.
        ComponentName callingActivity = activity.getCallingActivity();
        Log.d(tag, "Calling Activity " + (callingActivity != null ? callingActivity.getClassName() : null));
        ComponentName callingActivity2 = activity.getCallingActivity();

        // Objects.equals sends a null caller to the else branch. The name must match the
        // pick-products activity's full class name exactly.
        if (Objects.equals(callingActivity2 != null ? callingActivity2.getClassName() : null, "org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickProductsActivity")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The dialog is not cancelable, so back or an outside tap cannot dismiss it; the user
            // must choose Yes or No.
            builder.setCancelable(false);
            builder.setTitle(R.string.save_this_product);
            builder.setMessage(R.string.save_this_product_message);
            // Yes saves through ConfirmSaveListener; No returns the unsaved product with id -1
            // through DiscardProductListener.
            builder.setPositiveButton(R.string.yes, new ConfirmSaveListener(activity));
            builder.setNegativeButton(R.string.no, new DiscardProductListener(activity));
            builder.create().show();
        } else {
            // On this path no result is set, and the activity finishes right after saveProduct is
            // called.
            activity.saveProduct();
            activity.finish();
        }

    }
}
