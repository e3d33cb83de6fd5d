/*
 * Opens a Material date picker for the closure date while a new customer is being created, working
 * on the activity's businessInfo record. The current closure date is converted through
 * TextBuilders and read at UTC. It sets both the opened month and the preselected day. A confirmed
 * choice is passed to a ClosureDatePickedListener bound to the same activity.
 */
package app.customer.listeners;

import android.view.View;

import app.util.text.TextBuilders;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

public final class CreateCustomerDatePickerListener implements View.OnClickListener {
    public final CreateCustomerProfileActivity activity;

    public CreateCustomerDatePickerListener(CreateCustomerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final CreateCustomerProfileActivity activity = this.activity;
        final MaterialDatePicker.Builder<Long> datePickerBuilder = MaterialDatePicker.Builder.datePicker();
        final CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
        final Instant closureDate = activity.businessInfo.closureDate;
        // UTC is used because Material picker opening points and selections are expressed as UTC
        // epoch milliseconds.
        builder.setOpenAt(TextBuilders.toLocalDateTime(closureDate, closureDate, "instant", closureDate).atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli());
        final CalendarConstraints constraints = builder.build();
        datePickerBuilder.setCalendarConstraints(constraints);
        final Instant closureDate2 = activity.businessInfo.closureDate;
        final LocalDateTime closureDate3 = TextBuilders.toLocalDateTime(closureDate2, closureDate2, "instant", closureDate2);
        // The same UTC conversion as the opening point is applied, here through
        // TextBuilders.toEpochMillis.
        datePickerBuilder.setSelection(TextBuilders.toEpochMillis("UTC", ZoneOffset.UTC, closureDate3));
        datePickerBuilder.setTitleText(activity.getString(R.string.closure_date));
        final MaterialDatePicker<Long> build = datePickerBuilder.build();
        final ClosureDatePickedListener closureDatePickedListener = new ClosureDatePickedListener(activity);
        build.addOnPositiveButtonClickListener(closureDatePickedListener);
        // The dialog is shown under the fragment tag "Picker" in the activity's support fragment
        // manager.
        build.show(activity.getSupportFragmentManager(), "Picker");
    }
}
