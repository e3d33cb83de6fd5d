package org.gardeto.smb.invoice.product;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.business.listeners.DismissDialogListener;
import app.business.listeners.UiHelper;
import app.invoice.dao.ProductInfo;
import app.invoice.dao.ProductInfoInsert;
import app.invoice.dao.ProductInfoViewModel;
import app.invoice.product.ui.CreateProductTaxToggleListener;
import app.invoice.product.ui.ExitDialogListener;
import app.invoice.product.ui.NextSlideListener;
import app.invoice.product.ui.PreviousSlideListener;
import app.invoice.product.ui.SaveProductClickListener;
import app.invoice.product.ui.SaveProductObserver;
import app.invoice.product.ui.ToggleChargeListener;
import app.invoice.product.ui.UnitOfSaleSelectedListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.gardeto.smb.invoice.R;

/**
 * Slides for creating a product: name and type, unit of sale and price, then taxes and charges.
 * Started for a result from the invoice product picker (request 2001), it hands the product back
 * under "newlyCreatedProduct".
 */
public final class CreateProductActivity extends AppCompatActivity {
    public static final int initialStep = 0;
    public final String logTag = "CREATE-PRODUCT";
    public ProductInfo productInfo = new ProductInfo();
    public UiHelper adLoader;

    /**
     * A back press never leaves directly. Discard goes through ExitDialogListener, and cancel
     * only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(R.string.discardChanges);
        alertDialog.setPositiveButton(R.string.discard, new ExitDialogListener(this));
        alertDialog.setNegativeButton(R.string.cancel, DismissDialogListener.instance);
        alertDialog.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme must run before setContentView. An unknown name keeps the manifest theme.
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
        setContentView(R.layout.activity_create_product);
        setSupportActionBar((Toolbar) findViewById(R.id.toolBar));
        adLoader = new UiHelper(this);

        // The sub-unit choices follow the chosen unit of sale.
        Spinner unitOfSale = findViewById(R.id.textUnitOfSale);
        unitOfSale.setOnItemSelectedListener(new UnitOfSaleSelectedListener(this));

        ImageView expandTax = findViewById(R.id.expandTax);
        expandTax.setOnClickListener(new CreateProductTaxToggleListener(this));
        ImageView expandCharge = findViewById(R.id.expandCharge);
        expandCharge.setOnClickListener(new ToggleChargeListener(this));

        Button nextButton = findViewById(R.id.btnNext);
        nextButton.setOnClickListener(new NextSlideListener(this));
        Button previousButton = findViewById(R.id.btnPrev);
        previousButton.setOnClickListener(new PreviousSlideListener(this));
        FloatingActionButton saveButton = findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new SaveProductClickListener(this));

        updateStepIndicator(initialStep);
    }

    /**
     * Marks the dot of the shown slide; previous shows after the first slide, next before the
     * last, and save only on the last.
     */
    public final void updateStepIndicator(int positionIndex) {
        LinearLayout dots = findViewById(R.id.dotProgress);
        Drawable selectedDot = ContextCompat.getDrawable(this, R.drawable.selected_dot);
        dots.getChildAt(positionIndex).setBackground(selectedDot);
        int last = ((ViewAnimator) findViewById(R.id.viewAnimator)).getChildCount() - 1;
        findViewById(R.id.btnPrev).setVisibility(positionIndex == initialStep ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.btnNext).setVisibility(positionIndex == last ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.btnSave).setVisibility(positionIndex == last ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Empty text, or text that is not a number, counts as 0.0; other text goes to
     * Double.parseDouble.
     */
    public final double parseAmount(String value) {
        try {
            return value.length() > 0 ? Double.parseDouble(value) : 0.0;
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Inserts productInfo in the background; SaveProductObserver gets the new row id.
     */
    public final void saveProduct() {
        ProductInfoViewModel productViewModel = new ViewModelProvider(this).get(ProductInfoViewModel.class);
        MutableLiveData<Long> insertedId = new MutableLiveData<>();
        insertedId.observe(this, new SaveProductObserver(this));
        BuildersKt.launch(productViewModel.getViewModelScope(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new ProductInfoInsert(insertedId, productViewModel, productInfo).insert(continuation));
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("isProductCreated", true);
        editor.commit();
    }
}
