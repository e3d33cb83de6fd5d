/*
 * Delete button handler for one row of InvoiceItemCardAdapter, built per row with that row's
 * position and detail.
 */
package app.invoice.ui;

import android.view.View;

import app.invoice.dao.InvoiceDetail;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Removes the row at the position captured when the listener was built, then publishes that row's
 * productId paired with TRUE on selectionSubject.
 */
public final class RemoveItemClickListener implements View.OnClickListener {
    public final InvoiceItemCardAdapter adapter;
    /**
     * Fixed at bind time; it must still be the row's index when clicked, or a different row is
     * removed.
     */
    public final int position;
    public final InvoiceDetail current;

    @Override
    public final void onClick(View view) {
        int position = this.position;
        InvoiceDetail invoiceDetail = this.current;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(invoiceDetail, "$current");
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        int itemCount = adapter.getItemCount();
        // Marks rows from position onward as changed so they are bound again with their shifted
        // indexes. With 5 rows, removing index 2 leaves 4 and requests range (2, 4).
        adapter.notifyItemRangeChanged(position, itemCount, null);
        adapter.selectionSubject.onNext(new Pair<>(invoiceDetail.productId, Boolean.TRUE));
    }

    public RemoveItemClickListener(InvoiceItemCardAdapter invoiceDetailsAdapter2, int position, InvoiceDetail invoiceDetail) {
        this.adapter = invoiceDetailsAdapter2;
        this.position = position;
        this.current = invoiceDetail;
    }
}
