package app.customer.listeners;

/**
 * a() returns the holder's e() and b() returns its field e, read as the item's key.
 */
public final class BusinessItemKeyProvider extends g.u.b.t.a_2 {
    public final CustomerListAdapter.BusinessViewHolder holder;

    @Override
    public int a() {
        return this.holder.e();
    }

    @Override
    public Object b() {
        return this.holder.e;
    }

    public BusinessItemKeyProvider(CustomerListAdapter.BusinessViewHolder holder) {
        super();
        this.holder = holder;
    }
}
