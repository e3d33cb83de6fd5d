/*
 * Builds an invoice's line items by picking products. It needs an Invoice under the "invoice"
 * extra and also reads a customer name and an optional existing invoice id. Products fill the main
 * list, and rows already picked for the invoice are held in cardItems and shown in a horizontal
 * card strip. Selection events from both adapters are delivered on the main thread to callbacks
 * that receive this activity. copyProductFields turns a ProductInfo into an InvoiceDetail row;
 * buildInvoiceItems and updateItemSelection use it and cardItems to merge product data with picked
 * rows by productId. A product created on another screen comes back through request code 2001 and
 * is put at the front of the card strip.
 */
package org.gardeto.smb.invoice.invoiceDetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.invoice.dao.Invoice;
import app.invoice.dao.InvoiceDetail;
import app.invoice.dao.InvoiceDetailsViewModel;
import app.invoice.dao.ProductInfo;
import app.invoice.dao.ProductInfoViewModel;
import app.invoice.ui.AddProductClickListener;
import app.invoice.ui.AmountType;
import app.invoice.ui.InvoiceDetailsAdapter;
import app.invoice.ui.InvoiceItemCardAdapter;
import app.invoice.ui.PickProductsCallback;
import app.invoice.ui.PickProductsFilterCallback;
import app.invoice.ui.PreviewClickListener;
import app.invoice.ui.ProductsObserver;
import app.invoice.ui.ExistingItemsObserver;

import org.gardeto.smb.invoice.R;

public final class CreateInvoicePickProductsActivity extends AppCompatActivity {
    public static final int initialCode = 0;
    public Invoice invoice;
    public InvoiceItemCardAdapter cardAdapter;
    public final String tag = "CRT-INV-PCK-PRDTCS";
    /**
     * Rows shown in the card strip. New products go in at index 0, and buildInvoiceItems reads
     * this list to carry picked quantities over to fresh rows.
     */
    public List<InvoiceDetail> cardItems = new ArrayList<>();
    public List<InvoiceDetail> previousItems = new ArrayList<>();
    /**
     * Starts as an immutable empty list, so it has to be reassigned; calling add on it throws
     * UnsupportedOperationException.
     */
    public List<ProductInfo> products = Collections.emptyList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default");
        if (theme != null) {
            switch (theme) {
                case "Default":
                    setTheme(R.style.AppTheme_Default);
                    break;
                case "Dark":
                    setTheme(R.style.AppTheme_Dark);
                    break;
                case "Orange":
                    setTheme(R.style.AppTheme_Orange);
                    break;
            }
        }
        setContentView(R.layout.activity_create_invoice_products);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        Invoice invoiceExtra = getIntent().getParcelableExtra("invoice");
        // Throws NullPointerException if the starting Intent has no "invoice" extra, so this
        // screen cannot open without one.
        invoice = Objects.requireNonNull(invoiceExtra);
        String customerName = getIntent().getStringExtra("customerName");
        // A value of -1 means no existing invoice; it is checked before loading existing rows.
        int existingInvoiceId = getIntent().getIntExtra("selectedInvoiceDetailsExtra", -1);

        ProductInfoViewModel productInfoViewModel = new ViewModelProvider(this).get(ProductInfoViewModel.class);
        InvoiceDetailsAdapter adapter = new InvoiceDetailsAdapter(
                this
        );
        ((RecyclerView) findViewById(R.id.recyclerview)).setAdapter(adapter);
        ((RecyclerView) findViewById(R.id.recyclerview)).setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        cardAdapter = new InvoiceItemCardAdapter(this);
        RecyclerView cardrecyclerview = findViewById(R.id.cardrecyclerview);
        cardrecyclerview.setAdapter(cardAdapter);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The card strip scrolls sideways even though VERTICAL was passed to the constructor.
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((RecyclerView) findViewById(R.id.cardrecyclerview)).setLayoutManager(horizontalLayoutManager);

        Log.d("existingInvoiceId", String.valueOf(existingInvoiceId));

        productInfoViewModel.getProductList().observe(this, new ProductsObserver(this, adapter));

        ((MaterialButton) findViewById(R.id.create)).setOnClickListener(new AddProductClickListener(this));

        // With an existing invoice, the next button is enabled at once and its saved rows are
        // loaded. Otherwise the button keeps its layout state until onActivityResult adds a card
        // item.
        if (existingInvoiceId != -1) {
            ((FloatingActionButton) findViewById(R.id.fabNext)).setEnabled(true);

            InvoiceDetailsViewModel invoiceDetailsViewModel = new ViewModelProvider(this).get(InvoiceDetailsViewModel.class);
            invoiceDetailsViewModel.loadInvoiceDetails(existingInvoiceId).observe(this, new ExistingItemsObserver(this, adapter));
        }

