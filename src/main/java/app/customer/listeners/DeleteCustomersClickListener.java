package app.customer.listeners;

import android.content.DialogInterface;

import app.invoice.dao.CustomerInfoDeleteByIds;
import app.invoice.dao.CustomerInfoViewModel;

import java.util.List;

import org.gardeto.smb.invoice.customer.ManageCustomersActivity;

/**
 * Dialog button handler that deletes the customers in customerIds through CustomerInfoViewModel,
 * then calls e() on the activity's selection tracker and c() on mode.
 */
public final class DeleteCustomersClickListener implements DialogInterface.OnClickListener {
    public final ManageCustomersActivity activity;
    public final List customerIds;
    public final g.b.h.a_2 mode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ManageCustomersActivity activity = this.activity;
        List customerIds = this.customerIds;
        g.b.h.a_2 mode = this.mode;
        // An exception from any step stops the steps after it and is dropped without a message.
        try {
            // The view model is looked up through the activity on each click rather than held by
            // this listener.
            CustomerInfoViewModel viewModel = new g.o.c0(activity).a(CustomerInfoViewModel.class);
            // Delete the selected customers in the background
            i.a.a.h.a_2.B(viewModel.scope, e.a.z.b_3, null, new CustomerInfoDeleteByIds(viewModel, customerIds, null), 2, null);
            activity.getSelectionTracker().e();
            mode.c();
        } catch (Exception ignored) {
        }
    }

    public DeleteCustomersClickListener(ManageCustomersActivity activity, List customerIds, g.b.h.a_2 mode) {
        this.activity = activity;
        this.customerIds = customerIds;
        this.mode = mode;
    }
}
