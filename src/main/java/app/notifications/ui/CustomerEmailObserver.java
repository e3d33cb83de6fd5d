/*
 * Writes the email of each emitted CustomerInfo into the holder's customerEmailText.
 * CustomerInfoObserver registers one of these on a customer LiveData per invoice emission and
 * removes it when the holder is rebound.
 */
package app.notifications.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.invoice.dao.CustomerInfo;

public final class CustomerEmailObserver implements Observer {
    public final NotificationsAdapter.InvoiceViewHolder holder;

    public CustomerEmailObserver(NotificationsAdapter.InvoiceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object obj) {
        NotificationsAdapter.InvoiceViewHolder holder = this.holder;
        CustomerInfo data = (CustomerInfo) obj;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        TextView textView = holder.customerEmailText;
        textView.setText(String.valueOf(data.emailId));
    }
}
