package app.home.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import g.o.Observer;

import j.o.c.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.invoice.ui.InvoiceListAdapter;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.home.HomeFragment;

/**
 * Shows at most 30 invoices on the home screen and toggles the empty-list texts.
 */
public final class InvoiceListObserver implements Observer {
    public final InvoiceListAdapter adapter;
    public final HomeFragment fragment;

    public InvoiceListObserver(InvoiceListAdapter adapter, HomeFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    /**
     * obj must be the full invoice List. Only the first 30 reach the adapter, but the size of the
     * whole list decides pendingReload and the empty texts.
     */
    @Override
    public final void onChanged(Object obj) {
        List invoiceListItems;
        InvoiceListAdapter invoiceListAdapter = this.adapter;
        HomeFragment fragment = this.fragment;
        List invoices = (List) obj;
        int i = HomeFragment.INITIAL_VALUE;
        Intrinsics.f(invoiceListAdapter, "$adapter");
        Intrinsics.f(fragment, "this$0");
        Intrinsics.e(invoices, "invoices");
        // Lists of up to 30 are used as they are. Longer ones are cut, so 45 invoices show only
        // the first 30.
        if (invoices.size() <= 30) {
            invoiceListItems = j.k.d.h(invoices);
        } else {
            invoiceListItems = new ArrayList(30);
            Iterator it = invoices.iterator();
            int count = 0;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ((ArrayList) invoiceListItems).add(it.next());
                int next = count + 1;
                // count is the index of the item just added, so count 29 means the 30th add and
                // the loop stops there.
                if (count == 30 - 1) {
                    break;
                }
                count = next;
            }
            invoiceListItems = j.k.d.e(invoiceListItems);
        }
        Intrinsics.f(invoiceListItems, "invoiceListItems");
        invoiceListAdapter.invoices = invoiceListItems;
        invoiceListAdapter.a.b();

        // Remember whether there are more invoices than the ones shown
        fragment.pendingReload = invoices.size() > 30;
        // The empty texts change only while fragment.J exists and holds list_empty_text; otherwise
        // only the adapter is updated.
        if (fragment.J != null && fragment.J.findViewById(R.id.list_empty_text) != null) {
            if (invoices.isEmpty()) {
                ((AppCompatTextView) fragment.J.findViewById(R.id.list_empty_text)).setVisibility(View.VISIBLE);
                ((AppCompatTextView) fragment.J.findViewById(R.id.congrats)).setVisibility(View.VISIBLE);
            } else {
                ((AppCompatTextView) fragment.J.findViewById(R.id.list_empty_text)).setVisibility(View.GONE);
                ((AppCompatTextView) fragment.J.findViewById(R.id.congrats)).setVisibility(View.GONE);
            }
        }
    }
}
