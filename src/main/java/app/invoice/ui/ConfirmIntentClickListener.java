package app.invoice.ui;

import android.content.DialogInterface;
import android.content.Intent;

import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickCustomerActivity;

/**
 * Dialog button action that launches the stored intent. The customer picker stays open until the
 * request-3 result comes back, and closes itself in onActivityResult.
 */
public final class ConfirmIntentClickListener implements DialogInterface.OnClickListener {
    public final CreateInvoicePickCustomerActivity activity;
    public final Intent intent;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CreateInvoicePickCustomerActivity activity = this.activity;
        Intent intent = this.intent;
        // Request code 3 is the same code PreviewClickListener uses for the preview screen.
        activity.startActivityForResult(intent, 3);
    }

    public ConfirmIntentClickListener(CreateInvoicePickCustomerActivity activity, Intent intent) {
        super();
        this.activity = activity;
        this.intent = intent;
    }
}
