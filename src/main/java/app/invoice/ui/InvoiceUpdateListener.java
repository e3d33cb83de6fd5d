/*
 * Runs when EditInvoiceItemSheet reports a saved change. It rebinds the stored row, announces the
 * edited product on the adapter's selectionSubject, and then closes the sheet.
 */
package app.invoice.ui;

import kotlin.Pair;

import app.invoice.dao.InvoiceDetail;

public final class InvoiceUpdateListener implements EditInvoiceItemSheet.ItemChangeListener {
    public final InvoiceItemCardAdapter adapter;
    public final EditInvoiceItemSheet dialog;
    public final InvoiceDetail invoice;
    public final int position;

    public InvoiceUpdateListener(InvoiceItemCardAdapter invoiceDetailsAdapter2, int position, InvoiceDetail invoiceDetail, EditInvoiceItemSheet editInvoiceItemSheet) {
        this.adapter = invoiceDetailsAdapter2;
        this.position = position;
        this.invoice = invoiceDetail;
        this.dialog = editInvoiceItemSheet;
    }

    @Override
    public void onItemChanged() {
        InvoiceItemCardAdapter invoiceDetailsAdapter2 = this.adapter;
        int position = this.position;
        // A null payload asks for a full rebind, so onBindViewHolder recomputes and rounds the
        // edited item's total.
        invoiceDetailsAdapter2.notifyItemRangeChanged(position, 1, null);
        this.adapter.selectionSubject.onNext(new Pair<>(this.invoice.productId, Boolean.FALSE));
        this.dialog.dismiss();
    }
}
