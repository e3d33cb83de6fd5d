/*
 * Shows the search field's close icon when the field gains focus.
 */
package app.search.filter;

import android.view.View;
import android.widget.ImageView;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.search.FilterAndSearchActivity;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    public final FilterAndSearchActivity activity;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus leaves the icon as it is.
        if (hasFocus) {
            ((ImageView) activity.findViewById(R.id.close)).setVisibility(View.VISIBLE);
        }
    }

    public SearchFocusChangeListener(FilterAndSearchActivity activity) {
        this.activity = activity;
    }
}
