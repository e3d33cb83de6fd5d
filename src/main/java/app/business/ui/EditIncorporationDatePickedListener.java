/*
 * Saves a date confirmed in the edit screen's picker: the selected epoch millis become an Instant
 * through TextBuilders.toInstant2, are stored on the activity's record, and the whole record is
 * passed to the view model's update.
 */
package app.business.ui;

import app.business.listeners.DateFormats;
import app.util.text.TextBuilders;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import org.gardeto.smb.invoice.business.EditBusinessProfileActivity;

public final class EditIncorporationDatePickedListener implements MaterialPickerOnPositiveButtonClickListener {


    public final EditBusinessProfileActivity activity;

    public EditIncorporationDatePickedListener(EditBusinessProfileActivity activity){
            super();
            this.activity = activity;
    }

    @Override
    public final void onPositiveButtonClick(Object it) {
        // The picker delivers its selection as a Long of UTC millis; the cast fails for any other
        // type.
        activity.getOwnedBusinessInfo().incorporationDate = TextBuilders.toInstant2((Long) it,"it", DateFormats.helper);
        activity.ownedBusinessViewModel.updateOwnedBusinessInfo(activity.getOwnedBusinessInfo());
    }
}
