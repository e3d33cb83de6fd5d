/*
 * Receives the day confirmed in the payment date picker, stores it as the received date on the
 * activity's paymentInfo, and redraws the date label from that stored value using
 * DateFormats.defaultPattern. The picker's selection is a Long of milliseconds, counted from the
 * UTC start of the chosen day.
 */
package app.invoice.payment.ui;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.util.text.TextBuilders;

public final class PaymentDateSelectedListener
        implements MaterialPickerOnPositiveButtonClickListener {
    public final org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity activity;

    @Override
    public final void onPositiveButtonClick(java.lang.Object obj) {
        org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity updatePaymentActivity = this.activity;
        java.lang.Long selection = (java.lang.Long) obj;
        int i = org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity.defaultValue;
        Intrinsics.checkNotNullParameter(updatePaymentActivity, "this$0");
        app.invoice.dao.InvoicePaymentDetails invoicePaymentDetails = updatePaymentActivity.paymentInfo;
        // paymentInfo must already be set by PaymentInfoObserver; otherwise this throws
        // UninitializedPropertyAccessException.
        if (invoicePaymentDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentInfo");
            throw null;
        }
        app.business.listeners.DateFormats.DateConverter helper = app.business.listeners.DateFormats.helper;
        // TextBuilders converts the Long to an Instant using the shared DateFormats helper; the
        // label below reads the field back, so it shows exactly what was stored.
        invoicePaymentDetails.paymentReceivedDate = TextBuilders.toInstant2(selection, "it", helper);
        android.widget.TextView textPaymentDate = (android.widget.TextView) updatePaymentActivity.findViewById(org.gardeto.smb.invoice.R.id.textPaymentDate);
        app.invoice.dao.InvoicePaymentDetails invoicePaymentDetails2 = updatePaymentActivity.paymentInfo;
        if (invoicePaymentDetails2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentInfo");
            throw null;
        }
        textPaymentDate.setText(helper.formatDate(invoicePaymentDetails2.paymentReceivedDate, app.business.listeners.DateFormats.defaultPattern));
    }

    public PaymentDateSelectedListener(org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity updatePaymentActivity) {
        this.activity = updatePaymentActivity;
    }
}
