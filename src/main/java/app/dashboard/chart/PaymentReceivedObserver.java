package app.dashboard.chart;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.business.listeners.CurrencyUtils;

import j.o.c.h_2;

import java.util.List;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

/**
 * Fills the payment-received card (count and count summary) and the received-amount card (amount
 * and amount summary) from the same list.
 */
public final class PaymentReceivedObserver implements g.o.t {

    public final DashboardFragment fragment;

    public PaymentReceivedObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        DashboardFragment dashboard = fragment;
        List invoiceItems = (List) obj;
        int i = DashboardFragment.defaultIndex;
        h_2.f(dashboard, "this$0");
        AppCompatTextView appCompatTextView = (AppCompatTextView) ((ConstraintLayout) (dashboard.J == null ? null : dashboard.J.findViewById(R.id.paymentReceived))).findViewById(R.id.paymentTextValue);
        h_2.e(invoiceItems, "it");
        // summarize with true is shown through toString only.
        appCompatTextView.setText(dashboard.summarize(invoiceItems, true).toString());
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ((ConstraintLayout) (dashboard.J == null ? null : dashboard.J.findViewById(R.id.paymentReceived))).findViewById(R.id.paymentSupportText);
        h_2.e(appCompatTextView2, "paymentReceived.paymentSupportText");
        // The true flag selects the received variant. OutstandingPaymentObserver passes false to
        // the same helpers.
        dashboard.showCountSummary(appCompatTextView2, invoiceItems, true);
        ((AppCompatTextView) ((ConstraintLayout) (dashboard.J == null ? null : dashboard.J.findViewById(R.id.receivedAmount))).findViewById(R.id.receivedTextValue)).setText(CurrencyUtils.formatter.format(((Double) dashboard.summarize(invoiceItems, false)).doubleValue(), "INR"));
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ((ConstraintLayout) (dashboard.J == null ? null : dashboard.J.findViewById(R.id.receivedAmount))).findViewById(R.id.receivedSupportingText);
        h_2.e(appCompatTextView3, "receivedAmount.receivedSupportingText");
        dashboard.showAmountSummary(appCompatTextView3, invoiceItems, true);
    }
}
