/*
 * Lets the user edit the names and amounts of five taxes on one product. onCreate applies the
 * saved theme, wires the ten edit icons to onClick, reads the product id from the launching intent
 * and observes that product through ProductInfoViewModel with a TaxInfoObserver. onClick opens a
 * BusinessProfileEditSheet pre-filled with the chosen field's on-screen text. The sheet's callback
 * writes the edited value into productInfo and passes the whole object to updateProductInfo.
 * productInfo must already be assigned when an edit is saved, since getProductInfo throws while it
 * is null.
 */
package org.gardeto.smb.invoice.product;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

import app.business.listeners.BusinessProfileEditSheet;
import app.invoice.dao.ProductInfo;
import app.invoice.dao.ProductInfoViewModel;
import app.invoice.product.ui.TaxInfoObserver;

import org.gardeto.smb.invoice.R;

public final class EditProductTaxActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds -1 only until onCreate overwrites it with the intent extra, which itself falls back to
     * -999 when the "productId" extra is absent.
     */
    public int productId = -1;
    /**
     * Read only through getProductInfo, which throws while this is null; the edit callback mutates
     * this object in place and then saves it.
     */
    public ProductInfo productInfo;
    /**
     * Assigned in onCreate; the save step in onDataUpdated throws if it is still null.
     */
    public ProductInfoViewModel productViewModel;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Serves all ten edit icons registered in onCreate and tells them apart by view id, so an icon
     * added to the layout needs both a listener there and a branch here.
     */
    @Override
    public void onClick(View view) {
        CharSequence charSequence;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, 0);
        bottomSheetDialog.setContentView(getLayoutInflater().inflate(R.layout.layout_bottom_sheet_edit_business_profile, null));
        // Both start empty, so a null view or an unlisted id opens the sheet with an empty
        // property, which matches no case in onDataUpdated.
        String property = "";
        String value = property;
        if (view != null) {
            int id = view.getId();
            // Each icon id maps to a key: a name edits under its text view's id, an amount under
            // the key the edit sheet knows ("tax1-amount" ...). These keys must match the cases
            // in onDataUpdated below, or an edit is dropped without any error.
            if (id == R.id.editTax1Name) {
                property = "textTax1Name";
                charSequence = ((AppCompatTextView) findViewById(R.id.textTax1Name)).getText();
            } else if (id == R.id.editTax1Amount) {
                property = "tax1-amount";
                charSequence = ((AppCompatTextView) findViewById(R.id.textTax1Amount)).getText();
            } else if (id == R.id.editTax2Name) {
                property = "textTax2Name";
                charSequence = ((AppCompatTextView) findViewById(R.id.textTax2Name)).getText();
            } else if (id == R.id.editTax2Amount) {
                property = "tax2-amount";
                charSequence = ((AppCompatTextView) findViewById(R.id.textTax2Amount)).getText();
            } else if (id == R.id.editTax3Name) {
                property = "textTax3Name";
                charSequence = ((AppCompatTextView) findViewById(R.id.textTax3Name)).getText();
            } else if (id == R.id.editTax3Amount) {
                property = "tax3-amount";
                charSequence = ((AppCompatTextView) findViewById(R.id.textTax3Amount)).getText();
            } else if (id == R.id.editTax4Name) {
                property = "textTax4Name";
                charSequence = ((AppCompatTextView) findViewById(R.id.textTax4Name)).getText();
            } else if (id == R.id.editTax4Amount) {
                property = "tax4-amount";
                charSequence = ((AppCompatTextView) findViewById(R.id.textTax4Amount)).getText();
            } else if (id == R.id.editTax5Name) {
                property = "textTax5Name";
                charSequence = ((AppCompatTextView) findViewById(R.id.textTax5Name)).getText();
            } else if (id == R.id.editTax5Amount) {
                property = "tax5-amount";
                charSequence = ((AppCompatTextView) findViewById(R.id.textTax5Amount)).getText();
            } else {
                charSequence = value;
            }
            // The sheet starts from what the text view currently shows, not from the field held in
            // productInfo.
            value = charSequence.toString();
        }

        BusinessProfileEditSheet businessProfileEditSheet = new BusinessProfileEditSheet();
        Bundle arguments = new Bundle();
        // These two bundle keys, "property" and "value", are what the sheet receives as its
        // arguments.
        arguments.putString("property", property);
        arguments.putString("value", value);
        businessProfileEditSheet.setArguments(arguments);
        businessProfileEditSheet.setDataUpdateListener(new BusinessProfileEditSheet.OnDataUpdateListener() {
            @Override
            public void onDataUpdated(String property, String updatedValue) {
                Intrinsics.checkNotNullParameter(property, "property");
                Intrinsics.checkNotNullParameter(updatedValue, "updatedValue");
                try {
                // Keys are matched with equals; an unknown key reaches default, changes nothing
                // and still falls through to the save below.
                switch (property) {
                    case "tax1-amount":
                        EditProductTaxActivity.this.getProductInfo().tax1Amount = EditProductTaxActivity.this.parseAmount(updatedValue);
                        break;

                    case "textTax1Name":
                        EditProductTaxActivity.this.getProductInfo().tax1Name = updatedValue;
                        break;

                    case "tax2-amount":
                        EditProductTaxActivity.this.getProductInfo().tax2Amount = EditProductTaxActivity.this.parseAmount(updatedValue);
                        break;

                    case "textTax2Name":
                        EditProductTaxActivity.this.getProductInfo().tax2Name = updatedValue;
                        break;

                    case "tax3-amount":
                        EditProductTaxActivity.this.getProductInfo().tax3Amount = EditProductTaxActivity.this.parseAmount(updatedValue);
                        break;

                    case "textTax3Name":
                        EditProductTaxActivity.this.getProductInfo().tax3Name = updatedValue;
                        break;

                    case "tax4-amount":
                        EditProductTaxActivity.this.getProductInfo().tax4Amount = EditProductTaxActivity.this.parseAmount(updatedValue);
                        break;

                    case "textTax4Name":
                        EditProductTaxActivity.this.getProductInfo().tax4Name = updatedValue;
                        break;

                    case "tax5-amount":
                        EditProductTaxActivity.this.getProductInfo().tax5Amount = EditProductTaxActivity.this.parseAmount(updatedValue);
                        break;

                    case "textTax5Name":
                        EditProductTaxActivity.this.getProductInfo().tax5Name = updatedValue;
                        break;
                    default:
                }
                } catch (NumberFormatException e) {
                    return;
                }
                // If the view model is null, throwUninitializedPropertyAccessException throws; the
                // throw null after it only closes the branch for Java's flow rules.
                ProductInfoViewModel viewModel = EditProductTaxActivity.this.productViewModel;
                if (viewModel != null) {
                    // The whole mutated product object is passed, not just the changed field.
                    viewModel.updateProductInfo(EditProductTaxActivity.this.getProductInfo());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("productViewModel");
                    throw null;
                }
            }
        });
        // A fresh sheet and listener are built on every click and shown through the support
        // fragment manager.
        businessProfileEditSheet.show(getSupportFragmentManager(), businessProfileEditSheet.getTag());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intrinsics.checkNotNullParameter(this, "context");
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default");
        if (theme != null) {
            // The saved "theme" preference defaults to "Default". Its hash is compared first and
            // equals confirms the exact text, so an unknown name leaves the activity's current
            // theme in place.
            int hashCode = theme.hashCode();
            if (hashCode != -1924984242) {
                if (hashCode != -1085510111) {
                    if (hashCode == 2122646 && theme.equals("Dark")) {
                        setTheme(R.style.AppTheme_Dark);
                    }
                } else if (theme.equals("Default")) {
                    setTheme(R.style.AppTheme_Default);
                }
            } else if (theme.equals("Orange")) {
                setTheme(R.style.AppTheme_Orange);
            }
        }
        // setTheme above has to run before this inflation, or the views would be built with the
        // previous theme.
        setContentView(R.layout.activity_edit_product_tax);
        setSupportActionBar((Toolbar) findViewById(R.id.toolBar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((ImageView) findViewById(R.id.editTax1Name)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editTax2Name)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editTax3Name)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editTax4Name)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editTax5Name)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editTax1Amount)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editTax2Amount)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editTax3Amount)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editTax4Amount)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.editTax5Amount)).setOnClickListener(this);
        // The id goes straight into getProductById below; with no extra present that lookup uses
        // -999.
        this.productId = getIntent().getIntExtra("productId", -999);
        ViewModel viewModel = new ViewModelProvider(this).get(ProductInfoViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(ProductInfoModel::class.java)");
        this.productViewModel = (ProductInfoViewModel) viewModel;
        // The observer is bound to this activity as its lifecycle owner and is handed the activity
        // itself.
        this.productViewModel.getProductById(this.productId).observe(this, new TaxInfoObserver(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Any other item id goes to the superclass; the matched id is consumed by dispatching a
        // back press and returning true.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Returns productInfo, or throws an uninitialized-property exception while it is null, so an
     * edit made before the product is set fails immediately instead of writing nowhere.
     */
    public final ProductInfo getProductInfo() {
        ProductInfo productInfo = this.productInfo;
        if (productInfo != null) {
            return productInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("productInfo");
        throw null;
    }

    /**
     * Empty text maps to 0.0 without parsing. Anything else goes to Double.parseDouble, which
     * trims surrounding whitespace: " 7" gives 7.0, while "  " or "abc" throws
     * NumberFormatException for onDataUpdated to catch.
     */
    public final double parseAmount(String updatedValue) {
        Intrinsics.checkNotNullParameter(updatedValue, "updatedValue");
        return (updatedValue.length() > 0 ? 1 : 0) != 0 ? Double.parseDouble(updatedValue) : 0.0;
    }
}
