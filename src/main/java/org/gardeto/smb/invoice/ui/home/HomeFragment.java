/*
 * Shows the invoice list on the home screen. onCreateView inflates the layout. onViewCreated then
 * obtains InvoiceModel, gives the recycler view an InvoiceListAdapter and a vertical
 * LinearLayoutManager, and feeds the adapter from getAllInvoices through an InvoiceListObserver.
 * The floating button, the see-more button and list scrolling each pass this fragment to their own
 * listener class. onResume repaints the list when UiHelper.isAdEnabled is set and then clears that
 * flag.
 */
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

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import app.business.listeners.UiHelper;
import app.home.listeners.CreateInvoiceClickListener;
import app.home.listeners.FilterClickListener;
import app.home.listeners.InvoiceListObserver;
import app.home.listeners.InvoicePreviewListener;
import app.home.listeners.SeeMoreScrollListener;
import app.invoice.dao.InvoiceModel;
import app.invoice.ui.InvoiceListAdapter;

import org.gardeto.smb.invoice.R;

public final class HomeFragment extends Fragment {
    /**
     * Assigned in onViewCreated before getAllInvoices is observed.
     */
    public InvoiceModel invoiceModel;
    public boolean pendingReload;
    public static final int INITIAL_VALUE = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Refresh the invoice list once when the shared flag was raised elsewhere.
        if (UiHelper.isAdEnabled) {
            // getView() is the view returned by onCreateView. Without it the cast yields null and getAdapter throws,
            // so this refresh needs a created view.
            View rootView = getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (rootView == null ? null
                    : rootView.findViewById(R.id.invoiceRecyclerView))).getAdapter();
            if (adapter != null) {
                // This redraws rows from the adapter's current data; it does not query
                // InvoiceModel again.
                adapter.notifyDataSetChanged();
            }
            // Clearing the flag after the refresh keeps later resumes from repainting again until
            // something sets it anew.
            UiHelper.isAdEnabled = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewModel viewModel = new ViewModelProvider(this).get(InvoiceModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(InvoiceModel::class.java)");
        InvoiceModel invoiceModel = (InvoiceModel) viewModel;
        Intrinsics.checkNotNullParameter(invoiceModel, "<set-?>");
        this.invoiceModel = invoiceModel;
        // requireContext throws when the fragment is detached; by onViewCreated it is attached.
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        InvoiceListAdapter adapter = new InvoiceListAdapter(requireContext);
        // getView returns the view from onCreateView, so every lookup below searches
        // fragment_home; each cast result is used at once, so a missing id throws right there.
        View rootView = getView();
        ((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.invoiceRecyclerView))).setAdapter(adapter);
        InvoicePreviewListener listener = new InvoicePreviewListener(this, requireActivity());
        Intrinsics.checkNotNullParameter(listener, "onEditListener");
        // The edit listener is a public adapter field set directly; InvoicePreviewListener
        // receives both this fragment and its activity.
        adapter.onEditListener = listener;
        adapter.notifyDataSetChanged();
        rootView = getView();
        RecyclerView recyclerView = (RecyclerView) (rootView == null ? null
                : rootView.findViewById(R.id.invoiceRecyclerView));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        rootView = getView();
        ((FloatingActionButton) (rootView == null ? null : rootView.findViewById(R.id.fab)))
                .setOnClickListener(new CreateInvoiceClickListener(this));
        InvoiceModel invoiceModel2 = this.invoiceModel;
        if (invoiceModel2 != null) {
            // Observed with the view lifecycle owner rather than the fragment, so the subscription
            // follows the view that holds the adapter.
            invoiceModel2.getAllInvoices().observe(getViewLifecycleOwner(), new InvoiceListObserver(adapter, this));
            rootView = getView();
            ((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.invoiceRecyclerView)))
                    .addOnScrollListener(new SeeMoreScrollListener(this));
            rootView = getView();
            ((MaterialButton) (rootView == null ? null : rootView.findViewById(R.id.seeMore)))
                    .setOnClickListener(new FilterClickListener(this));
            // Returning here skips the throw below, which runs only if invoiceModel is null.
            return;
        }
        // Not reachable in practice, because the ViewModelProvider result was null-checked and
        // assigned above.
        Intrinsics.throwUninitializedPropertyAccessException("invoiceModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; viewGroup still supplies layout parameters.
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Opts this fragment into the host activity's options-menu callbacks.
        setHasOptionsMenu(true);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullParameter(requireContext, "context");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
        SharedPreferences.Editor edit = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "pref.edit()");
    }
}
