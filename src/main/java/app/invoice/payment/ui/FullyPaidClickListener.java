/*
 * Dialog confirm handler that marks the held invoice FULLY_PAID, saves it through the InvoiceModel
 * and finishes the payment details screen; PaymentDetailsObserver picks it when the rounded total
 * equals the rounded amount received.
 */
package app.invoice.payment.ui;

import kotlin.jvm.internal.Intrinsics;

public final class FullyPaidClickListener
        implements android.content.DialogInterface.OnClickListener {
    public final app.invoice.dao.Invoice invoice;
    public final app.invoice.dao.InvoiceModel invoiceModel;
    public final org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity activity;

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        app.invoice.dao.Invoice invoice = this.invoice;
        app.invoice.dao.InvoiceModel invoiceModel = this.invoiceModel;
        org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity activity = this.activity;
        int i2 = org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity.defaultValue;
        Intrinsics.checkNotNullParameter(invoiceModel, "$invoiceModel");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The status change, save and finish run in this order inside one catch-all: if the save
        // throws, finish is skipped and the exception is dropped without a message.
        try {
            invoice.setInvoiceStatus("FULLY_PAID");
            Intrinsics.checkNotNullExpressionValue(invoice, "invoice");
            invoiceModel.updateInvoice(invoice);
            activity.finish();
        } catch (Exception unused) {
        }
    }

    public FullyPaidClickListener(app.invoice.dao.Invoice invoice, app.invoice.dao.InvoiceModel invoiceModel, org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity paymentDetailsActivity) {
        this.invoice = invoice;
        this.invoiceModel = invoiceModel;
        this.activity = paymentDetailsActivity;
    }
}
