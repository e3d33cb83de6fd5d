package app.business.ui;

/**
 * Reads from the wrapped holder on every call, so the values follow its current binding.
 */
public final class ItemSourceAdapter extends g.u.b.t.a_2 {
    public final BusinessListAdapter.BusinessViewHolder source;

    public ItemSourceAdapter(BusinessListAdapter.BusinessViewHolder businessViewHolder) {
        this.source = businessViewHolder;
    }

    @Override
    public Object b() {
        return this.source.e;
    }

    @Override
    public int a() {
        return this.source.e();
    }
}
