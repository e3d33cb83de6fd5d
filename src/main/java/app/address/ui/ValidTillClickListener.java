/*
 * Opens a Material date picker for the end of an address's validity, opened at and preselecting
 * activity.addressInfo.validTill. Acceptance and storage are left to ValidTillSelectedListener,
 * which requires the chosen day to come after validSince.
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

public final class ValidTillClickListener
implements View.OnClickListener {
   public final CreateAddressActivity activity;

   @Override
   public final void onClick(View view) {
    CreateAddressActivity createActivity = activity;
    MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
    CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
    Instant validTill = createActivity.addressInfo.validTill;
    // The end date becomes a LocalDateTime and is read at offset UTC, the zone of the picker's
    // millisecond values, to choose the month shown first.
    constraintsBuilder.setOpenAt(TextBuilders.toLocalDateTime(validTill, validTill, "instant", validTill).atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli());
    CalendarConstraints constraints = constraintsBuilder.build();
    builder.setCalendarConstraints(constraints);
    Instant selectedTill = createActivity.addressInfo.validTill;
    LocalDateTime dateTime = TextBuilders.toLocalDateTime(selectedTill, selectedTill, "instant", selectedTill);
    // The selection is built again from the same validTill, so the preselected day lands in the
    // month that opens.
    builder.setSelection(TextBuilders.toEpochMillis("UTC", ZoneOffset.UTC, dateTime));
    // Apart from this title and the positive-button listener, the setup matches
    // ValidSinceClickListener.
    builder.setTitleText(R.string.valid_till_date);
    MaterialDatePicker<Long> picker = builder.build();
    ValidTillSelectedListener listener = new ValidTillSelectedListener(createActivity);
    picker.addOnPositiveButtonClickListener(listener);
    picker.show(createActivity.getSupportFragmentManager(), "Picker");
   }

   public ValidTillClickListener(CreateAddressActivity activity) {
    this.activity = activity;
   }
}
