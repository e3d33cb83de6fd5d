/*
 * Consumes each search string from the Rx stream. It stores the string as the activity's
 * searchText, shows or hides the close icon, and triggers a new invoice fetch.
 */
package app.search.filter;

import android.view.View;
import android.widget.ImageView;

import io.reactivex.rxjava3.functions.Consumer;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.search.FilterAndSearchActivity;

public final class SearchTextWatcher implements Consumer {
    public final FilterAndSearchActivity activity;

    @Override
    public final void accept(Object o) {
        String text = (String) o;
        activity.searchText = text == null ? "" : text;
        int visibility = View.VISIBLE;
        ImageView close;
        // Empty text hides the close icon, and any other text shows it.
        if (text.length() == 0) {
            close = (ImageView) activity.findViewById(R.id.close);
            visibility = View.INVISIBLE;
        } else {
            close = (ImageView) activity.findViewById(R.id.close);
        }
        close.setVisibility(visibility);
        // Every emitted string causes a fetch, including the empty one that clears the search.
        activity.fetchInvoices();
    }

    public SearchTextWatcher(FilterAndSearchActivity activity) {
        this.activity = activity;
    }
}
