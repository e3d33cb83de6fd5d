package app.business.ui;

import android.view.View;
import android.widget.RadioButton;

import app.util.text.TextBuilders;

import h.d.b.b.o.u;

import j$.time.Instant;
import j$.time.LocalDateTime;
import j$.time.ZoneId;
import j$.time.ZoneOffset;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.CreateBusinessProfileActivity;

/**
 * Opens the date picker on the create screen. The title follows the business type, and the pick
 * goes to IncorporationDatePickedListener.
 */
public final class CreateDatePickerClickListener implements View.OnClickListener {

    public final CreateBusinessProfileActivity activity;

    public CreateDatePickerClickListener(CreateBusinessProfileActivity activity){
            this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        h.d.b.b.o.s.d builder = h.d.b.b.o.s.d.b();
        h.d.b.b.o.a_2.b constraintBuilder = new h.d.b.b.o.a_2.b();
        // With no stored date, the picker opens at the current time.
        Instant tempDate = activity.businessInfo.incorporationDate !=null ? activity.businessInfo.incorporationDate : Instant.now();
        // open the calendar at the stored date, shifted to UTC
        constraintBuilder.b(LocalDateTime.ofInstant(tempDate, ZoneId.systemDefault()).l(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli());
        constraintBuilder.d = h.d.b.b.o.h_2.a();
        h.d.b.b.o.a_2 contraint = constraintBuilder.a();
        builder.b = contraint;
        // Read again with the same fallback to now as above.
        tempDate = activity.businessInfo.incorporationDate !=null ? activity.businessInfo.incorporationDate : Instant.now();
        LocalDateTime time = LocalDateTime.ofInstant(tempDate, ZoneId.systemDefault());
        // The initial selection takes the same local date-time and converts it with UTC, matching
        // the calendar's opening position.
        builder.e = TextBuilders.toEpochMillis("UTC", ZoneOffset.UTC, time);
        // Unless the professional button is checked, the title is date of birth.
        String titleRes = ((RadioButton)activity.findViewById(R.id.radioProfessional)).isChecked() ? activity.getString(R.string.incorporation_date) : activity.getString(R.string.date_of_birth);
        builder.c(titleRes);
        final h.d.b.b.o.s picker= builder.a();
        IncorporationDatePickedListener pickedListener = new IncorporationDatePickedListener(activity);
        u listener = pickedListener;
        // Registered before the picker is shown, so the pick is not missed.
        picker.o0.add(listener);
        picker.R0(activity.m(), "Picker");
    }
}
