/*
 * Handles the send-email button of a notification card by calling the adapter's
 * EditListener.onNoteEdit with the invoice at the bound position and the email text shown in the
 * holder.
 */
package app.notifications.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.invoice.dao.InvoiceListItem;

public final class EditNoteClickListener implements View.OnClickListener {
    public final NotificationsAdapter adapter;
    public final int position;
    public final NotificationsAdapter.InvoiceViewHolder holder;


    public EditNoteClickListener(NotificationsAdapter adapter, int position, NotificationsAdapter.InvoiceViewHolder holder) {
        this.adapter = adapter;
        // position is fixed when the listener is made, and onBindViewHolder sets a new listener on
        // each bind, so the value follows the row the holder last showed.
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        NotificationsAdapter adapter = this.adapter;
        int position = this.position;
        NotificationsAdapter.InvoiceViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        NotificationsAdapter.EditListener editListener = adapter.onEditListener;
        if (editListener != null) {
            // The item is looked up in the adapter's current list at click time, using the
            // position stored at bind time.
            InvoiceListItem invoiceListItem = adapter.invoices.get(position);
            // The email passed on is whatever customerEmailText shows at click time. It may not
            // yet hold the loaded email if CustomerEmailObserver has not run.
            String emailText = holder.customerEmailText.getText().toString();

            editListener.onNoteEdit(invoiceListItem, emailText);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("onEditListener");
            throw null;
        }
    }
}
