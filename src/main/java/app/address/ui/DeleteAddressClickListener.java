/*
 * Dialog button handler that deletes a set of addresses by id in the background. It ignores which
 * button was pressed and passes the id list to deleteByIds inside the view model's coroutine
 * scope.
 */
package app.address.ui;

import android.content.DialogInterface;

import app.invoice.dao.AddressInfoDeleteByIdsKt;
import app.invoice.dao.AddressViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

import org.gardeto.smb.invoice.address.AddressListActivity;

public final class DeleteAddressClickListener
implements DialogInterface.OnClickListener {
   public final AddressListActivity activity;
   public final List addressIds;

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
    AddressListActivity listActivity = activity;
    List list = addressIds;
    try {
     AddressViewModel addressViewModel = listActivity.getAddressInfoModel();
     CoroutineScope scope = addressViewModel.scope;
     // The coroutine runs on the IO dispatcher within the view model's scope, so the dialog
     // callback returns at once, and cancelling that scope also cancels the pending delete.
     BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> AddressInfoDeleteByIdsKt.deleteByIds(addressViewModel, list, continuation));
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
