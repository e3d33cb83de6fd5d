/*
 * Confirms a bulk delete from a dialog. onClick gets the activity-scoped CustomerInfoViewModel and
 * launches deleteByIds for customerIds on the IO dispatcher in that view model's scope. Without
 * waiting for the coroutine, it then clears the activity's selection tracker and finishes the
 * action mode. The work is tied to the view model's lifetime rather than the dialog's.
 */
package app.customer.listeners;

import android.content.DialogInterface;

import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.ViewModelProvider;

import app.invoice.dao.CustomerInfoDeleteByIdsKt;
import app.invoice.dao.CustomerInfoViewModel;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.gardeto.smb.invoice.customer.ManageCustomersActivity;

/**
 * Dialog button handler that deletes the customers in customerIds through CustomerInfoViewModel,
 * then clears the activity's selection tracker and finishes mode.
 */
public final class DeleteCustomersClickListener implements DialogInterface.OnClickListener {
    public final ManageCustomersActivity activity;
    public final List customerIds;
    public final ActionMode mode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ManageCustomersActivity activity = this.activity;
        List customerIds = this.customerIds;
        ActionMode mode = this.mode;
        try {
            // Scoping the provider to the activity returns the same view model instance the
            // activity holds, not a fresh one.
            CustomerInfoViewModel viewModel = new ViewModelProvider(activity).get(CustomerInfoViewModel.class);
            // Delete the selected customers in the background
            BuildersKt.launch(viewModel.getViewModelScope(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> CustomerInfoDeleteByIdsKt.deleteByIds(viewModel, customerIds, continuation));
            // This runs as soon as launch returns, so the selection is cleared and the mode ended
            // before the deletion has necessarily completed.
            activity.getTracker().clearSelection();
            mode.finish();
        } catch (Exception ignored) {
        }
    }

    public DeleteCustomersClickListener(ManageCustomersActivity activity, List customerIds, ActionMode mode) {
        this.activity = activity;
        this.customerIds = customerIds;
        this.mode = mode;
    }
}
