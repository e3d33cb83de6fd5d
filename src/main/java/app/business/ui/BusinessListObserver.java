/*
 * LiveData observer that puts each new business list into BusinessListAdapter, redraws all rows
 * and shows or hides the empty-list text in ManageBusinessesActivity.
 */
package app.business.ui;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import java.util.List;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.ManageBusinessesActivity;

public final class BusinessListObserver implements Observer {
    public final BusinessListAdapter adapter;
    public final ManageBusinessesActivity activity;

    public BusinessListObserver(BusinessListAdapter businessListAdapter, ManageBusinessesActivity manageBusinessesActivity) {
        this.adapter = businessListAdapter;
        this.activity = manageBusinessesActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        BusinessListAdapter businessListAdapter = this.adapter;
        AppCompatActivity appCompatActivity = this.activity;
        List list = (List) obj;
        // A null emission is ignored, so the previous list and the state of the empty-list text
        // stay as they were.
        if (list != null) {
            businessListAdapter.businesses = list;
            // Redraws every row; stable ids keep the selection keys matched to the same
            // businesses.
            businessListAdapter.notifyDataSetChanged();
            // The empty-list text is optional in the layout; when present it is VISIBLE only for
            // an empty list and GONE otherwise.
            if (((AppCompatTextView) appCompatActivity.findViewById(R.id.list_empty_text)) != null) {
                boolean isEmpty = list.isEmpty();
                ((AppCompatTextView) appCompatActivity.findViewById(R.id.list_empty_text)).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        }
    }
}
