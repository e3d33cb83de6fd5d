/*
 * Observes an invoice from the edit screen and offers one status change: fully paid when the
 * rounded total equals the rounded amount received, otherwise partially paid. The matching confirm
 * handler is shown through DialogHelper.showSaveDialog. The observer then detaches the activity's
 * observers from its LiveData, so later emissions don't prompt again.
 */
package app.invoice.payment.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePaymentStatusObserver
        implements Observer {
    public final org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity activity;
    public final androidx.lifecycle.LiveData liveData;
    public final app.invoice.dao.InvoiceModel invoiceModel;

    @Override
    public final void onChanged(Object obj) {
        org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity updatePaymentActivity = this.activity;
        androidx.lifecycle.LiveData liveData = this.liveData;
        app.invoice.dao.InvoiceModel invoiceModel = this.invoiceModel;
        app.invoice.dao.Invoice invoice = (app.invoice.dao.Invoice) obj;
        int i = org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity.defaultValue;
        Intrinsics.checkNotNullParameter(updatePaymentActivity, "this$0");
        Intrinsics.checkNotNullParameter(liveData, "$liveData");
        Intrinsics.checkNotNullParameter(invoiceModel, "$invoiceModel");
        // Null emissions are skipped and leave the observer attached until a real invoice arrives.
        if (invoice != null) {
            app.business.listeners.CurrencyUtils.CurrencyFormatter currencyFormatter = app.business.listeners.CurrencyUtils.INSTANCE.getFormatter();
            app.business.listeners.DialogHelper dialogHelper;
            android.content.DialogInterface.OnClickListener listener;
            java.lang.String message;
            java.lang.String expression;
            // Rounding uses the system currency from UiHelper, and the values are compared with
            // Double.equals, so they must match exactly once rounded. For example, total 100 with
            // 100 received offers fully paid, while total 100 with 0 or 40 received both offer
            // partially paid, since this observer has no created branch.
            if (java.lang.Double.valueOf(currencyFormatter.roundAmount(invoice.totalAmtIncl, new app.business.listeners.UiHelper(updatePaymentActivity).getSystemCurrency())).equals(currencyFormatter.roundAmount(invoice.totalPaymentReceived, new app.business.listeners.UiHelper(updatePaymentActivity).getSystemCurrency()))) {
                dialogHelper = new app.business.listeners.DialogHelper(updatePaymentActivity);
                listener = new app.invoice.payment.ui.UpdateFullyPaidClickListener(invoice, invoiceModel, updatePaymentActivity);
                message = updatePaymentActivity.getString(org.gardeto.smb.invoice.R.string.mark_as_fully_paid);
                expression = "getString(R.string.mark_as_fully_paid)";
            } else {
                dialogHelper = new app.business.listeners.DialogHelper(updatePaymentActivity);
                listener = new app.invoice.payment.ui.UpdatePartiallyPaidClickListener(invoice, invoiceModel, updatePaymentActivity);
                message = updatePaymentActivity.getString(org.gardeto.smb.invoice.R.string.mark_as_partially_paid);
                expression = "getString(R.string.mark_as_partially_paid)";
            }
            Intrinsics.checkNotNullExpressionValue(message, expression);
            dialogHelper.showSaveDialog(listener, message);
            // Runs after the dialog is shown; removeObservers drops every observer this activity
            // holds on the LiveData, not only this one.
            liveData.removeObservers(updatePaymentActivity);
        }
    }

    public UpdatePaymentStatusObserver(org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity updatePaymentActivity, androidx.lifecycle.LiveData liveData, app.invoice.dao.InvoiceModel invoiceModel) {
        this.activity = updatePaymentActivity;
        this.liveData = liveData;
        this.invoiceModel = invoiceModel;
    }
}
