package app.business.ui;

import android.view.View;

import app.util.text.TextBuilders;

import h.d.b.b.o.u;

import j$.time.Instant;
import j$.time.ZoneId;
import j$.time.ZoneOffset;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.EditBusinessProfileActivity;

/**
 * Opens the date picker on the edit screen, starting from the stored date and titled by the stored
 * type.
 */
public final class EditDatePickerClickListener implements View.OnClickListener {

    public final EditBusinessProfileActivity activity;

    public EditDatePickerClickListener(EditBusinessProfileActivity activity){
            this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        h.d.b.b.o.s.d builder = h.d.b.b.o.s.d.b();
        h.d.b.b.o.a_2.b constraintBuilder = new h.d.b.b.o.a_2.b();
        // The stored date goes to toLocalDateTime as is. Unlike the create screen, there is no
        // fallback to now.
        Instant tempDate = activity.getOwnedBusinessInfo().getIncorporationDate();
        Instant instant = tempDate;
        // open the calendar at the stored date, shifted to UTC
        constraintBuilder.b(TextBuilders.toLocalDateTime(tempDate,instant,"instant",instant).l(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli());
        constraintBuilder.d = h.d.b.b.o.h_2.a();
        h.d.b.b.o.a_2 contraint = constraintBuilder.a();
        builder.b = contraint;
        // Read again for the initial selection. It is converted the same way as the calendar
        // start, but through toEpochMillis.
        Instant lastTimeSelected = activity.getOwnedBusinessInfo().getIncorporationDate();
        Instant tempInstant = lastTimeSelected;
        builder.e =  TextBuilders.toEpochMillis("UTC", ZoneOffset.UTC, TextBuilders.toLocalDateTime(lastTimeSelected, tempInstant,"instant", lastTimeSelected));
        // Anything other than "Professional", including null, gets the date of birth title.
        String titleRes = "Professional".equals(activity.getOwnedBusinessInfo().getBusinessType()) ? activity.getString(R.string.incorporation_date) :
                activity.getString(R.string.date_of_birth);
        builder.c(titleRes);
        final h.d.b.b.o.s picker=  builder.a();
        EditIncorporationDatePickedListener pickedListener = new EditIncorporationDatePickedListener(activity);

        u listener = pickedListener;
        // Registered before the picker is shown, so the pick reaches the stored business.
        picker.o0.add(listener);
        picker.R0(activity.m(), "Picker");
    }
}
