/*
 * Opens a Material date picker for the customer's closure date on the edit screen. The stored
 * closure date is converted through TextBuilders and read at UTC. That value sets both the month
 * the calendar opens on and the preselected day. Confirming the picker hands the chosen
 * milliseconds to a ClosureDateSelectedListener bound to the same activity.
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
import org.gardeto.smb.invoice.customer.EditCustomerProfileActivity;

public final class ClosureDatePickerListener implements View.OnClickListener {
    public final EditCustomerProfileActivity activity;

    public ClosureDatePickerListener(EditCustomerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final EditCustomerProfileActivity activity = this.activity;
        final MaterialDatePicker.Builder<Long> datePickerBuilder = MaterialDatePicker.Builder.datePicker();
        final CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
        final Instant closureDate = activity.getCustomerInfo().closureDate;
        // The local date-time is read at the UTC offset because Material picker opening points and
        // selections are UTC epoch milliseconds.
        builder.setOpenAt(TextBuilders.toLocalDateTime(closureDate, closureDate, "instant", closureDate).atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli());
        final CalendarConstraints constraints = builder.build();
        datePickerBuilder.setCalendarConstraints(constraints);
        final Instant closureDate2 = activity.getCustomerInfo().closureDate;
        final LocalDateTime closureDate3 = TextBuilders.toLocalDateTime(closureDate2, closureDate2, "instant", closureDate2);
        // The preselection uses the same UTC offset as the opening point above, computed through
        // TextBuilders.toEpochMillis.
        datePickerBuilder.setSelection(TextBuilders.toEpochMillis("UTC", ZoneOffset.UTC, closureDate3));
        datePickerBuilder.setTitleText(activity.getString(R.string.closure_date));
        final MaterialDatePicker<Long> build = datePickerBuilder.build();
        final ClosureDateSelectedListener closureDateSelectedListener = new ClosureDateSelectedListener(activity);
        build.addOnPositiveButtonClickListener(closureDateSelectedListener);
        // The dialog is added to the activity's support fragment manager under the fragment tag
        // "Picker".
        build.show(activity.getSupportFragmentManager(), "Picker");
    }
}
