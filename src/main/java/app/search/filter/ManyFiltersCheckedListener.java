/*
 * Couples the overdue-only checkbox to the rest of the filter panel. It records the choice on the
 * activity, then enables or disables every other child of the manyFilters layout to match.
 */
package app.search.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.search.FilterAndSearchActivity;

public final class ManyFiltersCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterAndSearchActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.overdueOnly = isChecked;
        ConstraintLayout manyFilters = (ConstraintLayout) activity.findViewById(R.id.manyFilters);
        Iterator<View> children = ViewGroupKt.iterator(manyFilters);
        // Disable every other filter while this one is checked
        while (children.hasNext()) {
            View view = children.next();
            // The applied-filters text, the apply icon and the checkbox itself stay untouched, so
            // the user can still uncheck it and apply.
            if (view.getId() != R.id.filtersAppliedText && view.getId() != R.id.applyFilterImageView
                    && view.getId() != R.id.checkBoxOnlyOverDue) {
                // Checking disables the other filters and unchecking enables them again.
                boolean enabled = !isChecked;
                view.setEnabled(enabled);
                if (view instanceof ViewGroup) {
                    // Only one level of nesting is walked. Views inside a nested group's own child
                    // groups keep their state.
                    Iterator<View> nested = ViewGroupKt.iterator((ViewGroup) view);
                    while (nested.hasNext()) {
                        nested.next().setEnabled(enabled);
                    }
                }
            }
        }
    }

    public ManyFiltersCheckedListener(FilterAndSearchActivity activity) {
        this.activity = activity;
    }
}
