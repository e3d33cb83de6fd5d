/*
 * Handles confirmation of the incorporation date picker. The selected UTC milliseconds become an
 * Instant through TextBuilders and replace the customer's incorporation date. The whole record
 * then goes to the view model's update.
 */
package app.customer.listeners;

import app.business.listeners.DateFormats;
import app.invoice.dao.CustomerInfoViewModel;
import app.util.text.TextBuilders;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import org.gardeto.smb.invoice.customer.EditCustomerProfileActivity;

public final class IncorporationDateSelectedListener implements MaterialPickerOnPositiveButtonClickListener {
    public final EditCustomerProfileActivity activity;

    public IncorporationDateSelectedListener(final EditCustomerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveButtonClick(final Object v) {
        final EditCustomerProfileActivity activity = this.activity;
        final Long selection = (Long)v;
        // The date is assigned before the update call, so the record passed on already holds the
        // new value.
        activity.getCustomerInfo().incorporationDate = TextBuilders.toInstant2(selection, "it", DateFormats.helper);
        final CustomerInfoViewModel customerInfoModel = activity.customerInfoModel;
        customerInfoModel.updateCustomerInfo(activity.getCustomerInfo());
    }
}
