/*
 * Observes the payment list for the details screen. It replaces the adapter's items with each
 * emitted list and redraws every row, then shows the empty-list label only when the list has no
 * entries.
 */
package app.invoice.payment.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentListObserver
        implements Observer {
    public final app.invoice.payment.ui.PaymentAdapter adapter;
    public final org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity activity;

    @Override
    public final void onChanged(java.lang.Object obj) {
        app.invoice.payment.ui.PaymentAdapter paymentAdapter = this.adapter;
        androidx.appcompat.app.AppCompatActivity appCompatActivity = this.activity;
        java.util.List list = (java.util.List) obj;
        int i = org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity.defaultValue;
        Intrinsics.checkNotNullParameter(paymentAdapter, "$adapter");
        Intrinsics.checkNotNullParameter(appCompatActivity, "this$0");
        // A null emission is ignored, leaving the previous rows on screen.
        if (list != null) {
            Intrinsics.checkNotNullParameter(list, "invoicePaymentDetails");
            // The adapter keeps the emitted list itself, and ItemMenuItemClickListener indexes
            // into it by position.
            paymentAdapter.items = list;
            // notifyDataSetChanged redraws all rows, since the whole list is swapped rather than
            // changed item by item.
            paymentAdapter.notifyDataSetChanged();
            // The label may be absent from the layout, and then only the adapter updates.
            if (appCompatActivity.findViewById(org.gardeto.smb.invoice.R.id.list_empty_text) != null) {
                ((androidx.appcompat.widget.AppCompatTextView) appCompatActivity.findViewById(org.gardeto.smb.invoice.R.id.list_empty_text)).setVisibility(list.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
            }
        }
    }

    public PaymentListObserver(app.invoice.payment.ui.PaymentAdapter paymentAdapter, org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity paymentDetailsActivity) {
        this.adapter = paymentAdapter;
        this.activity = paymentDetailsActivity;
    }
}
