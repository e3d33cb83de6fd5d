/*
 * Handles confirmation of the valid-till picker. The chosen day is kept only when it lies strictly
 * after validSince, and is then stored at start of day and shown; otherwise a toast is shown and
 * the record is left untouched.
 */
package app.address.ui;

import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.business.listeners.DateFormats;
import app.invoice.dao.AddressInfo;
import app.util.text.TextBuilders;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.time.Instant;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.address.CreateAddressActivity;

public final class ValidTillSelectedListener
implements MaterialPickerOnPositiveButtonClickListener {
   public final CreateAddressActivity activity;

   @Override
   public final void onPositiveButtonClick(Object object) {
    CreateAddressActivity createActivity = activity;
    Long millis = (Long)object;
    DateFormats.DateConverter dateConverter = DateFormats.helper;
    Instant instant = TextBuilders.toInstant2(millis, "it", dateConverter);
    AddressInfo addressInfo = createActivity.addressInfo;
    // A day equal to validSince is refused, matching the strict isBefore test on the valid-since
    // side.
    if (instant.isAfter(addressInfo.validSince)) {
     AddressInfo selectedInfo = createActivity.addressInfo;
     selectedInfo.validTill = dateConverter.toStartOfDay(millis);
     TextView textView = (AppCompatTextView)createActivity.findViewById(R.id.textValidTill);
     AddressInfo updatedInfo = createActivity.addressInfo;
     // The label uses DateFormats.defaultPattern, the same pattern AddressInfoBinder uses when the
     // form is first filled.
     textView.setText(dateConverter.formatDate(updatedInfo.validTill, DateFormats.defaultPattern));
    } else {
     Toast.makeText(createActivity.getBaseContext(), R.string.valid_till_error, Toast.LENGTH_LONG).show();
    }
   }

   public ValidTillSelectedListener(CreateAddressActivity activity) {
    this.activity = activity;
   }
}
