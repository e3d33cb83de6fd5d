/*
 * Lets the user change one stored product, which is observed by id through ProductInfoViewModel
 * and written back as a whole ProductInfo record after each change. Text and number fields share
 * one path. onClick picks a property key and the text on screen, then opens
 * BusinessProfileEditSheet. The sheet's callback sets the matching field on the loaded product and
 * calls updateProductInfo. Every callback needs the product loaded first, because getProductInfo
 * throws while productInfo is null. Deleting goes through a confirmation dialog from the options
 * menu.
 */
package org.gardeto.smb.invoice.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.business.listeners.BusinessProfileEditSheet;
import app.business.listeners.DismissWarningListener;
import app.business.listeners.UiHelper;
import app.invoice.dao.ProductInfo;
import app.invoice.dao.ProductInfoViewModel;
import app.invoice.product.ui.EditProductInfoObserver;
import app.invoice.product.ui.EditProductSaveListener;
import app.invoice.product.ui.ProductTypeDialogListener;
import app.invoice.product.ui.UnitOfSaleClickListener;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;

/**
 * Shows one product, loaded by the "productId" extra (a String), and edits it field by field.
 * Text fields go through the edit sheet; type and unit of sale have their own dialogs; taxes and
 * charges open their own screens with the id as an int.
 */
