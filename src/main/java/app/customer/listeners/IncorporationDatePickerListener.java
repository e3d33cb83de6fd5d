/*
 * Opens a Material date picker for the customer's incorporation date, titled as a date of birth
 * for non-professional customers, on the edit screen. The stored date is converted through
 * TextBuilders and read at UTC, and it sets both the opened month and the preselected day. A
 * backward validator limits choices to days up to the current moment. Confirming the picker hands
 * the selection to an IncorporationDateSelectedListener.
 */
package app.customer.listeners;

import android.view.View;

import app.util.text.TextBuilders;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

import kotlin.text.StringsKt;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.EditCustomerProfileActivity;

public final class IncorporationDatePickerListener implements View.OnClickListener {
    public final EditCustomerProfileActivity activity;

    public IncorporationDatePickerListener(EditCustomerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final EditCustomerProfileActivity activity = this.activity;
        final MaterialDatePicker.Builder<Long> datePickerBuilder = MaterialDatePicker.Builder.datePicker();
        final CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
        final Instant incorporationDate = activity.getCustomerInfo().incorporationDate;
        // The value is read at UTC because Material picker opening points and selections are UTC
        // epoch milliseconds.
        builder.setOpenAt(TextBuilders.toLocalDateTime(incorporationDate, incorporationDate, "instant", incorporationDate).atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli());
        // DateValidatorPointBackward.now() disables days after the current time, so a future date
        // cannot be picked.
        builder.setValidator(DateValidatorPointBackward.now());
        final CalendarConstraints constraints = builder.build();
        datePickerBuilder.setCalendarConstraints(constraints);
        final Instant incorporationDate2 = activity.getCustomerInfo().incorporationDate;
        final LocalDateTime incorporationDate3 = TextBuilders.toLocalDateTime(incorporationDate2, incorporationDate2, "instant", incorporationDate2);
        datePickerBuilder.setSelection(TextBuilders.toEpochMillis("UTC", ZoneOffset.UTC, incorporationDate3));
        // Only an exact, case-sensitive "Professional" gets the incorporation date title. Null or
        // any other value, including "Personal", gets the date of birth title.
        datePickerBuilder.setTitleText(activity.getString(StringsKt.equals(activity.getCustomerInfo().businessType, "Professional", false) ? R.string.incorporation_date : R.string.date_of_birth));
        final MaterialDatePicker<Long> build2 = datePickerBuilder.build();
        final IncorporationDateSelectedListener incorporationDateSelectedListener = new IncorporationDateSelectedListener(activity);
        build2.addOnPositiveButtonClickListener(incorporationDateSelectedListener);
        // The dialog is shown under the fragment tag "Picker".
        build2.show(activity.getSupportFragmentManager(), "Picker");
    }
}
