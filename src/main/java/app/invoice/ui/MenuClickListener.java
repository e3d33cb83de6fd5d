package app.invoice.ui;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import org.gardeto.smb.invoice.R;

/**
 * Builds invoice_menu as a popup for the clicked view. Item clicks go to EditMenuItemClickListener
 * with this row's position; show() throws an IllegalStateException when the popup has no anchor.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final InvoiceListAdapter fragment;
    public final int invoiceId;

    public MenuClickListener(InvoiceListAdapter invoiceListFragment, int i) {
        this.fragment = invoiceListFragment;
        this.invoiceId = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InvoiceListAdapter invoiceListFragment = this.fragment;
        int i = this.invoiceId;
        PopupMenu popup = new PopupMenu(invoiceListFragment.context, view);
        popup.getMenuInflater().inflate(R.menu.invoice_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new EditMenuItemClickListener(invoiceListFragment, i));
        popup.show();
    }
}
