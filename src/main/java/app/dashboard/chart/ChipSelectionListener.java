/*
 * Handles chip selection changes on the dashboard: it picks the metric name and reloads the
 * fragment's timeline for its current date range.
 */
package app.dashboard.chart;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.chip.ChipGroup;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

public final class ChipSelectionListener implements ChipGroup.OnCheckedChangeListener {
    public final DashboardFragment fragment;

    public ChipSelectionListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, int chechedId) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Any checked id other than countChip selects "Amount".
        String invoiceParameter = chechedId == R.id.countChip ? "Count" : "Amount";
        // The choice is stored on the fragment before the reload, so the fragment keeps the metric
        // for later loads.
        fragment.selectedType = invoiceParameter;
        fragment.loadTimelineData(fragment.fromDate, fragment.toDate, invoiceParameter);
    }
}
