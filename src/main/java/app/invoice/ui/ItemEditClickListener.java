/*
 * Opens EditInvoiceItemSheet for one item card when its edit button is clicked. It wires in an
 * InvoiceUpdateListener holding the adapter, the bind-time position and the sheet, so a saved
 * change refreshes that row.
 */
package app.invoice.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.invoice.dao.InvoiceDetail;

public final class ItemEditClickListener implements View.OnClickListener {
    public final InvoiceItemCardAdapter adapter;
    public final InvoiceDetail invoice;
    public final int position;

    /**
     * Arguments come in the order detail, adapter, position, unlike InvoiceUpdateListener, which
     * takes adapter, position, detail, sheet.
     */
    public ItemEditClickListener(InvoiceDetail invoiceDetail, InvoiceItemCardAdapter invoiceDetailsAdapter2, int position) {
        this.invoice = invoiceDetail;
        this.adapter = invoiceDetailsAdapter2;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        InvoiceDetail invoiceDetail = this.invoice;
        InvoiceItemCardAdapter invoiceDetailsAdapter2 = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(invoiceDetail, "$current");
        Intrinsics.checkNotNullParameter(invoiceDetailsAdapter2, "this$0");
        // The sheet edits this same InvoiceDetail object; changeListener is set before show, so
        // after a change the row at the bind-time position is rebound.
        EditInvoiceItemSheet editInvoiceItemSheet = new EditInvoiceItemSheet(invoiceDetail, invoiceDetailsAdapter2.activity.getSupportFragmentManager());
        InvoiceUpdateListener invoiceUpdateListener = new InvoiceUpdateListener(invoiceDetailsAdapter2, position, invoiceDetail, editInvoiceItemSheet);
        Intrinsics.checkNotNullParameter(invoiceUpdateListener, "dataUpdateListener");
        editInvoiceItemSheet.changeListener = invoiceUpdateListener;
        // The activity's fragment manager is used both to build the sheet and to show it; getTag()
        // is still null because the sheet has not been added yet.
        editInvoiceItemSheet.show(invoiceDetailsAdapter2.activity.getSupportFragmentManager(), editInvoiceItemSheet.getTag());
    }
}
