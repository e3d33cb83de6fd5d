package org.gardeto.smb.invoice.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import g.o.b0;
import g.o.c0;
import g.t.j_2;

import j.o.c.h_2;

import app.business.listeners.UiHelper;
import app.home.listeners.CreateInvoiceClickListener;
import app.home.listeners.FilterClickListener;
import app.home.listeners.InvoiceListObserver;
import app.home.listeners.InvoicePreviewListener;
import app.home.listeners.SeeMoreScrollListener;
import app.invoice.dao.InvoiceModel;
import app.invoice.ui.InvoiceListAdapter;

import org.gardeto.smb.invoice.R;

/**
 * Home screen listing all invoices. The list is filled by an observer on invoiceModel and
 * refreshed again when the shared UiHelper flag has been raised.
 */
public final class HomeFragment extends Fragment {
    public InvoiceModel invoiceModel;
    public boolean pendingReload;
    public static final int INITIAL_VALUE = 0;

    @Override
    public void m0() {
        H = true;
        // Refresh the invoice list once when the shared flag was raised elsewhere.
        if (UiHelper.isAdEnabled) {
            // J is the view returned by W. Without it the cast yields null and getAdapter throws,
            // so this refresh needs a created view.
            View rootView = J;
            RecyclerView.e_2 adapter = ((RecyclerView) (rootView == null ? null
                    : rootView.findViewById(R.id.invoiceRecyclerView))).getAdapter();
            if (adapter != null) {
                adapter.a.b();
            }
            // The flag is cleared even when no adapter is attached, so each raise gives at most
            // one refresh.
            UiHelper.isAdEnabled = false;
        }
    }

    @Override
    public void q0(View view, Bundle bundle) {
        h_2.f(view, "view");
        b0 viewModel = new c0(this).a(InvoiceModel.class);
        h_2.e(viewModel, "ViewModelProvider(this).get(InvoiceModel::class.java)");
        InvoiceModel invoiceModel = (InvoiceModel) viewModel;
        h_2.f(invoiceModel, "<set-?>");
        // The field is assigned before the observer hookup below, which reads it and fails if it
        // is unset.
        this.invoiceModel = invoiceModel;
        Context requireContext = x0();
        h_2.e(requireContext, "requireContext()");
        InvoiceListAdapter adapter = new InvoiceListAdapter(requireContext);
        View rootView = J;
        ((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.invoiceRecyclerView))).setAdapter(adapter);
        InvoicePreviewListener listener = new InvoicePreviewListener(this, w0());
        h_2.f(listener, "onEditListener");
        adapter.listener = listener;
        adapter.a.b();
        rootView = J;
        RecyclerView recyclerView = (RecyclerView) (rootView == null ? null
                : rootView.findViewById(R.id.invoiceRecyclerView));
        x0();
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        rootView = J;
        ((FloatingActionButton) (rootView == null ? null : rootView.findViewById(R.id.fab)))
                .setOnClickListener(new CreateInvoiceClickListener(this));
        InvoiceModel invoiceModel2 = this.invoiceModel;
        if (invoiceModel2 != null) {
            // The observer gets this same adapter, so loaded invoices land in the adapter already
            // set on the RecyclerView above.
            invoiceModel2.getAllInvoices().d(w0(), new InvoiceListObserver(adapter, this));
            rootView = J;
            ((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.invoiceRecyclerView)))
                    .h(new SeeMoreScrollListener(this));
            rootView = J;
            ((MaterialButton) (rootView == null ? null : rootView.findViewById(R.id.seeMore)))
                    .setOnClickListener(new FilterClickListener(this));
            return;
        }
        h_2.m("invoiceModel");
        throw null;
    }

    @Override
    public View W(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h_2.f(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    @Override
    public void S(Bundle bundle) {
        super.S(bundle);
        D0(true);
        Context requireContext = x0();
        h_2.e(requireContext, "requireContext()");
        h_2.f(requireContext, "context");
        SharedPreferences preferences = j_2.a(requireContext);
        h_2.e(preferences, "getDefaultSharedPreferences(context)");
        SharedPreferences.Editor edit = preferences.edit();
        h_2.e(edit, "pref.edit()");
    }
}
