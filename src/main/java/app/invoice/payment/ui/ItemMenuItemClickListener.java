/*
 * Handles a choice from a payment row's popup menu: the edit item calls the adapter's
 * PaymentActionListener.onEdit and the delete item calls onDelete, each with the payment at the
 * captured position in the adapter's current items list.
 */
package app.invoice.payment.ui;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

public final class ItemMenuItemClickListener
        implements PopupMenu.OnMenuItemClickListener {
    public final app.invoice.payment.ui.PaymentAdapter adapter;
    public final int position;

    @Override
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        app.invoice.payment.ui.PaymentAdapter paymentAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(paymentAdapter, "this$0");
        // If the adapter's listener was never set, either branch throws
        // UninitializedPropertyAccessException; a position past the end of the current items list
        // throws from get.
        if (menuItem.getItemId() == org.gardeto.smb.invoice.R.id.edit) {
            app.invoice.payment.ui.PaymentAdapter.PaymentActionListener paymentActionListener = paymentAdapter.listener;
            if (paymentActionListener != null) {
                paymentActionListener.onEdit(paymentAdapter.items.get(i));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("onEditListener");
                throw null;
            }
        } else if (menuItem.getItemId() == org.gardeto.smb.invoice.R.id.delete) {
            app.invoice.payment.ui.PaymentAdapter.PaymentActionListener paymentActionListener2 = paymentAdapter.listener;
            if (paymentActionListener2 != null) {
                paymentActionListener2.onDelete(paymentAdapter.items.get(i));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("onEditListener");
                throw null;
            }
        }
        // Returns true for every item, including items other than edit and delete, so the menu
        // treats the click as consumed.
        return true;
    }

    public ItemMenuItemClickListener(app.invoice.payment.ui.PaymentAdapter paymentAdapter, int i) {
        this.adapter = paymentAdapter;
        this.position = i;
    }
}
