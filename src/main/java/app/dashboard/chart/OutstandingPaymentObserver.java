package app.dashboard.chart;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.business.listeners.CurrencyUtils;

import j.o.c.h_2;

import java.util.List;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

/**
 * Fills the outstanding-payment card (count and count summary) and the pending-amount card (amount
 * and amount summary) from the same list.
 */
public final class OutstandingPaymentObserver implements g.o.t {

    public final DashboardFragment fragment;


    public OutstandingPaymentObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        DashboardFragment dashboard = fragment;
        List invoiceItems = (List) obj;
        int i = DashboardFragment.defaultIndex;
        h_2.f(dashboard, "this$0");
        AppCompatTextView appCompatTextView = (AppCompatTextView) ((ConstraintLayout) (dashboard.J == null ? null : dashboard.J.findViewById(R.id.outstandingPayment))).findViewById(R.id.outstandingTextValue);
        h_2.e(invoiceItems, "it");
        appCompatTextView.setText(dashboard.summarize(invoiceItems, true).toString());
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ((ConstraintLayout) (dashboard.J == null ? null : dashboard.J.findViewById(R.id.outstandingPayment))).findViewById(R.id.outstandingSupportingText);
        h_2.e(appCompatTextView2, "outstandingPayment.outstandingSupportingText");
        // The false flag selects the outstanding variant. PaymentReceivedObserver passes true to
        // the same helpers.
        dashboard.showCountSummary(appCompatTextView2, invoiceItems, false);
        ((AppCompatTextView) ((ConstraintLayout) (dashboard.J == null ? null : dashboard.J.findViewById(R.id.pendingAmount))).findViewById(R.id.textValue)).setText(CurrencyUtils.formatter.format(((Double) dashboard.summarize(invoiceItems, false)).doubleValue(), "INR"));
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ((ConstraintLayout) (dashboard.J == null ? null : dashboard.J.findViewById(R.id.pendingAmount))).findViewById(R.id.supportingText);
        h_2.e(appCompatTextView3, "pendingAmount.supportingText");
        dashboard.showAmountSummary(appCompatTextView3, invoiceItems, false);
    }
}
