/*
 * Recomputes the sheet's due date whenever a chip in its ChipGroup is checked. It stores the
 * result in the sheet's selectedDueDate and writes it to the toDate TextView as dd-MMM-yyyy in the
 * device's zone. Day, week and month steps all start from the sheet's invoiceDueDate; week and
 * month go through a UTC LocalDateTime so that calendar rules apply. The custom chip opens a
 * MaterialDatePicker that allows days from one day before the sheet's initialDueDate onward, and
 * hands its positive-button click to ToDateChangeListener. The listener keeps no state of its own:
 * everything it reads and writes lives on the sheet.
 */
package app.invoice.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;

import app.util.text.TextBuilders;

public final class DueDateChipListener implements ChipGroup.OnCheckedChangeListener {
    public final EditDueDateBottomSheet fragment;

    public DueDateChipListener(EditDueDateBottomSheet editDueDateBottomSheet) {
        this.fragment = editDueDateBottomSheet;
    }

    // Chip 0 adds a day, 1 a week, 2 a month to the due date; 3 opens a date picker.
    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        Instant instant;
        EditDueDateBottomSheet editDueDateBottomSheet = this.fragment;
        Intrinsics.checkNotNullParameter(editDueDateBottomSheet, "this$0");
        // ChipGroup reports -1 when the check is cleared; in that case neither selectedDueDate nor
        // the text changes.
        if (checkedId != -1) {
            LocalDateTime localDateTime = null;
            if (checkedId == 0) {
                // Instant supports DAYS as an exact 24-hour step, so no zone is needed;
                // Instant.from throws if invoiceDueDate is null.
                instant = Instant.from(editDueDateBottomSheet.invoiceDueDate).plus(1, ChronoUnit.DAYS);
                Intrinsics.checkNotNullExpressionValue(instant, "from(dueDate).plus(1,ChronoUnit.DAYS)");
                editDueDateBottomSheet.selectedDueDate = instant;
            } else if (checkedId == 1) {
                // UTC has no clock shifts, so adding one week to the UTC local date-time gives the
                // same instant as adding 168 hours.
                Instant dueDate = editDueDateBottomSheet.invoiceDueDate;
                ZonedDateTime atZone = dueDate == null ? null : dueDate.atZone(ZoneOffset.UTC);
                LocalDateTime dueDateTime = atZone == null ? null : atZone.toLocalDateTime();
                LocalDateTime plusWeeks = dueDateTime == null ? null : dueDateTime.plusWeeks(1);
                instant = plusWeeks == null ? null : plusWeeks.toInstant(ZoneOffset.UTC);
                // The null-safe chain only postpones the failure: a null invoiceDueDate arrives
                // here as null and checkNotNull throws.
                Intrinsics.checkNotNull(instant);
                editDueDateBottomSheet.selectedDueDate = instant;
            } else if (checkedId == 2) {
                // plusMonths keeps the day-of-month and clamps it to the end of a shorter month,
                // so a due date on the 31st lands on the last day of the next month when that
                // month is shorter; the time of day is kept.
                Instant dueDate = editDueDateBottomSheet.invoiceDueDate;
                ZonedDateTime atZone2 = dueDate == null ? null : dueDate.atZone(ZoneOffset.UTC);
                LocalDateTime dueDateTime2 = atZone2 == null ? null : atZone2.toLocalDateTime();
                LocalDateTime plusMonths = dueDateTime2 == null ? null : dueDateTime2.plusMonths(1);
                instant = plusMonths == null ? null : plusMonths.toInstant(ZoneOffset.UTC);
                Intrinsics.checkNotNull(instant);
                editDueDateBottomSheet.selectedDueDate = instant;
            } else if (checkedId == 3) {
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                Intrinsics.checkNotNullExpressionValue(builder, "datePicker()");
                CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
                Instant openAt = editDueDateBottomSheet.invoiceDueDate;
                // Throws if invoiceDueDate is null, before any picker is built.
                Intrinsics.checkNotNullParameter(openAt, "instant");
                // Takes the due date's wall-clock time in the device zone and reads those same
                // fields as UTC, because the picker treats its millis as UTC days. Example: in a
                // UTC+2 zone, an instant at 23:00 UTC shows locally as 01:00 the next day, so the
                // picker opens on that next day.
                constraintsBuilder.setOpenAt(LocalDateTime.ofInstant(openAt, ZoneId.systemDefault())
                        .atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli());
                // initialDueDate must be set here; the day before it, corrected the same way as
                // openAt, becomes the earliest allowed date.
                Instant invoiceDate = editDueDateBottomSheet.initialDueDate;
                Intrinsics.checkNotNull(invoiceDate);
                Instant minus = invoiceDate.minus(1, ChronoUnit.DAYS);
                Intrinsics.checkNotNullExpressionValue(minus, "invoiceDate!!.minus(1, ChronoUnit.DAYS)");
                Intrinsics.checkNotNullParameter(minus, "instant");
                long earliestDate = LocalDateTime.ofInstant(minus, ZoneId.systemDefault())
                        .atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli();
                // DateValidatorPointForward accepts days at or after its point, so the day before
                // initialDueDate is itself selectable; with a single validator, allOf adds no
                // further limit.
                constraintsBuilder.setValidator(CompositeDateValidator.allOf(CollectionsKt.listOf(DateValidatorPointForward.from(earliestDate))));
                CalendarConstraints constraints = constraintsBuilder.build();
                Intrinsics.checkNotNullExpressionValue(constraints, "Builder().setOpenAt(DateFormatter.getCorrectedDateForPicker(dueDate))\n                            .setValidator(\n                                CompositeDateValidator.allOf(\n                                    listOf(\n                                      DateValidatorPointForward.from(DateFormatter.getCorrectedDateForPicker(\n                                            invoiceDate!!.minus(1, ChronoUnit.DAYS)\n                                        ))\n                                    )\n                                )\n                            )\n                            .build()");
                builder.setCalendarConstraints(constraints);
                Instant selection = editDueDateBottomSheet.invoiceDueDate;
                Intrinsics.checkNotNullParameter(selection, "instant");
                LocalDateTime selectionTime = LocalDateTime.ofInstant(selection, ZoneId.systemDefault());
                // The current due date becomes the preselected day, passed to
                // TextBuilders.toEpochMillis as the device-zone date-time together with the UTC
                // zone id and offset.
                builder.setSelection(TextBuilders.toEpochMillis("UTC", ZoneOffset.UTC, selectionTime));
                builder.setTitleText(editDueDateBottomSheet.getString(R.string.due_date));
                MaterialDatePicker<Long> picker = builder.build();
                Intrinsics.checkNotNullExpressionValue(picker, "builder\n                            .setCalendarConstraints(contraint)\n                            .setSelection(DateFormatter.getCorrectedDateForPicker(dueDate))\n                            .setTitleText(\n                                (getString(R.string.due_date))\n                            ).build()");
                // A date chosen in the picker reaches the sheet only through ToDateChangeListener,
                // after the user confirms.
                picker.addOnPositiveButtonClickListener(new ToDateChangeListener(editDueDateBottomSheet));
                picker.show(editDueDateBottomSheet.requireActivity().getSupportFragmentManager(), "Picker");
            }
            // For the custom chip this runs right after show and before any date is confirmed, so
            // the text shows whatever selectedDueDate already held. The sheet's view and its
            // toDate TextView must both exist, because setText needs a real view.
            View view = editDueDateBottomSheet.getView();
            View toDateView = view == null ? null : view.findViewById(R.id.toDate);
            TextView textView = (TextView) toDateView;
            Instant selectedDueDate = editDueDateBottomSheet.selectedDueDate;
            Intrinsics.checkNotNullParameter("dd-MMM-yyyy", "pattern");
            if (selectedDueDate != null) {
                ZonedDateTime atZone3 = selectedDueDate.atZone(ZoneId.systemDefault());
                localDateTime = atZone3 == null ? null : atZone3.toLocalDateTime();
            }
            // selectedDueDate must be non-null by now, since a null leaves localDateTime null and
            // format throws. MMM prints the short month name for the default locale.
            String format = DateTimeFormatter.ofPattern("dd-MMM-yyyy").format(localDateTime);
            Intrinsics.checkNotNullExpressionValue(format, "ofPattern(pattern).format(localDate)");
            textView.setText(format);
        }
    }
}
