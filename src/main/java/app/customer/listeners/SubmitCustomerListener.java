/*
 * Deletes the edited customer when the delete confirmation dialog's button is pressed. A delete by
 * the activity's customer id starts on the view model's scope with the IO dispatcher, and the
 * screen then closes.
 */
package app.customer.listeners;

import android.content.DialogInterface;

import app.invoice.dao.CustomerInfoDeleteByIdContinuation;
import app.invoice.dao.CustomerInfoViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.gardeto.smb.invoice.customer.EditCustomerProfileActivity;

public final class SubmitCustomerListener implements DialogInterface.OnClickListener {
    public final EditCustomerProfileActivity activity;

    public SubmitCustomerListener(EditCustomerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final EditCustomerProfileActivity activity = this.activity;
        try {
            final CustomerInfoViewModel customerInfoModel = activity.customerInfoModel;
            final int customerId = activity.customerId;
            // Delete the customer in the background
            BuildersKt.launch(customerInfoModel.getViewModelScope(), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CustomerInfoDeleteByIdContinuation(customerInfoModel, customerId));
            activity.finish();
        }
        catch (Exception ex) {
            // failures are ignored and the screen stays open
        }
    }
}
