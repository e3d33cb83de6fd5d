/*
 * Loads one payment into the edit screen. On each emission it stores the payment as the activity's
 * paymentInfo, fills the reference, description, amount and date fields, and adjusts the
 * activity's running totals so the shown received and outstanding amounts leave out this payment
 * while it is being edited. DatePickerClickListener and PaymentDateSelectedListener later read and
 * change the stored paymentInfo. Totals are displayed in the system currency from UiHelper.
 */
package app.invoice.payment.ui;

import androidx.lifecycle.Observer;


import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;

import app.util.text.TextBuilders;

public final class PaymentInfoObserver
        implements Observer {
    public final org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity activity;

    @Override
    public final void onChanged(Object obj) {
        org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity updatePaymentActivity = this.activity;
        app.invoice.dao.InvoicePaymentDetails invoicePaymentDetails = (app.invoice.dao.InvoicePaymentDetails) obj;
        int i = org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity.defaultValue;
        Intrinsics.checkNotNullParameter(updatePaymentActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(invoicePaymentDetails, "paymentInfo");
        // Stored first; the date picker handlers throw until this has run.
        updatePaymentActivity.paymentInfo = invoicePaymentDetails;
        ((androidx.appcompat.widget.AppCompatEditText) updatePaymentActivity.findViewById(org.gardeto.smb.invoice.R.id.paymentReference)).setText(invoicePaymentDetails.paymentReference);
        ((androidx.appcompat.widget.AppCompatEditText) updatePaymentActivity.findViewById(org.gardeto.smb.invoice.R.id.paymentDescription)).setText(invoicePaymentDetails.paymentDescription);
        ((androidx.appcompat.widget.AppCompatEditText) updatePaymentActivity.findViewById(org.gardeto.smb.invoice.R.id.paymentReceivedAmount)).setText(java.lang.String.valueOf(invoicePaymentDetails.paymentReceivedAmount));
        android.widget.TextView textPaymentDate = (android.widget.TextView) updatePaymentActivity.findViewById(org.gardeto.smb.invoice.R.id.textPaymentDate);
        Instant receivedDate = invoicePaymentDetails.paymentReceivedDate;
        java.lang.String pattern = app.business.listeners.DateFormats.defaultPattern;
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        LocalDateTime localDate = null;
        // A null received date leaves localDate null, and DateTimeFormatter.format then throws
        // NullPointerException, so a payment must carry a date here.
        if (receivedDate != null) {
            ZonedDateTime zonedDateTime = receivedDate.atZone(ZoneId.systemDefault());
            if (zonedDateTime != null) {
                localDate = zonedDateTime.toLocalDateTime();
            }
        }
        java.lang.String formattedDate = DateTimeFormatter.ofPattern(pattern).format(localDate);
        Intrinsics.checkNotNullExpressionValue(formattedDate, "ofPattern(pattern).format(localDate)");
        textPaymentDate.setText(formattedDate);
        // The outstanding total is recomputed from this payment's amount and the activity's
        // current value through TextBuilders.addDoubles.
        double outstanding = updatePaymentActivity.invoiceOutstandingPayment;
        updatePaymentActivity.invoiceOutstandingPayment = TextBuilders.addDoubles(invoicePaymentDetails.paymentReceivedAmount, outstanding);
        // Take this payment out of the received total while it is being edited
        double received = updatePaymentActivity.invoicePaymentReceived;
        java.lang.Double receivedAmount = invoicePaymentDetails.paymentReceivedAmount;
        Intrinsics.checkNotNull(receivedAmount);
        // With 300 received and this payment at 100, invoicePaymentReceived becomes 200; a null
        // amount has already failed the check above. The change applies to the activity's current
        // totals on each emission.
        updatePaymentActivity.invoicePaymentReceived = received - receivedAmount;
        android.widget.TextView textTotalReceived = (androidx.appcompat.widget.AppCompatTextView) updatePaymentActivity.findViewById(org.gardeto.smb.invoice.R.id.textTotalReceived);
        app.business.listeners.CurrencyUtils.CurrencyFormatter currencyFormatter = app.business.listeners.CurrencyUtils.INSTANCE.getFormatter();
        // Both labels use the adjusted totals just computed and the system currency, not the
        // invoice's currency.
        textTotalReceived.setText(currencyFormatter.formatCurrency(updatePaymentActivity.invoicePaymentReceived, new app.business.listeners.UiHelper(updatePaymentActivity).getSystemCurrency()));
        ((androidx.appcompat.widget.AppCompatTextView) updatePaymentActivity.findViewById(org.gardeto.smb.invoice.R.id.textOutstanding)).setText(currencyFormatter.formatCurrency(updatePaymentActivity.invoiceOutstandingPayment, new app.business.listeners.UiHelper(updatePaymentActivity).getSystemCurrency()));
    }

    public PaymentInfoObserver(org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity updatePaymentActivity) {
        this.activity = updatePaymentActivity;
    }
}
