/*
 * Applies the filters from the bottom sheet when it is clicked. It gathers the checked chips of
 * the status group, reads each one through ChipTagReader into the activity's selectedStatuses
 * list, and asks the activity to refetch invoices. The sheet is expanded at the start of the click
 * and collapsed after the fetch is requested, all within the same call.
 */
package app.search.filter;

import android.view.View;

import androidx.core.view.ViewGroupKt;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.ChipGroup;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.search.FilterAndSearchActivity;

public final class FilterSheetClickListener implements View.OnClickListener {
    public final FilterAndSearchActivity activity;

    @Override
    public final void onClick(View view) {
        BottomSheetBehavior.from((NestedScrollView) activity.findViewById(R.id.bottomSheet))
                .setState(BottomSheetBehavior.STATE_EXPANDED);
        ChipGroup statusChipGroup = (ChipGroup) activity.findViewById(R.id.statusChipGroup);
        // Collect the values of the checked status chips
        Sequence<View> checkedChips = SequencesKt.filter(ViewGroupKt.getChildren(statusChipGroup),
                ChipCheckedPredicate.INSTANCE);
        // The list follows the chips' child order. It is empty when no status chip is checked.
        activity.selectedStatuses = SequencesKt.toList(SequencesKt.map(checkedChips, ChipTagReader.INSTANCE));
        // selectedStatuses must be set before this call so that the fetch sees the new statuses.
        activity.fetchInvoices();
        BottomSheetBehavior.from((NestedScrollView) activity.findViewById(R.id.bottomSheet))
                .setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public FilterSheetClickListener(FilterAndSearchActivity activity) {
        this.activity = activity;
    }
}
