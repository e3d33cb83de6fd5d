/*
 * Fills the dashboard's payment-received and received-amount cards each time the observed data
 * emits a list of invoice items. Each text view is found inside its card's ConstraintLayout in the
 * fragment's view, so the observer must only fire while that view exists. The count from
 * getCurrentValue with true is shown as text. The received amount from getCurrentValue with false
 * is cast to Double and formatted in the system currency. The delta lines come from bindCountDelta
 * and bindAmountDelta, both called here with true, where the outstanding-payment observer passes
 * false.
 */
package app.dashboard.chart;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.business.listeners.CurrencyUtils;
import app.business.listeners.UiHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

public final class PaymentReceivedObserver implements Observer {

    public final DashboardFragment fragment;

    public PaymentReceivedObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DashboardFragment dashboard = fragment;
        // The emitted value must be a List; any other type fails this cast.
        List invoiceItems = (List) obj;
        Intrinsics.checkNotNullParameter(dashboard, "this$0");
        AppCompatTextView appCompatTextView = (AppCompatTextView) ((ConstraintLayout) (dashboard.getView() == null ? null : dashboard.getView().findViewById(R.id.paymentReceived))).findViewById(R.id.paymentTextValue);
        Intrinsics.checkNotNullExpressionValue(invoiceItems, "it");
        appCompatTextView.setText(dashboard.getCurrentValue(invoiceItems, true).toString());
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ((ConstraintLayout) (dashboard.getView() == null ? null : dashboard.getView().findViewById(R.id.paymentReceived))).findViewById(R.id.paymentSupportText);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "paymentReceived.paymentSupportText");
        dashboard.bindCountDelta(appCompatTextView2, invoiceItems, true);
        ((AppCompatTextView) ((ConstraintLayout) (dashboard.getView() == null ? null : dashboard.getView().findViewById(R.id.receivedAmount))).findViewById(R.id.receivedTextValue)).setText(CurrencyUtils.INSTANCE.getFormatter().formatCurrency(((Double) dashboard.getCurrentValue(invoiceItems, false)).doubleValue(), new UiHelper(dashboard.requireContext()).getSystemCurrency()));
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ((ConstraintLayout) (dashboard.getView() == null ? null : dashboard.getView().findViewById(R.id.receivedAmount))).findViewById(R.id.receivedSupportingText);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "receivedAmount.receivedSupportingText");
        dashboard.bindAmountDelta(appCompatTextView3, invoiceItems, true);
    }
}
