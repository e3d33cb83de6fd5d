package app.dashboard.chart;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import j.o.c.h_2;

import java.util.List;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

/**
 * Fills the total-invoices card with the summarize(list, true) text and its count summary.
 */
public final class TotalInvoicesObserver implements g.o.t {

    public final DashboardFragment fragment;

    public TotalInvoicesObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        DashboardFragment dashboard = fragment;
        List invoiceItems = (List) obj;
        int i = DashboardFragment.defaultIndex;
        h_2.f(dashboard, "this$0");
        AppCompatTextView appCompatTextView = (AppCompatTextView) ((ConstraintLayout) (dashboard.J == null ? null : dashboard.J.findViewById(R.id.totalInvoices))).findViewById(R.id.totalTextValue);
        h_2.e(invoiceItems, "it");
        appCompatTextView.setText(dashboard.summarize(invoiceItems, true).toString());
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ((ConstraintLayout) (dashboard.J == null ? null : dashboard.J.findViewById(R.id.totalInvoices))).findViewById(R.id.totalSupportingText);
        h_2.e(appCompatTextView2, "totalInvoices.totalSupportingText");
        // Passes true, like PaymentReceivedObserver, and unlike the outstanding and overdue
        // observers.
        dashboard.showCountSummary(appCompatTextView2, invoiceItems, true);
    }
}
