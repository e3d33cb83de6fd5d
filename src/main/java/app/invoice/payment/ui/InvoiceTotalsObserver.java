/*
 * LiveData observer that, on each emitted invoice, caches it on the payment details activity as
 * invoiceTemp and refreshes three summary labels from totalAmtIncl, totalPaymentReceived and
 * outstandingPayment. Each amount is formatted in the invoice's own currency through the shared
 * CurrencyFormatter.
 */
package app.invoice.payment.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceTotalsObserver
        implements Observer {
    public final org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity activity;

    @Override
    public final void onChanged(Object obj) {
        org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity activity = this.activity;
        app.invoice.dao.Invoice invoice = (app.invoice.dao.Invoice) obj;
        int i = org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null emission fails this check with NullPointerException before any label changes.
        Intrinsics.checkNotNullExpressionValue(invoice, "invoice");
        // Stored first, so invoiceTemp holds the new invoice even if a label update below throws.
        activity.invoiceTemp = invoice;
        android.widget.TextView textTotalAmount = (androidx.appcompat.widget.AppCompatTextView) activity.findViewById(org.gardeto.smb.invoice.R.id.textTotalAmount);
        app.business.listeners.CurrencyUtils.CurrencyFormatter currencyFormatter = app.business.listeners.CurrencyUtils.INSTANCE.getFormatter();
        textTotalAmount.setText(currencyFormatter.formatCurrency(invoice.totalAmtIncl, invoice.invoiceCurrency));
        ((androidx.appcompat.widget.AppCompatTextView) activity.findViewById(org.gardeto.smb.invoice.R.id.textTotalReceived)).setText(currencyFormatter.formatCurrency(invoice.totalPaymentReceived, invoice.invoiceCurrency));
        ((androidx.appcompat.widget.AppCompatTextView) activity.findViewById(org.gardeto.smb.invoice.R.id.textOutstanding)).setText(currencyFormatter.formatCurrency(invoice.outstandingPayment, invoice.invoiceCurrency));
    }

    public InvoiceTotalsObserver(org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity paymentDetailsActivity) {
        this.activity = paymentDetailsActivity;
    }
}
