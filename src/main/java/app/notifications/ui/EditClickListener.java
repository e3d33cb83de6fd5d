/*
 * Forwards a click on a notification card to the adapter's EditListener as onInvoiceEdit, with the
 * InvoiceListItem captured when the listener was made.
 */
package app.notifications.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.invoice.dao.InvoiceListItem;

public final class EditClickListener implements View.OnClickListener {

    public final NotificationsAdapter adapter;
    public final InvoiceListItem current;

    public EditClickListener(NotificationsAdapter adapter, InvoiceListItem current) {
        this.adapter = adapter;
        this.current = current;
    }

    @Override
    public final void onClick(View it) {
        NotificationsAdapter adapter = this.adapter;
        InvoiceListItem invoiceListItem = this.current;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(invoiceListItem, "$current");
        // onEditListener is read at click time, not at bind time, so it may be set after binding.
        // If it is still null, Kotlin's uninitialized-property exception is thrown.
        NotificationsAdapter.EditListener editListener = adapter.onEditListener;
        if (editListener != null) {
            editListener.onInvoiceEdit(invoiceListItem);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("onEditListener");
            throw null;
        }
    }
}
