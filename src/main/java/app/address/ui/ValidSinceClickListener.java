/*
 * Opens a Material date picker for the start of an address's validity, opened at and preselecting
 * the current validSince of activity.addressInfo. Nothing is stored here;
 * ValidSinceSelectedListener checks the chosen day against validTill and then updates the record
 * and its label.
 */
package app.address.ui;

import android.view.View;

import app.util.text.TextBuilders;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.address.CreateAddressActivity;

public final class ValidSinceClickListener
implements View.OnClickListener {
   public final CreateAddressActivity activity;

   @Override
   public final void onClick(View view) {
    CreateAddressActivity createActivity = activity;
    MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
    CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
    Instant validSince = createActivity.addressInfo.validSince;
    // The stored date is turned into a LocalDateTime and read at offset UTC, the zone the picker's
    // millisecond values use, to choose the month shown first.
    constraintsBuilder.setOpenAt(TextBuilders.toLocalDateTime(validSince, validSince, "instant", validSince).atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli());
    CalendarConstraints constraints = constraintsBuilder.build();
    builder.setCalendarConstraints(constraints);
    Instant selectedSince = createActivity.addressInfo.validSince;
    LocalDateTime dateTime = TextBuilders.toLocalDateTime(selectedSince, selectedSince, "instant", selectedSince);
    // The same conversion is repeated for the initial selection, so the highlighted day falls in
    // the month that opens.
    builder.setSelection(TextBuilders.toEpochMillis("UTC", ZoneOffset.UTC, dateTime));
    builder.setTitleText(R.string.valid_since_date);
    MaterialDatePicker<Long> picker = builder.build();
    ValidSinceSelectedListener listener = new ValidSinceSelectedListener(createActivity);
    picker.addOnPositiveButtonClickListener(listener);
    // "Picker" is the fragment manager tag; ValidTillClickListener shows its picker under the same
    // tag.
    picker.show(createActivity.getSupportFragmentManager(), "Picker");
   }

   public ValidSinceClickListener(CreateAddressActivity activity) {
    this.activity = activity;
   }
}
