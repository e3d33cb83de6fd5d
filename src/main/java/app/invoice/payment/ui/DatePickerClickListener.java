/*
 * Builds and shows a Material date picker for the payment date when the date field is clicked. The
 * picker opens on the payment's current received date, preselects it, and allows only days from
 * the invoice date up to today. The invoice date comes from the activity's intent extra, and the
 * payment comes from the activity's paymentInfo, which PaymentInfoObserver must already have
 * loaded. A confirmed choice goes to PaymentDateSelectedListener, which writes it back into
 * paymentInfo and the date label.
 */
package app.invoice.payment.ui;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.util.text.TextBuilders;

public final class DatePickerClickListener
        implements android.view.View.OnClickListener {
    public final org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity activity;

    @Override
    public final void onClick(android.view.View view) {
        org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity updatePaymentActivity = this.activity;
        int i = org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity.defaultValue;
        Intrinsics.checkNotNullParameter(updatePaymentActivity, "this$0");
        // A missing extra yields 0, which puts the lower bound one day before the epoch start, so
        // in practice no past day is excluded.
        long longExtra = updatePaymentActivity.getIntent().getLongExtra("invoiceDate", 0);
        MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.datePicker();
        Intrinsics.checkNotNullExpressionValue(builder, "datePicker()");
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        app.invoice.dao.InvoicePaymentDetails invoicePaymentDetails = updatePaymentActivity.paymentInfo;
        // paymentInfo is filled by PaymentInfoObserver; before that, this throws
        // UninitializedPropertyAccessException.
        if (invoicePaymentDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentInfo");
            throw null;
        }
        Instant receivedDate = invoicePaymentDetails.paymentReceivedDate;
        java.lang.Long openAt = receivedDate == null ? null : java.lang.Long.valueOf(receivedDate.toEpochMilli());
        // A payment with no received date throws NullPointerException here, before the picker is
        // built.
        Intrinsics.checkNotNull(openAt);
        constraintsBuilder.setOpenAt(openAt);
        // Both validators must pass (allOf): DateValidatorPointBackward.now() rejects days after
        // today, and the forward validator rejects days that start before its point.
        CalendarConstraints.DateValidator[] validators = new CalendarConstraints.DateValidator[2];
        DateValidatorPointBackward pointBackward = DateValidatorPointBackward.now();
        Intrinsics.checkNotNullExpressionValue(pointBackward, "now()");
        validators[0] = pointBackward;
        // Subtracting a day keeps the invoice's own day selectable. For an invoice at 10:00 on day
        // D, the point becomes 10:00 UTC on D-1, so D-1's midnight is rejected and D's midnight is
        // accepted. Without the shift, the point would be 10:00 on D and D itself would be
        // rejected.
        Instant instant = Instant.ofEpochMilli(longExtra).minus(1, ChronoUnit.DAYS);
        Intrinsics.checkNotNullExpressionValue(instant, "ofEpochMilli(invoiceDate).minus(1,ChronoUnit.DAYS)");
        Intrinsics.checkNotNullParameter(instant, "instant");
        // Reinterprets the local wall-clock time as UTC so it lines up with the picker's UTC days;
        // in a UTC+2 zone, 10:00 local (08:00 UTC) becomes 10:00 UTC.
        long epochMilli = LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli();
        DateValidatorPointForward pointForward = DateValidatorPointForward.from(epochMilli);
        Intrinsics.checkNotNullExpressionValue(pointForward, "from( DateFormatter.getCorrectedDateForPicker(\n                                Instant.ofEpochMilli(invoiceDate).minus(1,ChronoUnit.DAYS)))");
        validators[1] = pointForward;
        constraintsBuilder.setValidator(CompositeDateValidator.allOf(CollectionsKt.listOf(validators)));
        CalendarConstraints constraints = constraintsBuilder.build();
        Intrinsics.checkNotNullExpressionValue(constraints, "Builder().setOpenAt(\n                paymentInfo.pymtReceivedDate?.toEpochMilli()!!)\n                .setValidator(CompositeDateValidator.allOf(\n                    listOf(\n                            DateValidatorPointBackward.now(),\n                            DateValidatorPointForward.from( DateFormatter.getCorrectedDateForPicker(\n                                Instant.ofEpochMilli(invoiceDate).minus(1,ChronoUnit.DAYS)))))\n                ).build()");
        builder.setCalendarConstraints(constraints);
        // Read again with the same uninitialized check; nothing between the two reads replaces
        // paymentInfo.
        app.invoice.dao.InvoicePaymentDetails invoicePaymentDetails2 = updatePaymentActivity.paymentInfo;
        if (invoicePaymentDetails2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentInfo");
            throw null;
        }
        Instant selectedDate = invoicePaymentDetails2.paymentReceivedDate;
        // The preselected day is derived from the same received date through TextBuilders with a
        // UTC offset, the same basis used for the forward point.
        LocalDateTime localDateTime = TextBuilders.toLocalDateTime(selectedDate, selectedDate, "instant", selectedDate);
        builder.setSelection(TextBuilders.toEpochMillis("UTC", ZoneOffset.UTC, localDateTime));
        builder.setTitleText(updatePaymentActivity.getString(org.gardeto.smb.invoice.R.string.payment_date));
        MaterialDatePicker picker = builder.build();
        Intrinsics.checkNotNullExpressionValue(picker, "builder\n                .setCalendarConstraints(contraint)\n                .setSelection(DateFormatter.getCorrectedDateForPicker(paymentInfo.pymtReceivedDate!!))\n                .setTitleText(getString(R.string.payment_date))\n                .build()");
        // On confirm, the chosen day's UTC milliseconds go to PaymentDateSelectedListener, which
        // is bound to this same activity.
        app.invoice.payment.ui.PaymentDateSelectedListener paymentDateSelectedListener = new app.invoice.payment.ui.PaymentDateSelectedListener(updatePaymentActivity);
        picker.addOnPositiveButtonClickListener(paymentDateSelectedListener);
        picker.show(updatePaymentActivity.getSupportFragmentManager(), "Picker");
    }

    public DatePickerClickListener(org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity updatePaymentActivity) {
        this.activity = updatePaymentActivity;
    }
}
