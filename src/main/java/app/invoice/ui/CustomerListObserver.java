/*
 * Shows the create-from-previous-invoices button and its image once the observed list has entries.
 * An empty list leaves them as they are, and nothing here hides them again.
 */
package app.invoice.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickCustomerActivity;

public final class CustomerListObserver implements Observer<List<?>> {
    public final CreateInvoicePickCustomerActivity activity;

    public CustomerListObserver(CreateInvoicePickCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<?> inv) {
        // The list must be non-null.
        if (!inv.isEmpty()) {
            activity.findViewById(R.id.createFromPreviousInvoices).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
        }
    }
}
