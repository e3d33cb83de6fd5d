/*
 * Dialog confirm handler that sets the held invoice's status to CREATED, saves it through the
 * InvoiceModel and closes the payment details screen; PaymentDetailsObserver builds it when the
 * rounded total equals the rounded outstanding amount.
 */
package app.invoice.payment.ui;

import kotlin.jvm.internal.Intrinsics;

public final class CreatedClickListener
        implements android.content.DialogInterface.OnClickListener {
    public final app.invoice.dao.Invoice invoice;
    public final app.invoice.dao.InvoiceModel invoiceModel;
    public final org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity activity;

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        app.invoice.dao.Invoice invoice = this.invoice;
        app.invoice.dao.InvoiceModel invoiceModel = this.invoiceModel;
        org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity paymentDetailsActivity = this.activity;
        int i2 = org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity.defaultValue;
        Intrinsics.checkNotNullParameter(invoiceModel, "$invoiceModel");
        Intrinsics.checkNotNullParameter(paymentDetailsActivity, "this$0");
        // Any exception from the status change or the save is caught and dropped, so on failure
        // the screen stays open and no message is shown; a null invoice fails at setInvoiceStatus
        // and lands here too.
        try {
            invoice.setInvoiceStatus("CREATED");
            Intrinsics.checkNotNullExpressionValue(invoice, "invoice");
            invoiceModel.updateInvoice(invoice);
            paymentDetailsActivity.finish();
        } catch (Exception unused) {
        }
    }

    public CreatedClickListener(app.invoice.dao.Invoice invoice, app.invoice.dao.InvoiceModel invoiceModel, org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity paymentDetailsActivity) {
        this.invoice = invoice;
        this.invoiceModel = invoiceModel;
        this.activity = paymentDetailsActivity;
    }
}
