package app.invoice.ui;

import android.content.DialogInterface;
import android.content.Intent;

import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickCustomerActivity;

/**
 * Dialog button action that launches the stored intent and then closes the customer picker.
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
        // Finishing removes the picker from the back stack.
        activity.finish();
    }

    public ConfirmIntentClickListener(CreateInvoicePickCustomerActivity activity, Intent intent) {
        super();
        this.activity = activity;
        this.intent = intent;
    }
}
