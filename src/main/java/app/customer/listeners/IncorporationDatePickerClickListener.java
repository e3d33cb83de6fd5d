package app.customer.listeners;

import android.view.View;

import j$.time.Instant;
import j$.time.LocalDateTime;
import j$.time.ZoneId;
import j$.time.ZoneOffset;

import app.util.text.TextBuilders;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

/**
 * Opens the incorporation date picker at the stored date, or today when none is set.
 * IncorporationDatePickedListener saves the choice.
 */
public final class IncorporationDatePickerClickListener implements View.OnClickListener {
    public final CreateCustomerProfileActivity activity;

    @Override
    public final void onClick(View view) {
        CreateCustomerProfileActivity activity = this.activity;
        h.d.b.b.o.s.d builder = h.d.b.b.o.s.d.b();
        h.d.b.b.o.a_2.b constraintsBuilder = new h.d.b.b.o.a_2.b();
        Instant openAt = activity.businessInfo.incorporationDate;
        // A missing date falls back to now here and again below, so the open month and the
        // preselection each read the clock.
        if (openAt == null) {
            openAt = Instant.now();
        }
        // The picker works in UTC, so shift the local date into UTC
        constraintsBuilder.b(LocalDateTime.ofInstant(openAt, ZoneId.systemDefault()).l(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant()
                .toEpochMilli());
        constraintsBuilder.d = h.d.b.b.o.h_2.a();
        h.d.b.b.o.a_2 constraints = constraintsBuilder.a();
        builder.b = constraints;
        Instant selection = activity.businessInfo.incorporationDate;
        if (selection == null) {
            selection = Instant.now();
        }
        // Reading the instant as local time keeps the local calendar day. For example, 00:30 on 10
        // March at UTC+2 is 22:30 on 9 March in UTC, and the preselection stays on 10 March.
        LocalDateTime time = LocalDateTime.ofInstant(selection, ZoneId.systemDefault());
        builder.e = TextBuilders.epochMillisAt("UTC", ZoneOffset.UTC, time);
        builder.c(activity.getString(R.string.incorporation_date));
        h.d.b.b.o.s picker = builder.a();
        IncorporationDatePickedListener listener = new IncorporationDatePickedListener(activity);
        // The listener is registered before the picker is shown, so the first pick is delivered.
        picker.o0.add(listener);
        picker.R0(activity.m(), "Picker");
    }

    public IncorporationDatePickerClickListener(CreateCustomerProfileActivity activity) {
        this.activity = activity;
    }
}
