/*
 * Dialog confirm handler on the payment edit screen that sets the held invoice's status to
 * PARTIALLY_PAID, saves it through the InvoiceModel and finishes the edit activity;
 * UpdatePaymentStatusObserver creates it whenever the rounded total differs from the rounded
 * amount received.
 */
package app.invoice.payment.ui;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePartiallyPaidClickListener
        implements android.content.DialogInterface.OnClickListener {
    public final app.invoice.dao.Invoice invoice;
    public final app.invoice.dao.InvoiceModel invoiceModel;
    public final org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity activity;

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        app.invoice.dao.Invoice invoice = this.invoice;
        app.invoice.dao.InvoiceModel invoiceModel = this.invoiceModel;
        org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity updatePaymentActivity = this.activity;
        int i2 = org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity.defaultValue;
        Intrinsics.checkNotNullParameter(invoiceModel, "$invoiceModel");
        Intrinsics.checkNotNullParameter(updatePaymentActivity, "this$0");
        // If setInvoiceStatus or updateInvoice throws, the exception is swallowed and finish never
        // runs, leaving the edit screen open.
        try {
            invoice.setInvoiceStatus("PARTIALLY_PAID");
            Intrinsics.checkNotNullExpressionValue(invoice, "invoice");
            invoiceModel.updateInvoice(invoice);
            updatePaymentActivity.finish();
        } catch (Exception unused) {
        }
    }

    public UpdatePartiallyPaidClickListener(app.invoice.dao.Invoice invoice, app.invoice.dao.InvoiceModel invoiceModel, org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity updatePaymentActivity) {
        this.invoice = invoice;
        this.invoiceModel = invoiceModel;
        this.activity = updatePaymentActivity;
    }
}