        // For a subject, subscribeOn only sets where subscribing happens; emissions arrive on
        // whatever thread calls onNext. observeOn(mainThread) then hands every item to the
        // callback on the Android main thread, where views may be changed.
        Scheduler io = Schedulers.io();
        adapter.selectionSubject
                .subscribeOn(io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PickProductsFilterCallback(this, adapter));

        // Taps on the card strip are sent to PickProductsCallback together with the main list
        // adapter, so a card change can be shown in that list.
        cardAdapter.selectionSubject
                .subscribeOn(io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PickProductsCallback(this, adapter));

        ((FloatingActionButton) findViewById(R.id.fabNext)).setOnClickListener(new PreviewClickListener(this, customerName));
    }

    /**
     * Copies a product's catalogue fields onto an invoice row, its taxes and charges included.
     * itemType (the amount type) starts as MATERIAL, and the unit of sale then overrides it.
     */
    public final void copyProductFields(InvoiceDetail invoiceDetail, ProductInfo product) {
        invoiceDetail.productId = product.productId;
        // The chained assignment sets itemName and keeps the name for the second assignment
        // further down.
        String productName = invoiceDetail.itemName = product.productName;
        invoiceDetail.unitSubType = product.unitSubType;
        invoiceDetail.tax1Name = product.tax1Name;
        invoiceDetail.tax1Amount = product.tax1Amount;
        invoiceDetail.tax2Name = product.tax2Name;
        invoiceDetail.tax2Amount = product.tax2Amount;
        invoiceDetail.tax3Name = product.tax3Name;
        invoiceDetail.tax3Amount = product.tax3Amount;
        invoiceDetail.tax4Name = product.tax4Name;
        invoiceDetail.tax4Amount = product.tax4Amount;
        invoiceDetail.tax5Name = product.tax5Name;
        invoiceDetail.tax5Amount = product.tax5Amount;
        invoiceDetail.charge1Name = product.charge1Name;
        invoiceDetail.charge1Amount = product.charge1Amount;
        invoiceDetail.charge2Name = product.charge2Name;
        invoiceDetail.charge2Amount = product.charge2Amount;
        invoiceDetail.charge3Name = product.charge3Name;
        invoiceDetail.charge3Amount = product.charge3Amount;
        invoiceDetail.charge4Name = product.charge4Name;
        invoiceDetail.charge4Amount = product.charge4Amount;
        invoiceDetail.charge5Name = product.charge5Name;
        invoiceDetail.charge5Amount = product.charge5Amount;
        invoiceDetail.itemName = productName;
        AmountType material = AmountType.MATERIAL;
        invoiceDetail.itemType = material.name();
        invoiceDetail.itemDescription = product.productDescription;
        invoiceDetail.itemDiscountAmount = product.discountAmount;
        invoiceDetail.unitType = product.unitOfSale;
        invoiceDetail.unitPrice = product.unitPrice;
        invoiceDetail.currency = product.currency;
        // totalUnits and quantityStep both start at noOfUnitPerSale, so a fresh row holds exactly
        // one step; with 100 units per sale, both are 100.
        invoiceDetail.totalUnits = product.noOfUnitPerSale;
        invoiceDetail.productId = product.productId;
        invoiceDetail.quantityStep = product.noOfUnitPerSale;

        String unitType = product.unitOfSale;
        // A null unit of sale and an unknown one (which returns before the assignment) both leave
        // itemType as MATERIAL. For example, "Time" gives TIME and "Volume" stays MATERIAL.
        if (unitType != null) {
            String amountType;
            switch (unitType) {
                case "Length":
                case "Volume":
                case "Weight":
                    amountType = material.name();
                    break;
                case "Quantity":
                    amountType = AmountType.PIECE.name();
                    break;
                case "Time":
                    amountType = AmountType.TIME.name();
                    break;
                default:
                    return;
            }
            invoiceDetail.itemType = amountType;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode);
            finish();
        }

        // This check runs separately from the one for request code 3. If data is null or has no
        // "newlyCreatedProduct" extra, the new row is thrown away and nothing changes.
        if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            // The row belongs to the current invoice, with no units and a total of 0. Every product
            // field is filled in afterwards by copyProductFields.
            InvoiceDetail invoiceDetail = new InvoiceDetail(invoice.invoiceId, null, null, null, null, null, null, null, 0.0, null, 0.0, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            ProductInfo newProduct;
            if (data == null) {
                newProduct = null;
            } else {
                newProduct = data.getParcelableExtra("newlyCreatedProduct");
            }
            if (newProduct != null) {
                copyProductFields(invoiceDetail, newProduct);
                // A productId of -1 is stored as null. buildInvoiceItems skips rows with a null
                // id, so such a row never matches a product there.
                if (newProduct.productId == -1) {
                    invoiceDetail.productId = null;
                    Log.d("Product ", newProduct.productId + " " + invoiceDetail.productId);
                }
                // -1 sets this row apart from rows made by buildInvoiceItems, which are numbered
                // from 0 upward.
                invoiceDetail.displayOrder = -1;
                invoiceDetail.totalUnits = newProduct.noOfUnitPerSale;
                invoiceDetail.unitPrice = newProduct.unitPrice;

                // Put first so the newest product leads the strip. The adapter gets the same list
                // object, and the button is enabled now that the list has an entry.
                cardItems.add(0, invoiceDetail);
                cardAdapter.setInvoiceDetails(cardItems);
                ((FloatingActionButton) findViewById(R.id.fabNext)).setEnabled(!cardItems.isEmpty());
            }
        }
    }

    /**
     * Makes one row per product in newData, in the same order, with displayOrder 0, 1, 2 and so
     * on; an empty newData gives an empty list. Each product is looked up in cardItems by a linear
     * scan, and the first row with the same non-null productId wins.
     */
    public final List<InvoiceDetail> buildInvoiceItems(
            String invoiceId,
            List<ProductInfo> newData
    ) {
        List<InvoiceDetail> items = new ArrayList<>();
        int index = 0;

        for (ProductInfo product : newData) {
            InvoiceDetail invoiceItem = new InvoiceDetail(invoiceId, null, null, null, null, null, null, null, 0.0, null, 0.0, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

            copyProductFields(invoiceItem, product);

            invoiceItem.displayOrder = index;

            List<InvoiceDetail> pickedItems = cardItems;
            // cardItems is public and could be reassigned; a null list skips matching, and rows
            // then keep only the catalogue values.
            if (pickedItems != null) {
                InvoiceDetail picked = null;
                for (InvoiceDetail item : pickedItems) {
                    Integer itemProductId = item.productId;
                    if (itemProductId != null && itemProductId == product.productId) {
                        picked = item;
                        break;
                    }
                }
                // Product already on the card list: keep its per-unit amount and amount type
                if (picked != null) {
                    // For example, a picked quantity of 300 against a quantityStep of 100 gives 3.
                    invoiceItem.totalUnits = picked.totalUnits / picked.quantityStep;
                    // The picked row's amount type replaces the one copyProductFields chose from
                    // the unit of sale.
                    invoiceItem.itemType = picked.itemType;
                    // Only rows matched on the card list get -999.0 as total, which the adapter
                    // recomputes. Unmatched rows keep the constructor's value.
                    invoiceItem.totalItemAmount = -999.0;
                }
                // Sets the row's invoice id again from the argument, as the constructor already
                // did.
                invoiceItem.invoiceId = invoiceId;
            }
            items.add(invoiceItem);
            index++;
        }
        return items;
    }

    /**
     * Merges one product's change from temp into data, which is changed in place. A row counts as
     * the same product when Objects.equals matches the productIds. A null productId changes
     * nothing.
     */
    public final void updateItemSelection(
            List<InvoiceDetail> temp,
            List<InvoiceDetail> data,
            boolean isDeletion,
            Integer productId
    ) {
        InvoiceDetail existing = null;
        for (InvoiceDetail item : data) {
            if (Objects.equals(item.productId, productId)) {
                existing = item;
                break;
            }
        }
        // Stays -1 when no row in data has this productId; the branches below use it to choose
        // between replacing and inserting.
        int index = data.indexOf(existing);
        if (productId != null) {
            if (!isDeletion) {
                InvoiceDetail found = null;
                for (InvoiceDetail item : temp) {
                    if (Objects.equals(item.productId, productId)) {
                        found = item;
                        break;
                    }
                }
                // On selection, temp must hold a row for this productId, or a NullPointerException
                // is thrown.
                InvoiceDetail invoiceDetail = Objects.requireNonNull(found);
                if (index != -1) {
                    // An existing row is replaced at its position, so the list order stays the
                    // same; a new row goes to the front.
                    data.set(index, invoiceDetail);
                    return;
                }
                data.add(0, invoiceDetail);
                return;
            }
            // Deselection keeps the row in data. It resets the total to 0.0 and the quantity back
            // to one quantityStep.
            if (index != -1) {
                // For example, a row with quantityStep 100 and totalUnits 300 goes back to 100
                // units and a total of 0.0. Deselecting a product not in data does nothing.
                data.get(index).totalItemAmount = 0.0;
                data.get(index).totalUnits = data.get(index).quantityStep;
            }
        }
    }
}
