/*
 * Shows ProductInfo rows in a RecyclerView. items starts as an empty list and is replaced by
 * assigning the public field. selectedIds may be set to a SelectionTracker keyed by product id.
 * Stable ids are enabled and getItemId returns the product id, so tracker keys and row ids are the
 * same numbers. That is how onBindViewHolder decides whether a row shows its check mark.
 */
package app.invoice.product.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.selection.SelectionTracker;

import java.util.List;

import kotlin.collections.EmptyList;

import app.business.listeners.CurrencyUtils;
import app.business.listeners.UiHelper;
import app.invoice.dao.ProductInfo;
import org.gardeto.smb.invoice.R;

/**
 * Adapter for the products list; selected products show a check mark.
 */
public final class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {
    public final LayoutInflater inflater;
    /**
     * Assigning a new list does not notify the RecyclerView by itself.
     */
    public List<ProductInfo> items;
    public Context context;
    /**
     * May stay null, in which case no row shows a check mark.
     */
    public SelectionTracker<Long> selectedIds;

    public ProductListAdapter(Context context) {
        super();
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        this.items = (List) EmptyList.INSTANCE;
        this.context = context;
        // Stable ids come from ProductInfo.getProductId, so ids must be unique within items, or
        // RecyclerView treats different rows as the same item.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        ProductInfo productInfo = this.items.get(position);
        // The int id is widened to long. An id of 42 serves both as the stable row id and as the
        // selection key 42L checked when binding.
        return productInfo.getProductId();
    }

    @Override
    public final void onBindViewHolder(ProductViewHolder productViewHolder, int position) {
        ProductInfo productInfo = this.items.get(position);

        productViewHolder.nameView.setText(productInfo.getProductName());
        productViewHolder.descriptionView.setText(productInfo.getProductDescription());
        productViewHolder.productIdView.setText(String.valueOf(productInfo.getProductId()));
        Log.d("Currency", new UiHelper(context).getSystemCurrency());
        // Shows the unit price formatted in the device's system currency, then the unit sub type.
        // A price formatted as X with sub type kg shows X/  kg.
        productViewHolder.amountView.setText(CurrencyUtils.INSTANCE.getFormatter().formatCurrency(productInfo.getUnitPrice(), new UiHelper(context).getSystemCurrency()) + "/  " + productInfo.getUnitSubType());
        // Reset to hidden first because holders are recycled; otherwise a row reused from a
        // selected product would keep its check mark.
        productViewHolder.selectedCheckBox.setVisibility(View.GONE);
        if (selectedIds != null && selectedIds.isSelected((long) productInfo.getProductId())) {
            productViewHolder.selectedCheckBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = this.inflater.inflate(R.layout.item_manage_products, viewGroup, false);
        return new ProductViewHolder(itemView);
    }

    /**
     * View holder for a product row.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView descriptionView;
        public final TextView productIdView;
        public final TextView amountView;
        public final ImageView selectedCheckBox;

        /**
         * @param view item view of a product
         */
        public ProductViewHolder(View view) {
            // Each id must exist in item_manage_products. A missing one leaves its field null, and
            // binding then fails on that field.
            super(view);
            View findViewById = view.findViewById(R.id.productName);
            this.nameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.prod_desc);
            this.descriptionView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.productId);
            this.productIdView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.amount);
            this.amountView = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.selectedCheckBox);
            selectedCheckBox = (ImageView) findViewById5;
        }
    }
}
