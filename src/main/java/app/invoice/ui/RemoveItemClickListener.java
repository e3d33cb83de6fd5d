package app.invoice.ui;

import android.view.View;

import app.invoice.dao.InvoiceDetail;

/**
 * Removes the row at the position captured when the listener was built, then publishes that row's
 * itemId paired with TRUE on selectionSubject.
 */
public final class RemoveItemClickListener implements View.OnClickListener {
    public final InvoiceDetailsAdapter2 adapter;
    public final int position;
    public final InvoiceDetail current;

    @Override
    public final void onClick(View view) {
        InvoiceDetailsAdapter2 this$0 = this.adapter;
        int position = this.position;
        InvoiceDetail invoiceDetail = this.current;
        j.o.c.h_2.f(this$0, "this$0");
        j.o.c.h_2.f(invoiceDetail, "$current");
        // The captured position must still index this row in items at click time.
        this$0.items.remove(position);
        this$0.a.d(position, 1);
        int itemCount = this$0.a();
        this$0.a.c(position, itemCount, null);
        this$0.selectionSubject.g(new j.d<>(invoiceDetail.itemId, Boolean.TRUE));
    }

    public RemoveItemClickListener(InvoiceDetailsAdapter2 invoiceDetailsAdapter2, int position, InvoiceDetail invoiceDetail) {
        this.adapter = invoiceDetailsAdapter2;
        this.position = position;
        this.current = invoiceDetail;
    }
}
