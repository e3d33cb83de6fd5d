/*
 * Opens the product-creation screen from the invoice product-picking activity when a view is
 * clicked. The stored activity is both the Intent's context and the caller that receives the
 * result.
 */
package app.invoice.ui;

import android.content.Intent;
import android.view.View;

import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickProductsActivity;
import org.gardeto.smb.invoice.product.CreateProductActivity;

public final class AddProductClickListener implements View.OnClickListener {
    /**
     * Kept so onClick can launch from it and route the result back to it.
     */
    public final CreateInvoicePickProductsActivity activity;

    public AddProductClickListener(CreateInvoicePickProductsActivity activity) {
        this.activity = activity;
    }

    // Opens product creation; its result comes back under request code 2001.
    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, CreateProductActivity.class), 2001);
    }
}
