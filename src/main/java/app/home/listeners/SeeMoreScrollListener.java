/*
 * Shows the seeMore button only when the home list cannot scroll further down and
 * InvoiceListObserver has flagged that more than 30 invoices exist; in every other case it hides
 * it.
 */
package app.home.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.home.HomeFragment;

/**
 * Shows the "see more" button once the list is scrolled to the bottom and more invoices exist.
 */
public final class SeeMoreScrollListener extends RecyclerView.OnScrollListener {
    public final HomeFragment fragment;

    public SeeMoreScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // canScrollVertically(1) tests downward scrolling, so false means the bottom is reached.
        // The new state i is ignored, so this check reruns on every scroll state change.
        if (!recyclerView.canScrollVertically(1) && this.fragment.pendingReload) {
            ((MaterialButton) this.fragment.getView().findViewById(R.id.seeMore)).setVisibility(View.VISIBLE);
        } else {
            ((MaterialButton) this.fragment.getView().findViewById(R.id.seeMore)).setVisibility(View.GONE);
        }
    }
}
