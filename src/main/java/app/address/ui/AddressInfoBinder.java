/*
 * Fills the create or edit address form from an observed AddressInfo and makes that object the one
 * the activity edits. It records the owner id, copies each text field, selects the country and
 * address type spinner entries, attaches a country listener that writes back into the same object,
 * and shows both validity dates. The date picker listeners later read and change
 * activity.addressInfo, which is the instance stored here.
 */
package app.address.ui;

import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import app.business.listeners.DateFormats;
import app.invoice.dao.AddressInfo;

import androidx.lifecycle.Observer;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.address.CreateAddressActivity;

public final class AddressInfoBinder
implements Observer {
   public final CreateAddressActivity activity;
   /**
    * Used only to find the spinner position of the stored country name.
    */
   public final ArrayAdapter countryAdapter;

   @Override
   public final void onChanged(Object object) {
    CreateAddressActivity createActivity = activity;
    ArrayAdapter arrayAdapter = countryAdapter;
    AddressInfo addressInfo = (AddressInfo)object;
    createActivity.addressInfo = addressInfo;
    // The customer id wins when both ids are set; with neither, ownerId becomes -999, the absent
    // marker AddAddressClickListener also uses.
    Integer ownerId = addressInfo.customerId != null ? addressInfo.customerId : addressInfo.businessId;
    createActivity.ownerId = ownerId == null ? -999 : ownerId.intValue();
    ((AppCompatEditText)createActivity.findViewById(R.id.textCity)).setText(addressInfo.city);
    ((AppCompatEditText)createActivity.findViewById(R.id.textTown)).setText(addressInfo.town);
    ((AppCompatSpinner)createActivity.findViewById(R.id.textCountry)).setSelection(arrayAdapter.getPosition(addressInfo.country));
    ((AppCompatSpinner)createActivity.findViewById(R.id.textCountry)).setOnItemSelectedListener(new CountrySelectedListener(addressInfo, createActivity));
    ((AppCompatEditText)createActivity.findViewById(R.id.textState)).setText(addressInfo.state);
    ((AppCompatEditText)createActivity.findViewById(R.id.textLocationReference)).setText(addressInfo.locationReference);
    ((AppCompatEditText)createActivity.findViewById(R.id.textStreet1)).setText(addressInfo.street1);
    ((AppCompatEditText)createActivity.findViewById(R.id.textStreet2)).setText(addressInfo.street2);
    ((AppCompatEditText)createActivity.findViewById(R.id.textStreet3)).setText(addressInfo.street3);
    ((AppCompatEditText)createActivity.findViewById(R.id.textZipCode)).setText(addressInfo.zipCode);
    String addressType = addressInfo.addressType;
    // The indexes assume the order of the type spinner's entries; for example "Work" selects index
    // 2, and a null type stays at index 0 like the default case.
    int position = 0;
    if (addressType != null) {
     switch (addressType) {
      case "Home":
       position = 1;
       break;
      case "Work":
       position = 2;
       break;
      case "PO-Box":
       position = 3;
       break;
      case "Corporate Office":
       position = 4;
       break;
      case "Drop-Box":
       position = 5;
       break;
      default:
       // "Communication" and unknown types use the first entry
       break;
     }
    }
    ((AppCompatSpinner)createActivity.findViewById(R.id.addressType)).setSelection(position);
    TextView validSinceView = (AppCompatTextView)createActivity.findViewById(R.id.textValidSince);
    Instant validSince = addressInfo.validSince;
    String pattern = DateFormats.defaultPattern;
    LocalDateTime tillDate = null;
    ZonedDateTime sinceZoned;
    LocalDateTime sinceDate;
    // Both dates are shifted into the device's default zone before formatting, as AddressAdapter
    // does for its list rows.
    if (validSince != null && (sinceZoned = validSince.atZone(ZoneId.systemDefault())) != null) {
     sinceDate = sinceZoned.toLocalDateTime();
    } else {
     sinceDate = null;
    }
    // The pattern comes from DateFormats.defaultPattern, the same one the picker listeners use when
    // showing a newly chosen date.
    String sinceText = DateTimeFormatter.ofPattern(pattern).format(sinceDate);
    validSinceView.setText(sinceText);
    TextView validTillView = (AppCompatTextView)createActivity.findViewById(R.id.textValidTill);
    Instant validTill = addressInfo.validTill;
    String tillPattern = DateFormats.defaultPattern;
    if (validTill != null) {
     ZonedDateTime tillZoned = validTill.atZone(ZoneId.systemDefault());
     if (tillZoned != null) {
      tillDate = tillZoned.toLocalDateTime();
     }
    }
    String tillText = DateTimeFormatter.ofPattern(tillPattern).format(tillDate);
    validTillView.setText(tillText);
   }

   public AddressInfoBinder(CreateAddressActivity activity, ArrayAdapter countryAdapter) {
    this.activity = activity;
    this.countryAdapter = countryAdapter;
   }
}
