package app.dashboard.chart;

import com.google.android.material.chip.ChipGroup;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

/**
 * Any checked id other than countChip selects "Amount", including the id reported when no chip is
 * checked.
 */
public final class ChipSelectionListener implements ChipGroup.d {
    public final DashboardFragment fragment;

    public ChipSelectionListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.google.android.material.chip.ChipGroup.d
    public final void a(ChipGroup chipGroup, int chechedId) {
        DashboardFragment this$0 = this.fragment;
        j.o.c.h_2.f(this$0, "this$0");
        String invoiceParameter = chechedId == R.id.countChip ? "Count" : "Amount";
        // The choice is stored on the fragment before the redraw so that later updates reuse it.
        this$0.invoiceParameter = invoiceParameter;
        this$0.updateChart(this$0.leftAxis, this$0.rightAxis, invoiceParameter);
    }
}
