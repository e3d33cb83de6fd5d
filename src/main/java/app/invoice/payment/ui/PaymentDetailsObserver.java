/*
 * Observes an invoice on the payment details screen and asks the user to confirm a status that
 * fits its amounts. It rounds the total, the amount received and the outstanding amount using the
 * system currency from UiHelper. It then picks one of three confirm handlers,
 * FullyPaidClickListener, CreatedClickListener or PartiallyPaidClickListener, and shows it with
 * the matching message through DialogHelper.showSaveDialog. The chosen handler saves the status
 * and closes the activity.
 */
package app.invoice.payment.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentDetailsObserver
        implements Observer {
    public final org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity activity;
    public final app.invoice.dao.InvoiceModel invoiceModel;

    @Override
    public final void onChanged(Object obj) {
        org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity activity = this.activity;
        app.invoice.dao.InvoiceModel invoiceModel = this.invoiceModel;
        app.invoice.dao.Invoice invoice = (app.invoice.dao.Invoice) obj;
        int i = org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(invoiceModel, "$invoiceModel");
        app.business.listeners.CurrencyUtils.CurrencyFormatter currencyFormatter = app.business.listeners.CurrencyUtils.INSTANCE.getFormatter();
        app.business.listeners.DialogHelper dialogHelper;
        android.content.DialogInterface.OnClickListener listener;
        java.lang.String message;
        java.lang.String expression;
        // Checks run in order and the first match wins. Total 100 with 100 received offers fully
        // paid. Total 100 with 100 outstanding offers created. Total 100 with 40 received and 60
        // outstanding offers partially paid. An invoice whose total, received and outstanding
        // amounts are all 0 takes this first branch. Values are compared with Double.equals after
        // rounding, so they must match exactly once rounded.
        if (java.lang.Double.valueOf(currencyFormatter.roundAmount(invoice.totalAmtIncl, new app.business.listeners.UiHelper(activity).getSystemCurrency())).equals(currencyFormatter.roundAmount(invoice.totalPaymentReceived, new app.business.listeners.UiHelper(activity).getSystemCurrency()))) {
            dialogHelper = new app.business.listeners.DialogHelper(activity);
            listener = new app.invoice.payment.ui.FullyPaidClickListener(invoice, invoiceModel, activity);
            message = activity.getString(org.gardeto.smb.invoice.R.string.mark_as_fully_paid);
            expression = "getString(R.string.mark_as_fully_paid)";
        } else if (java.lang.Double.valueOf(currencyFormatter.roundAmount(invoice.totalAmtIncl, new app.business.listeners.UiHelper(activity).getSystemCurrency())).equals(currencyFormatter.roundAmount(invoice.outstandingPayment, new app.business.listeners.UiHelper(activity).getSystemCurrency()))) {
            dialogHelper = new app.business.listeners.DialogHelper(activity);
            listener = new app.invoice.payment.ui.CreatedClickListener(invoice, invoiceModel, activity);
            message = activity.getString(org.gardeto.smb.invoice.R.string.mark_as_created);
            expression = "getString(R.string.mark_as_created)";
        } else {
            dialogHelper = new app.business.listeners.DialogHelper(activity);
            listener = new app.invoice.payment.ui.PartiallyPaidClickListener(invoice, invoiceModel, activity);
            message = activity.getString(org.gardeto.smb.invoice.R.string.mark_as_partially_paid);
            expression = "getString(R.string.mark_as_partially_paid)";
        }
        // expression is only the text reported if getString returned null.
        Intrinsics.checkNotNullExpressionValue(message, expression);
        dialogHelper.showSaveDialog(listener, message);
    }

    public PaymentDetailsObserver(org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity paymentDetailsActivity, app.invoice.dao.InvoiceModel invoiceModel) {
        this.activity = paymentDetailsActivity;
        this.invoiceModel = invoiceModel;
    }
}
