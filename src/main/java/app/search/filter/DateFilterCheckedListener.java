/*
 * Handles the radio group that picks which invoice date the filter applies to, and reveals the
 * date chip group on any change.
 */
package app.search.filter;

import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.chip.ChipGroup;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.search.FilterAndSearchActivity;

public final class DateFilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final FilterAndSearchActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ((ChipGroup) activity.findViewById(R.id.dateFilterChip)).setVisibility(View.VISIBLE);
        // Any checked id other than radioCreatedDate, including -1, maps to "DUE_DATE".
        activity.invoiceTypeFilter = checkedId == R.id.radioCreatedDate ? "CREATED_DATE" : "DUE_DATE";
    }

    public DateFilterCheckedListener(FilterAndSearchActivity activity) {
        this.activity = activity;
    }
}