public final class EditProductActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Stays -1 until onCreate parses the intent extra; after that it is handed to the tax and
     * charge screens as an int.
     */
    public int productId = -1;
    /**
     * Null until a product is loaded; read it through getProductInfo, which throws rather than
     * hand out null.
     */
    public ProductInfo productInfo;
    public ProductInfoViewModel productViewModel;
    public UiHelper adLoader;
    /**
     * Read and written only through getSubTypeAdapter and setSubTypeAdapter here; null until
     * something sets it.
     */
    public ArrayAdapter<String> subTypeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored theme is applied before setContentView so the inflated views use it; a value
        // other than the three names leaves the theme the activity already has.
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default");
        if (theme != null) {
            switch (theme) {
                case "Orange":
                    setTheme(R.style.AppTheme_Orange);
                    break;
                case "Default":
                    setTheme(R.style.AppTheme_Default);
                    break;
                case "Dark":
                    setTheme(R.style.AppTheme_Dark);
                    break;
            }
        }
        setContentView(R.layout.activity_edit_product);
        setSupportActionBar((Toolbar) findViewById(R.id.toolBar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        adLoader = new UiHelper(this);

        ((ImageView) findViewById(R.id.editProductName)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editProductDesc)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editProductComponents)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editProductRestriction)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editUnitPrice)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editN0OfUnitPerSale)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editDiscountAmount)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editProductType)).setOnClickListener(new ProductTypeDialogListener(this));
        ((ImageView) findViewById(R.id.editUnitOfSale)).setOnClickListener(new UnitOfSaleClickListener(this));
        ((ImageView) findViewById(R.id.editUnitSubType)).setOnClickListener(new UnitOfSaleClickListener(this));
        // These two are not cast to ImageView, so any view type works; onClick sends them to other
        // screens instead of the edit sheet.
        findViewById(R.id.editTaxes).setOnClickListener(this);
        findViewById(R.id.editCharges).setOnClickListener(this);

        // The id arrives as a string; a missing or non-numeric extra makes parseInt throw.
        productId = Integer.parseInt(getIntent().getStringExtra("productId"));
        productViewModel = new ViewModelProvider(this).get(ProductInfoViewModel.class);
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        productViewModel.getProductById(productId).observe(this, new EditProductInfoObserver(this));
    }

    /**
     * Taxes and charges open their screens with the id as an int; every other icon opens the edit
     * sheet with its field's key and current text.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.editTaxes || id == R.id.editCharges) {
            // Both target screens read the id as an int extra under the same key, unlike the
            // String extra this screen reads; the return keeps them out of the edit sheet path.
            Intent intent = new Intent(this, id == R.id.editTaxes ? EditProductTaxActivity.class : EditProductChargeActivity.class);
            intent.putExtra("productId", productId);
            startActivity(intent);
            return;
        }
        // An id matching no branch keeps the empty key and a textId of 0, so the sheet opens with
        // empty text and its callback falls to the default case, saving the product unchanged.
        String property = "";
        int textId = 0;
        if (id == R.id.editProductName) {
            property = "textProductName";
            textId = R.id.textProductName;
        } else if (id == R.id.editProductDesc) {
            property = "textProductDesc";
            textId = R.id.textProductDesc;
        } else if (id == R.id.editProductComponents) {
            property = "textProductComponents";
            textId = R.id.textProductComponents;
        } else if (id == R.id.editProductRestriction) {
            property = "textProductRestriction";
            textId = R.id.textProductRestriction;
        } else if (id == R.id.editUnitPrice) {
            property = "textUnitPrice";
            textId = R.id.textUnitPrice;
        } else if (id == R.id.editN0OfUnitPerSale) {
            property = "textN0OfUnitPerSale";
            textId = R.id.textN0OfUnitPerSale;
        } else if (id == R.id.editDiscountAmount) {
            property = "textDiscountAmount";
            textId = R.id.textDiscountAmount;
        }
        // The sheet starts from what the view currently shows, not from the fields of productInfo.
        String value = textId == 0 ? "" : ((AppCompatTextView) findViewById(textId)).getText().toString();
        BusinessProfileEditSheet editSheet = new BusinessProfileEditSheet();
        Bundle arguments = new Bundle();
        arguments.putString("property", property);
        arguments.putString("value", value);
        editSheet.setArguments(arguments);
        editSheet.setDataUpdateListener(new BusinessProfileEditSheet.OnDataUpdateListener() {
            @Override
            public void onDataUpdated(String property, String updatedValue) {
                // Throws if the sheet reports back before the product has loaded.
                ProductInfo product = getProductInfo();
                // A NumberFormatException from any number field returns before the save, so bad
                // input leaves the stored product as it was; for example "abc" as the unit price
                // saves nothing.
                try {
                switch (property) {
                    case "textProductName":
                        product.productName = updatedValue;
                        break;
                    case "textProductDesc":
                        product.productDescription = updatedValue;
                        break;
                    case "textProductComponents":
                        product.productComponents = updatedValue;
                        break;
                    case "textProductRestriction":
                        product.productRestriction = updatedValue;
                        break;
                    case "textUnitPrice":
                        product.unitPrice = parseAmount(updatedValue);
                        break;
                    case "textN0OfUnitPerSale":
                        // Whole numbers only: "3" gives 3, empty text gives 0, and "2.5" throws
                        // and is caught below.
                        product.noOfUnitPerSale = updatedValue.length() > 0 ? Integer.parseInt(updatedValue) : 0;
                        break;
                    case "textDiscountAmount":
                        product.discountAmount = parseAmount(updatedValue);
                        break;
                    default:
                }
                } catch (NumberFormatException e) {
                    return;
                }
                // product is the same object as productInfo, so the one field set above is saved
                // together with every other field it already holds.
                productViewModel.updateProductInfo(product);
            }
        });
        editSheet.show(getSupportFragmentManager(), editSheet.getTag());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.delete_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete asks first; the negative button uses the shared DismissWarningListener instance.
        if (item.getItemId() == R.id.menu_delete) {
            // EditProductSaveListener deletes the product and closes the screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.delete_confirmation);
            builder.setPositiveButton(R.string.delete, new EditProductSaveListener(this));
            builder.setNegativeButton(R.string.cancel, DismissWarningListener.instance);
            builder.create().show();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through the back dispatcher, so it behaves as the system back
            // does, including any registered callbacks.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Throws instead of returning null while no product has loaded.
     */
    public final ProductInfo getProductInfo() {
        if (productInfo == null) {
            // This call always throws; the throw null after it is never reached and only closes
            // the branch without a return.
            Intrinsics.throwUninitializedPropertyAccessException("productInfo");
            throw null;
        }
        return productInfo;
    }

    public final UiHelper getAdLoader() {
        return adLoader;
    }

    public final ArrayAdapter<String> getSubTypeAdapter() {
        return subTypeAdapter;
    }

    public final void setSubTypeAdapter(ArrayAdapter<String> subTypeAdapter) {
        this.subTypeAdapter = subTypeAdapter;
    }

    /**
     * Empty text counts as 0.0; other text goes to Double.parseDouble.
     */
    public final double parseAmount(String value) {
        // Double.parseDouble also accepts forms such as "1e3" (1000.0) and "NaN", trims
        // surrounding spaces, and throws NumberFormatException for "12,50" or text of only spaces,
        // which the callers catch.
        return value.length() > 0 ? Double.parseDouble(value) : 0.0;
    }
}
