/*
 * Opens a Material date picker for the invoice's due date and passes the confirmed choice, with
 * the invoice and activity, to DueDateChangeListener. The picker opens on the current due date and
 * allows only today onward. Times move between the device zone and the picker's UTC milliseconds
 * by keeping the wall-clock reading and relabelling it as UTC.
 */
package app.invoice.ui;

import android.view.View;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Arrays;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;

import app.invoice.dao.Invoice;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoiceFillDetailsActivity;

public final class DueDatePickerClickListener implements View.OnClickListener {
    public final Invoice invoice;
    public final CreateInvoiceFillDetailsActivity activity;

    public DueDatePickerClickListener(Invoice invoice, CreateInvoiceFillDetailsActivity activity) {
        this.invoice = invoice;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The validator point is one day before now, taken as a local wall-clock time and read as
        // UTC. At 15:00 local it is yesterday 15:00 UTC, so today's 00:00 UTC cell passes and
        // yesterday's 00:00 fails, which makes today the earliest pick.
        final MaterialDatePicker.Builder<Long> datePicker = MaterialDatePicker.Builder.datePicker();

        // The picker works in UTC, so local date-times are read as UTC.
        final CalendarConstraints contraint =
                new CalendarConstraints.Builder().setOpenAt(
                        LocalDateTime.ofInstant(invoice.dueDate, ZoneId.systemDefault())
                                .atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli()
                ).setValidator(
                        CompositeDateValidator.allOf(
                                Arrays.asList(
                                        DateValidatorPointForward.from(
                                                LocalDateTime.ofInstant(
                                                        Instant.now().minus(
                                                                1,
                                                                ChronoUnit.DAYS
                                                        ),
                                                        ZoneId.systemDefault()
                                                ).atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli()
                                        )
                                )
                        )
                ).build();
        // x is the due date as a local wall-clock time. If the due instant reads 18:30 in a
        // UTC+5:30 zone, the selection becomes 18:30 UTC on that day, which the picker shows as
        // the same day.
        LocalDateTime x = LocalDateTime.ofInstant(
                invoice.dueDate,
                ZoneId.systemDefault()
        );
        datePicker.setCalendarConstraints(contraint)
                .setSelection(
                        x.atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli()
                ).setTitleText(
                        (activity.getString(R.string.due_date))
                );
        final MaterialDatePicker<Long> picker = datePicker.build();
        // Only the positive button reports a choice; cancelling leaves the invoice untouched here.
        picker.addOnPositiveButtonClickListener(new DueDateChangeListener(invoice, activity));

        picker.show(activity.getSupportFragmentManager(), "Picker");
    }
}
