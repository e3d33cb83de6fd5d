package app.invoice.ui;

import android.view.View;

import app.invoice.dao.InvoiceListItem;

/**
 * Forwards a click on an invoice row to the adapter's onEditListener, with the item captured at
 * bind time. That listener must be set before any click.
 */
public final class EditClickListener implements View.OnClickListener {
    public final InvoiceListAdapter fragment;
    public final InvoiceListItem current;

    public EditClickListener(InvoiceListAdapter invoiceListFragment, InvoiceListItem invoiceListItem) {
        this.fragment = invoiceListFragment;
        this.current = invoiceListItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InvoiceListAdapter invoiceListFragment = this.fragment;
        InvoiceListItem invoiceListItem = this.current;
        InvoiceListAdapter.InvoiceActionHandler editListener = invoiceListFragment.onEditListener;
        editListener.onInvoiceClick(invoiceListItem);
    }
}
