/*
 * Takes each list emitted for the notifications screen and shows or hides the no_notifications
 * text depending on whether the list is empty. It then installs the list in the fragment's
 * NotificationsAdapter, which redraws all rows.
 */
package app.notifications.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.List;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.notifications.NotificationsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the notified invoices to the adapter and toggles the empty text.
 */
public final class NotificationsObserver implements Observer {
    public final NotificationsFragment fragment;

    public NotificationsObserver(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NotificationsFragment fragment = this.fragment;
        // The emitted value is cast to List unchecked. A null emission fails at isEmpty when the
        // view exists, and otherwise at the not-null check below.
        List invoices = (List) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The empty text changes only while fragment.getView() exists and holds no_notifications. The
        // adapter is updated either way.
        if (fragment.getView() != null && fragment.getView().findViewById(R.id.no_notifications) != null) {
            if (invoices.isEmpty()) {
                ((TextView) fragment.getView().findViewById(R.id.no_notifications)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) fragment.getView().findViewById(R.id.no_notifications)).setVisibility(View.GONE);
            }
        }
        NotificationsAdapter adapter = fragment.getAdapter();
        Intrinsics.checkNotNullExpressionValue(invoices, "invoices");
        Intrinsics.checkNotNullParameter(invoices, "invoiceListItems");
        // The list object is stored as given, with no copy, so the adapter holds the same list
        // that the LiveData emitted.
        adapter.invoices = invoices;
        adapter.notifyDataSetChanged();
    }
}
