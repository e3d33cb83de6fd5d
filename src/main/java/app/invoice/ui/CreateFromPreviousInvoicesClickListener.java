/*
 * Click handler that starts FilterAndSearchActivity for a result from the pick-customer activity.
 */
package app.invoice.ui;

import android.content.Intent;
import android.view.View;

import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickCustomerActivity;
import org.gardeto.smb.invoice.search.FilterAndSearchActivity;

public final class CreateFromPreviousInvoicesClickListener implements View.OnClickListener {
    public final CreateInvoicePickCustomerActivity activity;

    public CreateFromPreviousInvoicesClickListener(CreateInvoicePickCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final Intent myIntent = new Intent(activity, FilterAndSearchActivity.class);
        // The CallingFor extra is all that sets this launch apart from
        // CreateNewInvoiceClickListener, which sends 1001 to the same screen under the same
        // request code.
        myIntent.putExtra("CallingFor", 1002);
        // This screen stays open for the request-3 result and closes itself in onActivityResult.
        activity.startActivityForResult(myIntent, 3);
    }
}
