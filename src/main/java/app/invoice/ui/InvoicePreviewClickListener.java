package app.invoice.ui;

import android.view.View;

import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Any click on the bound view calls openUpdatePayment on the preview activity. The clicked view is
 * not used.
 */
public final class InvoicePreviewClickListener implements View.OnClickListener {
    public final InvoicePreviewActivity activity;

    @Override
    public final void onClick(View view) {
        InvoicePreviewActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openUpdatePayment();
    }

    public InvoicePreviewClickListener(InvoicePreviewActivity invoicePreviewActivity) {
        this.activity = invoicePreviewActivity;
    }
}
