/*
 * Opens a Material date picker for the incorporation date or date of birth on the create profile
 * screen. The stored date, or the current moment when none is set, serves both as the month the
 * calendar opens on and as the preselected day, and days after today are disabled. The title
 * follows the professional radio button, and a confirmed pick is handed to
 * IncorporationDatePickedListener, which writes it back to the activity's record.
 */
package app.business.ui;

import android.view.View;
import android.widget.RadioButton;

import app.util.text.TextBuilders;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.CreateBusinessProfileActivity;

public final class CreateDatePickerClickListener implements View.OnClickListener {

    public final CreateBusinessProfileActivity activity;

    public CreateDatePickerClickListener(CreateBusinessProfileActivity activity){
            this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        CalendarConstraints.Builder constraintBuilder = new CalendarConstraints.Builder();
        // Falling back to now lets a profile with no date yet open on the current month.
        Instant tempDate = activity.businessInfo.incorporationDate !=null ? activity.businessInfo.incorporationDate : Instant.now();
        // open the calendar at the stored date, shifted to UTC
        constraintBuilder.setOpenAt(LocalDateTime.ofInstant(tempDate, ZoneId.systemDefault()).atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli());
        // DateValidatorPointBackward.now() allows only days up to and including today.
        constraintBuilder.setValidator(DateValidatorPointBackward.now());
        CalendarConstraints contraint = constraintBuilder.build();
        builder.setCalendarConstraints(contraint);
        // The selection is built the same way; the local date-time is passed with the UTC zone to
        // TextBuilders.toEpochMillis, matching the UTC epoch millis MaterialDatePicker uses for
        // selections.
        tempDate = activity.businessInfo.incorporationDate !=null ? activity.businessInfo.incorporationDate : Instant.now();
        LocalDateTime time = LocalDateTime.ofInstant(tempDate, ZoneId.systemDefault());
        builder.setSelection(TextBuilders.toEpochMillis("UTC", ZoneOffset.UTC, time));
        // Any state other than professional checked, including no selection, titles the picker as
        // date of birth.
        String titleRes = ((RadioButton)activity.findViewById(R.id.radioProfessional)).isChecked() ? activity.getString(R.string.incorporation_date) : activity.getString(R.string.date_of_birth);
        builder.setTitleText(titleRes);
        final MaterialDatePicker<Long> picker= builder.build();
        IncorporationDatePickedListener pickedListener = new IncorporationDatePickedListener(activity);
        MaterialPickerOnPositiveButtonClickListener listener = pickedListener;
        picker.addOnPositiveButtonClickListener(listener);
        // "Picker" is the tag under which the dialog fragment is added to the support fragment
        // manager.
        picker.show(activity.getSupportFragmentManager(), "Picker");
    }
}
