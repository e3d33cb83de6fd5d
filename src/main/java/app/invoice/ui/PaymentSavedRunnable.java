package app.invoice.ui;

import android.app.Activity;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;

/**
 * Runs once the invoice is saved. It reports RESULT_OK to the caller, swaps Save for Update Payment
 * and turns editing on.
 */
public final class PaymentSavedRunnable implements Runnable {
    public final InvoicePreviewActivity activity;

    public PaymentSavedRunnable(InvoicePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setResult(Activity.RESULT_OK);
        MaterialButton btnUpdatePayment = activity.findViewById(R.id.btnUpdatePayment);

        btnUpdatePayment.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.btnSave).setVisibility(View.GONE);
        activity.isEditable = true;
        // Recreates the options menu now that isEditable is true.
        activity.invalidateOptionsMenu();
    }
}
