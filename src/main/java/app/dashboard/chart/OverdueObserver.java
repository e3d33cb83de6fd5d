package app.dashboard.chart;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import j.o.c.h_2;

import java.util.List;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

/**
 * Fills the overdue card with the summarize(list, true) text and its count summary.
 */
public final class OverdueObserver implements g.o.t {

    public final DashboardFragment fragment;

    public OverdueObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        DashboardFragment dashboard = fragment;
        List invoiceItems = (List) obj;
        int i = DashboardFragment.defaultIndex;
        h_2.f(dashboard, "this$0");
        AppCompatTextView appCompatTextView = (AppCompatTextView) ((ConstraintLayout) (dashboard.J == null ? null : dashboard.J.findViewById(R.id.overdue))).findViewById(R.id.overdueTextValue);
        h_2.e(invoiceItems, "it");
        appCompatTextView.setText(dashboard.summarize(invoiceItems, true).toString());
        // Unlike the other observers, this view is looked up on J itself rather than inside a card
        // layout.
        AppCompatTextView overdueSupportingText = (AppCompatTextView) (dashboard.J == null ? null : dashboard.J.findViewById(R.id.overdueSupportingText));
        h_2.e(overdueSupportingText, "overdueSupportingText");
        // Passes false, like OutstandingPaymentObserver.
        dashboard.showCountSummary(overdueSupportingText, invoiceItems, false);
    }
}
