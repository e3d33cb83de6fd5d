package app.invoice.ui;

/**
 * Adapts an invoice holder to the base type by delegating both accessors to it.
 */
public final class InvoiceHolderWrapper extends g.u.b.t.a_2 {
    public final InvoiceListAdapter.InvoiceViewHolder holder;

    public InvoiceHolderWrapper(InvoiceListAdapter.InvoiceViewHolder holder) {
        super();
        // Only a reference is kept, so each accessor reads the holder's state at call time.
        this.holder = holder;
    }

    // Key of the wrapped holder.
    @Override
    public Object b() {
        return holder.e;
    }

    // Position of the wrapped holder.
    @Override
    public int a() {
        return holder.e();
    }
}
