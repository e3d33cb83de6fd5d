package app.address.ui;

import android.view.View;

import app.util.text.TextBuilders;

import h.d.b.b.o.s;

import j$.time.Instant;
import j$.time.LocalDateTime;
import j$.time.ZoneId;
import j$.time.ZoneOffset;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.address.CreateAddressActivity;

/**
 * Opens a date picker for the address's valid-till date; the chosen value is checked and stored by
 * ValidTillSelectedListener.
 */
public final class ValidTillClickListener
implements View.OnClickListener {
   public final CreateAddressActivity activity;

   @Override
   public final void onClick(View view) {
    CreateAddressActivity createActivity = activity;
    s.d builder = s.d.b();
    h.d.b.b.o.a_2.b constraintsBuilder = new h.d.b.b.o.a_2.b();
    Instant validTill = createActivity.addressInfo.validTill;
    // The stored validTill, corrected for the picker and read at the UTC offset, as epoch millis.
    constraintsBuilder.b(TextBuilders.getCorrectedDateForPicker(validTill, validTill, "instant", validTill).l(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli());
    h.d.b.b.o.a_2 constraints = constraintsBuilder.a();
    builder.b = constraints;
    Instant selectedTill = createActivity.addressInfo.validTill;
    LocalDateTime dateTime = TextBuilders.getCorrectedDateForPicker(selectedTill, selectedTill, "instant", selectedTill);
    // Derived from the same corrected local date at UTC, so both picker values agree on one
    // calendar day.
    builder.e = TextBuilders.toUtcEpochMilli("UTC", ZoneOffset.UTC, dateTime);
    builder.c = R.string.valid_till_date;
    builder.d = null;
    s picker = builder.a();
    ValidTillSelectedListener listener = new ValidTillSelectedListener(createActivity);
    picker.o0.add(listener);
    // The tag "Picker" is shared with the valid-since picker.
    picker.R0(createActivity.m(), "Picker");
   }

   public ValidTillClickListener(CreateAddressActivity activity) {
    this.activity = activity;
   }
}
