/*
 * Observes the invoice list LiveData and pushes each emitted list into the activity's adapter. It
 * shows the empty-state text only when the list has no items.
 */
package app.search.filter;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.invoice.ui.InvoiceListAdapter;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.search.FilterAndSearchActivity;

public final class InvoiceListObserver implements Observer {
    public final FilterAndSearchActivity activity;

    @Override
    public final void onChanged(Object o) {
        List invoices = (List) o;
        // scrollToItem is a one-shot flag: the jump happens on the first emission after it is set,
        // then it is cleared.
        if (activity.scrollToItem) {
            ((RecyclerView) activity.findViewById(R.id.recyclerView)).scrollToPosition(30);
            activity.scrollToItem = false;
        }
        InvoiceListAdapter adapter = activity.getAdapter();
        adapter.invoices = invoices;
        // The whole list is replaced and redrawn. No per-item diff is computed.
        adapter.notifyDataSetChanged();
        boolean isEmpty = invoices.isEmpty();
        TextView empty = (TextView) activity.findViewById(R.id.empty);
        if (isEmpty) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

    public InvoiceListObserver(FilterAndSearchActivity activity) {
        this.activity = activity;
    }
}
