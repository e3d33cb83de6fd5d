/*
 * Click handler that starts FilterAndSearchActivity for a result, carrying CallingFor 1001.
 */
package app.invoice.ui;

import android.content.Intent;
import android.view.View;

import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickCustomerActivity;
import org.gardeto.smb.invoice.search.FilterAndSearchActivity;

public final class CreateNewInvoiceClickListener implements View.OnClickListener {
    public final CreateInvoicePickCustomerActivity activity;
    public CreateNewInvoiceClickListener(CreateInvoicePickCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final Intent myIntent = new Intent(activity, FilterAndSearchActivity.class);
        // Only this extra differs from CreateFromPreviousInvoicesClickListener, and both use
        // request code 3, so the request code alone does not tell the two buttons apart.
        myIntent.putExtra("CallingFor", 1001);
        // This screen stays open for the request-3 result, as the other create path does.
        activity.startActivityForResult(myIntent, 3);
    }
}
