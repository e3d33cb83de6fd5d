/*
 * Changes the charge fields of one stored product, five name and amount pairs with an edit icon
 * each. onClick turns an icon into a property key plus the text on screen and opens
 * BusinessProfileEditSheet. The sheet's callback sets that one field on the loaded ProductInfo and
 * saves the whole record through updateProductInfo. The product is observed by id through
 * ChargeInfoObserver. getProductInfo throws while productInfo is null, so a callback that arrives
 * before the load fails.
 */
package org.gardeto.smb.invoice.product;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.business.listeners.BusinessProfileEditSheet;
import app.invoice.dao.ProductInfo;
import app.invoice.dao.ProductInfoViewModel;
import app.invoice.product.ui.ChargeInfoObserver;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;

/**
 * Edits the five charge name and amount pairs of one product, as EditProductTaxActivity does for
 * taxes. Each edit icon opens the edit sheet with the shown text; the whole record is saved
 * through productViewModel.
 */
public final class EditProductChargeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Replaced in onCreate; from then on a missing extra shows up as -999, not -1.
     */
    public int productId = -1;
    public ProductInfo productInfo;
    public ProductInfoViewModel productViewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is set before setContentView so the layout inflates with it; unknown names
        // keep the activity's own theme.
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
        setContentView(R.layout.activity_edit_product_charge);
        setSupportActionBar((Toolbar) findViewById(R.id.toolBar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((ImageView) findViewById(R.id.editCharge1Name)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editCharge1Amount)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editCharge2Name)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editCharge2Amount)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editCharge3Name)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editCharge3Amount)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editCharge4Name)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editCharge4Amount)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editCharge5Name)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editCharge5Amount)).setOnClickListener(this);
        // The id arrives as an int from EditProductActivity.
        productId = getIntent().getIntExtra("productId", -999);
        productViewModel = new ViewModelProvider(this).get(ProductInfoViewModel.class);
        // Observation follows this activity's lifecycle and ends when it is destroyed.
        productViewModel.getProductById(productId).observe(this, new ChargeInfoObserver(this));
    }

    /**
     * A name edits under its text view's id, an amount under the key the edit sheet knows
     * ("charge1-amount" ...); onDataUpdated matches the same keys.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // With no branch matched, the sheet gets an empty key and empty text, and the callback's
        // default case saves the product unchanged.
        String property = "";
        int textId = 0;
            if (id == R.id.editCharge1Name) {
                property = "textCharge1Name";
                textId = R.id.textCharge1Name;
            } else if (id == R.id.editCharge1Amount) {
                // Amount keys have a different form from name keys; the switch in onDataUpdated
                // must use the same strings, or the edit is saved without changing any field.
                property = "charge1-amount";
                textId = R.id.textCharge1Amount;
            } else if (id == R.id.editCharge2Name) {
                property = "textCharge2Name";
                textId = R.id.textCharge2Name;
            } else if (id == R.id.editCharge2Amount) {
                property = "charge2-amount";
                textId = R.id.textCharge2Amount;
            } else if (id == R.id.editCharge3Name) {
                property = "textCharge3Name";
                textId = R.id.textCharge3Name;
            } else if (id == R.id.editCharge3Amount) {
                property = "charge3-amount";
                textId = R.id.textCharge3Amount;
            } else if (id == R.id.editCharge4Name) {
                property = "textCharge4Name";
                textId = R.id.textCharge4Name;
            } else if (id == R.id.editCharge4Amount) {
                property = "charge4-amount";
                textId = R.id.textCharge4Amount;
            } else if (id == R.id.editCharge5Name) {
                property = "textCharge5Name";
                textId = R.id.textCharge5Name;
            } else if (id == R.id.editCharge5Amount) {
                property = "charge5-amount";
                textId = R.id.textCharge5Amount;
        }
        // The sheet starts from the displayed text, so an amount shown as "0.0" is edited from
        // that string.
        String value = textId == 0 ? "" : ((AppCompatTextView) findViewById(textId)).getText().toString();
        BusinessProfileEditSheet editSheet = new BusinessProfileEditSheet();
        Bundle arguments = new Bundle();
        arguments.putString("property", property);
        arguments.putString("value", value);
        editSheet.setArguments(arguments);
        editSheet.setDataUpdateListener(new BusinessProfileEditSheet.OnDataUpdateListener() {
            @Override
            public void onDataUpdated(String property, String updatedValue) {
                // Throws if called before the product has loaded.
                ProductInfo product = getProductInfo();
                // A bad number such as "5,00" makes parseAmount throw NumberFormatException; the
                // catch returns before saving, so nothing changes.
                try {
                switch (property) {
                    case "textCharge1Name":
                        product.charge1Name = updatedValue;
                        break;
                    case "charge1-amount":
                        product.charge1Amount = parseAmount(updatedValue);
                        break;
                    case "textCharge2Name":
                        product.charge2Name = updatedValue;
                        break;
                    case "charge2-amount":
                        product.charge2Amount = parseAmount(updatedValue);
                        break;
                    case "textCharge3Name":
                        product.charge3Name = updatedValue;
                        break;
                    case "charge3-amount":
                        product.charge3Amount = parseAmount(updatedValue);
                        break;
                    case "textCharge4Name":
                        product.charge4Name = updatedValue;
                        break;
                    case "charge4-amount":
                        product.charge4Amount = parseAmount(updatedValue);
                        break;
                    case "textCharge5Name":
                        product.charge5Name = updatedValue;
                        break;
                    case "charge5-amount":
                        product.charge5Amount = parseAmount(updatedValue);
                        break;
                    default:
                }
                } catch (NumberFormatException e) {
                    return;
                }
                // The whole record is saved, so the other nine charge fields go back with their
                // current values.
                productViewModel.updateProductInfo(product);
            }
        });
        editSheet.show(getSupportFragmentManager(), editSheet.getTag());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the up arrow is handled here, through the back dispatcher; every other item goes to
        // super.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Throws instead of returning null while no product has loaded.
     */
    public final ProductInfo getProductInfo() {
        if (productInfo == null) {
            // Always throws; the throw null below it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("productInfo");
            throw null;
        }
        return productInfo;
    }

    /**
     * Empty text counts as 0.0; other text goes to Double.parseDouble.
     */
    public final double parseAmount(String value) {
        // Empty text gives 0.0 without parsing, and "12.5" gives 12.5. Text of only spaces reaches
        // parseDouble, which trims it to nothing and throws.
        return value.length() > 0 ? Double.parseDouble(value) : 0.0;
    }
}
