/*
 * Dialog button handler that ignores which button was pressed and sends the press to the
 * activity's back-press dispatcher, so the pick-customer screen runs its usual back handling.
 */
package app.invoice.ui;

import android.content.DialogInterface;

import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickCustomerActivity;

public final class BackPressDialogListener implements DialogInterface.OnClickListener {
    public final CreateInvoicePickCustomerActivity activity;

    public BackPressDialogListener(CreateInvoicePickCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
