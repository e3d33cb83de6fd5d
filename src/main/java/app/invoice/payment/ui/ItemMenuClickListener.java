/*
 * Row click handler for the payments list that opens a popup menu, inflated from the
 * userdatalist_contextmenu resource and anchored on the tapped view, and passes menu choices to
 * ItemMenuItemClickListener along with this row's adapter position.
 */
package app.invoice.payment.ui;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

public final class ItemMenuClickListener
        implements android.view.View.OnClickListener {
    public final app.invoice.payment.ui.PaymentAdapter adapter;
    /**
     * The position is captured when the listener is created; the choice handler looks it up in the
     * adapter's items only when a menu item is picked.
     */
    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        app.invoice.payment.ui.PaymentAdapter paymentAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(paymentAdapter, "this$0");
        android.content.Context context = paymentAdapter.context;
        PopupMenu popupMenu = new PopupMenu(context, view);
        new SupportMenuInflater(context).inflate(org.gardeto.smb.invoice.R.menu.userdatalist_contextmenu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new app.invoice.payment.ui.ItemMenuItemClickListener(paymentAdapter, i));
        // Show the popup anchored to the clicked view. Without an anchor view, show() raises
        // IllegalStateException("MenuPopupHelper cannot be used without an anchor").
        popupMenu.show();
    }

    public ItemMenuClickListener(app.invoice.payment.ui.PaymentAdapter paymentAdapter, int i) {
        this.adapter = paymentAdapter;
        this.position = i;
    }
}
