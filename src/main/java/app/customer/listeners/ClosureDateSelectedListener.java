/*
 * Handles confirmation of the closure date picker. The selected UTC milliseconds are turned into
 * an Instant through TextBuilders and stored on the activity's customer record, and the whole
 * record is then passed to the view model's update.
 */
package app.customer.listeners;

import app.business.listeners.DateFormats;
import app.invoice.dao.CustomerInfoViewModel;
import app.util.text.TextBuilders;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import org.gardeto.smb.invoice.customer.EditCustomerProfileActivity;

public final class ClosureDateSelectedListener implements MaterialPickerOnPositiveButtonClickListener {
    public final EditCustomerProfileActivity activity;

    public ClosureDateSelectedListener(final EditCustomerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveButtonClick(final Object v) {
        final EditCustomerProfileActivity activity = this.activity;
        final Long selection = (Long)v;
        // The field is set before the update call, so the record sent to the view model already
        // carries the new date.
        activity.getCustomerInfo().closureDate = TextBuilders.toInstant2(selection, "it", DateFormats.helper);
        final CustomerInfoViewModel customerInfoModel = activity.customerInfoModel;
        customerInfoModel.updateCustomerInfo(activity.getCustomerInfo());
    }
}
