/*
 * Opens a MaterialDatePicker for the incorporation date. Both the month the calendar opens on and
 * the preselected day come from businessInfo.incorporationDate, or from the current time when that
 * field is null. Dates after the current moment are rejected. The picker's confirmation goes to a
 * new IncorporationDatePickedListener, which stores and displays the chosen date.
 */
package app.customer.listeners;

import android.view.View;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

import app.util.text.TextBuilders;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

public final class IncorporationDatePickerClickListener implements View.OnClickListener {
    public final CreateCustomerProfileActivity activity;

    @Override
    public final void onClick(View view) {
        CreateCustomerProfileActivity activity = this.activity;
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        Instant openAt = activity.businessInfo.incorporationDate;
        if (openAt == null) {
            openAt = Instant.now();
        }
        // The picker works in UTC, so shift the local date into UTC
        constraintsBuilder.setOpenAt(LocalDateTime.ofInstant(openAt, ZoneId.systemDefault()).atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant()
                .toEpochMilli());
        // DateValidatorPointBackward.now() enables only days up to the current moment, so a future
        // date cannot be picked.
        constraintsBuilder.setValidator(DateValidatorPointBackward.now());
        CalendarConstraints constraints = constraintsBuilder.build();
        builder.setCalendarConstraints(constraints);
        // The same null fallback as openAt is applied again here for the preselected day.
        Instant selection = activity.businessInfo.incorporationDate;
        if (selection == null) {
            selection = Instant.now();
        }
        LocalDateTime time = LocalDateTime.ofInstant(selection, ZoneId.systemDefault());
        // The local wall-clock time is reinterpreted as UTC. For example, 00:30 on the 5th in a
        // UTC+2 zone becomes 00:30 UTC on the 5th, not 22:30 on the 4th, so the picker highlights
        // the local day.
        builder.setSelection(TextBuilders.toEpochMillis("UTC", ZoneOffset.UTC, time));
        builder.setTitleText(activity.getString(R.string.incorporation_date));
        MaterialDatePicker<Long> picker = builder.build();
        IncorporationDatePickedListener listener = new IncorporationDatePickedListener(activity);
        picker.addOnPositiveButtonClickListener(listener);
        // Shown as a fragment through the activity's support fragment manager under the tag
        // "Picker".
        picker.show(activity.getSupportFragmentManager(), "Picker");
    }

    public IncorporationDatePickerClickListener(CreateCustomerProfileActivity activity) {
        this.activity = activity;
    }
}
