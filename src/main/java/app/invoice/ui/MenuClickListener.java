package app.invoice.ui;

import android.view.View;

import org.gardeto.smb.invoice.R;

/**
 * Builds invoice_menu as a popup for the clicked view. Item clicks go to EditMenuItemClickListener
 * with this row's invoice id, and an IllegalStateException is thrown when the check on popup.d
 * fails.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final InvoiceListFragment fragment;
    public final int invoiceId;

    public MenuClickListener(InvoiceListFragment invoiceListFragment, int i) {
        this.fragment = invoiceListFragment;
        this.invoiceId = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InvoiceListFragment invoiceListFragment = this.fragment;
        int i = this.invoiceId;
        g.b.i.l0 popup = new g.b.i.l0(invoiceListFragment.context, view);
        new g.b.h.f_2(popup.a).inflate(R.menu.invoice_menu, popup.b);
        popup.e = new EditMenuItemClickListener(invoiceListFragment, i);
        if (!popup.d.f()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
}
