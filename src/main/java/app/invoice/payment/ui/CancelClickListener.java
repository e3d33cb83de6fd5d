/*
 * Dialog button handler for the payment edit screen that sends the click through the activity's
 * OnBackPressedDispatcher, so any back callbacks the activity has registered run before its
 * default back handling; the dialog and button index are ignored.
 */
package app.invoice.payment.ui;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener
        implements android.content.DialogInterface.OnClickListener {
    public final org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity activity;

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        androidx.activity.ComponentActivity componentActivity = this.activity;
        int i2 = org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity.defaultValue;
        // checkNotNullParameter throws NullPointerException if the captured activity is null.
        Intrinsics.checkNotNullParameter(componentActivity, "this$0");
        // Same as pressing back
        componentActivity.getOnBackPressedDispatcher().onBackPressed();
    }

    public CancelClickListener(org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity updatePaymentActivity) {
        this.activity = updatePaymentActivity;
    }
}
