/*
 * Opens the filter and search screen from the home fragment on click, using the fragment's
 * context, and passes a scrollToItem flag set to true.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.search.FilterAndSearchActivity;
import org.gardeto.smb.invoice.ui.home.HomeFragment;

/**
 * Opens the filter and search screen.
 */
public final class FilterClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public FilterClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent(fragment.getContext(), FilterAndSearchActivity.class);
        // The receiving activity gets scrollToItem as a boolean extra with value true, so the key
        // it reads must match this string exactly.
        intent.putExtra("scrollToItem", true);
        fragment.startActivity(intent);
    }
}
