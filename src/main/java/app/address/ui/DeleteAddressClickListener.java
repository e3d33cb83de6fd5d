package app.address.ui;

import android.content.DialogInterface;

import app.invoice.dao.AddressInfoDeleteByIds;
import app.invoice.dao.AddressViewModel;
import app.util.coroutines.Coroutines;

import e.a.r;
import e.a.z;

import java.util.List;

import org.gardeto.smb.invoice.address.AddressListActivity;

/**
 * Button handler for the delete confirmation; deletes every id captured in the list it was built
 * with.
 */
public final class DeleteAddressClickListener
implements DialogInterface.OnClickListener {
   public final AddressListActivity activity;
   public final List addressIds;

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
    AddressListActivity listActivity = activity;
    List list = addressIds;
    try {
     AddressViewModel addressViewModel = listActivity.getViewModel();
     r scope = addressViewModel.scope;
     // The delete is handed to the view model's scope rather than run inline on the click.
     Coroutines.launch(scope, z.b_3, null, new AddressInfoDeleteByIds(addressViewModel, list, null), 2, null);
    }
    catch (Exception exception) {
     // failures while scheduling the delete are ignored
    }
   }

   public DeleteAddressClickListener(AddressListActivity activity, List addressIds) {
    this.activity = activity;
    this.addressIds = addressIds;
   }
}
