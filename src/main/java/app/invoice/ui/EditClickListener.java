package app.invoice.ui;

import android.view.View;

import app.invoice.dao.InvoiceListItem;

/**
 * Forwards a click on an invoice row to the fragment's onEditListener, with the item captured at
 * bind time. That listener must be set before any click.
 */
public final class EditClickListener implements View.OnClickListener {
    public final InvoiceListFragment fragment;
    public final InvoiceListItem current;

    public EditClickListener(InvoiceListFragment invoiceListFragment, InvoiceListItem invoiceListItem) {
        this.fragment = invoiceListFragment;
        this.current = invoiceListItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InvoiceListFragment invoiceListFragment = this.fragment;
        InvoiceListItem invoiceListItem = this.current;
        InvoiceListFragment.EditListener editListener = invoiceListFragment.onEditListener;
        editListener.onEdit(invoiceListItem);
    }
}
