package app.customer.listeners;

import android.content.Intent;
import android.view.View;

import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;
import org.gardeto.smb.invoice.customer.ManageCustomersActivity;

/**
 * Starts CreateCustomerProfileActivity with options built from the clicked view and the name
 * "transition".
 */
public final class AddCustomerClickListener implements View.OnClickListener {
    public final ManageCustomersActivity activity;

    public AddCustomerClickListener(final ManageCustomersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        int zeroValue;
        final ManageCustomersActivity activity = this.activity;
        zeroValue = ManageCustomersActivity.ZERO_VALUE;
        j.o.c.h_2.f(activity, "this$0");
        j.o.c.h_2.e(v, "v");
        g.i.b.c options = g.i.b.c.a(activity, v, "transition");
        j.o.c.h_2.e(options, "makeSceneTransitionAnimation(this, view, \"transition\")");
        activity.startActivity(new Intent(activity, CreateCustomerProfileActivity.class), options.b());
    }
}
