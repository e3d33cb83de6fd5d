/*
 * Reacts to a new product list by storing it on the picker activity. It then turns the list into
 * invoice line items for the current invoice id. The same built list is saved as the activity's
 * previousItems and handed to the adapter for display. A null list is ignored.
 */
package app.invoice.ui;

import androidx.lifecycle.Observer;

import java.util.List;

import app.invoice.dao.Invoice;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickProductsActivity;

public final class  ProductsObserver implements Observer {

    public final CreateInvoicePickProductsActivity activity;
    public final InvoiceDetailsAdapter adapter;

    @Override
    public final void onChanged(Object products) {
        CreateInvoicePickProductsActivity activity = this.activity;
        InvoiceDetailsAdapter adapter = this.adapter;
        List productList = (List)products;
        if (productList != null) {
            activity.products = productList;
            Invoice invoice = activity.invoice;
            // previousItems and the adapter receive the same list reference.
            adapter.setInvoiceDetails(activity.previousItems = activity.buildInvoiceItems(invoice.invoiceId, productList));
        }

    }

    public ProductsObserver(CreateInvoicePickProductsActivity activity, InvoiceDetailsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
}
