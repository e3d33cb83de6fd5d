/*
 * AddressInfoBinder installs this listener after binding a record, so every later spinner choice
 * is written into that bound object.
 */
package app.address.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import app.invoice.dao.AddressInfo;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.address.CreateAddressActivity;

/**
 * Copies the chosen country name into the country field of the AddressInfo being edited.
 */
public final class CountrySelectedListener
implements AdapterView.OnItemSelectedListener {
   public final AddressInfo addressInfo;
   public final CreateAddressActivity activity;

   @Override
   public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    // Reads the spinner through the activity instead of the callback arguments and stores the
    // item's toString text, the same string AddressInfoBinder looks up to restore the selection.
    addressInfo.country = ((AppCompatSpinner)activity.findViewById(R.id.textCountry)).getSelectedItem().toString();
   }

   public CountrySelectedListener(AddressInfo addressInfo, CreateAddressActivity createAddressActivity) {
    this.addressInfo = addressInfo;
    this.activity = createAddressActivity;
   }

   /**
    * Clearing the selection keeps the last stored country.
    */
   @Override
   public void onNothingSelected(AdapterView<?> adapterView) {
   }
}
