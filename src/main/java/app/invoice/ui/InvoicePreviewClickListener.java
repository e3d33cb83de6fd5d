/*
 * Click handler that sends any click on its view to InvoicePreviewActivity.openUpdatePayment; the
 * view argument is not read.
 */
package app.invoice.ui;

import android.view.View;

import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InvoicePreviewClickListener implements View.OnClickListener {
    public final InvoicePreviewActivity activity;

    @Override
    public final void onClick(View view) {
        // Only the captured activity is used, and it must be non-null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openUpdatePayment();
    }

    public InvoicePreviewClickListener(InvoicePreviewActivity invoicePreviewActivity) {
        this.activity = invoicePreviewActivity;
    }
}
