/*
 * Pushes each new address list into the adapter and shows or hides the empty-list message.
 */
package app.address.ui;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.lifecycle.Observer;

import java.util.List;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.address.AddressListActivity;

public final class AddressListObserver
implements Observer {
   public final AddressAdapter adapter;
   public final AddressListActivity activity;

   @Override
   public final void onChanged(Object object) {
    AddressAdapter addressAdapter = adapter;
    AddressListActivity listActivity = activity;
    List list = (List)object;
    // A null emission is ignored, so the previous list and message stay as they were.
    if (list != null) {
     // The adapter keeps this list by reference and redraws every row, because no per-item changes
     // are worked out.
     addressAdapter.addresses = list;
     addressAdapter.notifyDataSetChanged();
     // The empty-text view is optional in the layout; when it is present, it is visible only for
     // an empty list.
     if ((AppCompatTextView)listActivity.findViewById(R.id.list_empty_text) != null) {
      boolean empty = list.isEmpty();
      ((AppCompatTextView)listActivity.findViewById(R.id.list_empty_text)).setVisibility(empty ? View.VISIBLE : View.GONE);
     }
    }
   }

   public AddressListObserver(AddressAdapter adapter, AddressListActivity activity) {
    this.adapter = adapter;
    this.activity = activity;
   }
}
