package app.customer.listeners;

/**
 * a() returns the holder's e() and b() returns its field e, which NextPageTouchHandler casts to
 * Long.
 */
public final class CustomerItemKeyProvider extends g.u.b.t.a_2 {
    public final CustomerListAdapter.CustomerViewHolder holder;

    @Override
    public int a() {
        return this.holder.e();
    }

    @Override
    public Object b() {
        return this.holder.e;
    }

    public CustomerItemKeyProvider(CustomerListAdapter.CustomerViewHolder holder) {
        super();
        this.holder = holder;
    }
}
