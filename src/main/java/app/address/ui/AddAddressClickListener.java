/*
 * Opens the address creation screen from the address list and forwards whichever owner id the list
 * was started with. A business id takes precedence, a customer id is passed only when no business
 * id was given, and neither is passed when both are absent.
 */
package app.address.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import org.gardeto.smb.invoice.address.AddressListActivity;
import org.gardeto.smb.invoice.address.CreateAddressActivity;

public final class AddAddressClickListener
implements View.OnClickListener {
   public final AddressListActivity activity;

   @Override
   public final void onClick(View view) {
    AddressListActivity listActivity = activity;
    // -999 marks an absent extra, the same marker AddressInfoBinder stores as ownerId when neither
    // owner id is set.
    int businessId = listActivity.getIntent().getIntExtra("businessId", -999);
    int customerId = listActivity.getIntent().getIntExtra("customerId", -999);
    Intent intent = new Intent(listActivity, CreateAddressActivity.class);
    Log.d(listActivity.getLogTag(), "Business id" + businessId);
    if (businessId != -999) {
     intent.putExtra("businessId", businessId);
    } else if (customerId != -999) {
     intent.putExtra("customerId", customerId);
    }
    listActivity.startActivity(intent);
   }

   public AddAddressClickListener(AddressListActivity activity) {
    this.activity = activity;
   }
}
