/*
 * Reacts to each invoice list emitted by LiveData by handing at most the first 30 items to the
 * home adapter. It records in the fragment whether more invoices exist, and shows or hides the
 * empty-list texts. The pendingReload flag it sets is what SeeMoreScrollListener reads to decide
 * whether the see-more button may appear, so this observer must have run before that button can
 * show.
 */
package app.home.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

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

    @Override
    public final void onChanged(Object obj) {
        List invoiceListItems;
        InvoiceListAdapter invoiceListAdapter = this.adapter;
        HomeFragment fragment = this.fragment;
        List invoices = (List) obj;
        Intrinsics.checkNotNullParameter(invoiceListAdapter, "$adapter");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(invoices, "invoices");
        // Lists of 30 or fewer are copied whole, and longer ones are cut to their first 30 by the
        // loop below.
        if (invoices.size() <= 30) {
            invoiceListItems = CollectionsKt.toList(invoices);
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
                // count starts at 0, so adding the 30th item (count 29) ends the loop: for 45
                // invoices the list holds items 0 to 29.
                if (count == 30 - 1) {
                    break;
                }
                count = next;
            }
            invoiceListItems = CollectionsKt.optimizeReadOnlyList(invoiceListItems);
        }
        Intrinsics.checkNotNullParameter(invoiceListItems, "invoiceListItems");
        // The adapter's list is replaced rather than edited, so notifyDataSetChanged is needed to
        // redraw every row.
        invoiceListAdapter.invoices = invoiceListItems;
        invoiceListAdapter.notifyDataSetChanged();

        // Remember whether there are more invoices than the ones shown
        fragment.pendingReload = invoices.size() > 30;
        // The empty texts change only while fragment.getView() exists and holds list_empty_text; otherwise
        // only the adapter is updated.
        if (fragment.getView() != null && fragment.getView().findViewById(R.id.list_empty_text) != null) {
            // list_empty_text and congrats are shown together only when the observed list has no
            // invoices at all, and are hidden together otherwise.
            if (invoices.isEmpty()) {
                ((AppCompatTextView) fragment.getView().findViewById(R.id.list_empty_text)).setVisibility(View.VISIBLE);
                ((AppCompatTextView) fragment.getView().findViewById(R.id.congrats)).setVisibility(View.VISIBLE);
            } else {
                ((AppCompatTextView) fragment.getView().findViewById(R.id.list_empty_text)).setVisibility(View.GONE);
                ((AppCompatTextView) fragment.getView().findViewById(R.id.congrats)).setVisibility(View.GONE);
            }
        }
    }
}
