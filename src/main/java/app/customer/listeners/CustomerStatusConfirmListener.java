/*
 * Applies the status chosen in the customer status dialog when its confirm button is pressed. The
 * choice is read from an ObjectRef shared with CustomerStatusSelectListener. It is written to the
 * customer record, and the record is sent to the view model's update.
 */
package app.customer.listeners;

import android.content.DialogInterface;

import app.invoice.dao.CustomerInfoViewModel;

import kotlin.jvm.internal.Ref;

import org.gardeto.smb.invoice.customer.EditCustomerProfileActivity;

public final class CustomerStatusConfirmListener implements DialogInterface.OnClickListener {
    public final EditCustomerProfileActivity activity;
    public final Ref.ObjectRef selectedItem;

    public CustomerStatusConfirmListener(EditCustomerProfileActivity activity, Ref.ObjectRef selectedItem) {
        this.activity = activity;
        this.selectedItem = selectedItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        final EditCustomerProfileActivity activity = this.activity;
        final Ref.ObjectRef selectedItem = this.selectedItem;
        // The holder contains whatever the select listener last stored there, or the value it was
        // created with if no item was tapped.
        activity.getCustomerInfo().customerStatus = (String)selectedItem.element;
        final CustomerInfoViewModel customerInfoModel = activity.customerInfoModel;
        customerInfoModel.updateCustomerInfo(activity.getCustomerInfo());
    }
}
