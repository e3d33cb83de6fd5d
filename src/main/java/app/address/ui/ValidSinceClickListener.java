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
 * Opens a date picker for the address's valid-since date; the chosen value is checked and stored
 * by ValidSinceSelectedListener.
 */
public final class ValidSinceClickListener
implements View.OnClickListener {
   public final CreateAddressActivity activity;

   @Override
   public final void onClick(View view) {
    CreateAddressActivity createActivity = activity;
    s.d builder = s.d.b();
    h.d.b.b.o.a_2.b constraintsBuilder = new h.d.b.b.o.a_2.b();
    Instant validSince = createActivity.addressInfo.validSince;
    // The stored validSince, corrected for the picker and read at the UTC offset, as epoch millis.
    constraintsBuilder.b(TextBuilders.getCorrectedDateForPicker(validSince, validSince, "instant", validSince).l(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli());
    h.d.b.b.o.a_2 constraints = constraintsBuilder.a();
    builder.b = constraints;
    Instant selectedSince = createActivity.addressInfo.validSince;
    LocalDateTime dateTime = TextBuilders.getCorrectedDateForPicker(selectedSince, selectedSince, "instant", selectedSince);
    // Derived from the same corrected local date at UTC, so both picker values agree on one
    // calendar day.
    builder.e = TextBuilders.toUtcEpochMilli("UTC", ZoneOffset.UTC, dateTime);
    builder.c = R.string.valid_since_date;
    builder.d = null;
    s picker = builder.a();
    ValidSinceSelectedListener listener = new ValidSinceSelectedListener(createActivity);
    picker.o0.add(listener);
    // The tag "Picker" is shared with the valid-till picker.
    picker.R0(createActivity.m(), "Picker");
   }

   public ValidSinceClickListener(CreateAddressActivity activity) {
    this.activity = activity;
   }
}
