/*
 * Opens the date picker on the edit profile screen, seeded from the record BusinessInfoObserver
 * stored on the activity. The open month and the preselected day both come from that record's
 * date, converted through TextBuilders.toLocalDateTime and reinterpreted in UTC, and future days
 * are disabled. The title depends on the record's business type, and a confirmed pick goes to
 * EditIncorporationDatePickedListener, which saves the change through the view model.
 */
package app.business.ui;

import android.view.View;

import app.util.text.TextBuilders;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.EditBusinessProfileActivity;

public final class EditDatePickerClickListener implements View.OnClickListener {

    public final EditBusinessProfileActivity activity;

    public EditDatePickerClickListener(EditBusinessProfileActivity activity){
            this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        CalendarConstraints.Builder constraintBuilder = new CalendarConstraints.Builder();
        // The record comes from setOwnedBusinessInfo, called by BusinessInfoObserver; a click
        // needs that call to have happened.
        Instant tempDate = activity.getOwnedBusinessInfo().incorporationDate;
        Instant instant = tempDate;
        // open the calendar at the stored date, shifted to UTC
        constraintBuilder.setOpenAt(TextBuilders.toLocalDateTime(tempDate,instant,"instant",instant).atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli());
        // Only days up to and including today can be picked.
        constraintBuilder.setValidator(DateValidatorPointBackward.now());
        CalendarConstraints contraint = constraintBuilder.build();
        builder.setCalendarConstraints(contraint);
        Instant lastTimeSelected = activity.getOwnedBusinessInfo().incorporationDate;
        Instant tempInstant = lastTimeSelected;
        // The selection is expressed as UTC epoch millis, the form MaterialDatePicker expects for
        // its selection.
        builder.setSelection(TextBuilders.toEpochMillis("UTC", ZoneOffset.UTC, TextBuilders.toLocalDateTime(lastTimeSelected, tempInstant,"instant", lastTimeSelected)));
        // Keyed on "Professional", which BusinessInfoObserver writes for every non-personal
        // record; a "Personal" record gets the date of birth title.
        String titleRes = "Professional".equals(activity.getOwnedBusinessInfo().businessType) ? activity.getString(R.string.incorporation_date) :
                activity.getString(R.string.date_of_birth);
        builder.setTitleText(titleRes);
        final MaterialDatePicker<Long> picker=  builder.build();
        EditIncorporationDatePickedListener pickedListener = new EditIncorporationDatePickedListener(activity);

        MaterialPickerOnPositiveButtonClickListener listener = pickedListener;
        picker.addOnPositiveButtonClickListener(listener);
        picker.show(activity.getSupportFragmentManager(), "Picker");
    }
}
