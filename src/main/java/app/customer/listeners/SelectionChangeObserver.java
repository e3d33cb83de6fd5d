package app.customer.listeners;

import g.u.b.j0;

import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

public final class SelectionChangeObserver extends j0.b<Long> {
    public final CreateCustomerProfileActivity activity;

    @Override
    public void b() {
        j0<Long> tracker = this.activity.selectionTracker;
        // Acts only when something is selected. Clearing the selection leaves stepIndex and
        // businessId unchanged.
        if (((g.u.b.h_2) tracker).a.size() > 0) {
            CreateCustomerProfileActivity createCustomerProfileActivity = this.activity;
            j0<Long> selectionTracker = createCustomerProfileActivity.selectionTracker;
            g.u.b.g0 selection = ((g.u.b.h_2) selectionTracker).a;
            // The selected key is the business id
            createCustomerProfileActivity.stepIndex = Integer.parseInt(j.k.d.c(selection, ",", null, null, 0, null, null, 62));
            CreateCustomerProfileActivity current = this.activity;
            // businessId is copied from stepIndex, so both end up holding the same parsed key.
            current.businessInfo.businessId = current.stepIndex;
        }
    }

    public SelectionChangeObserver(CreateCustomerProfileActivity activity) {
        super();
        this.activity = activity;
    }
}
