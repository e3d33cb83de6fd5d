/*
 * Fills the dashboard's outstanding-payment and pending-amount cards each time the observed data
 * emits a list of invoice items. Every text view is reached by finding a card's ConstraintLayout
 * in the fragment's view and then a child inside it, so the observer must only fire while that
 * view exists. The count comes from getCurrentValue with true and is shown as text. The pending
 * amount comes from getCurrentValue with false, is cast to Double, and is formatted in the system
 * currency from UiHelper. Each value gets a delta line from bindCountDelta or bindAmountDelta,
 * both called here with false.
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

public final class OutstandingPaymentObserver implements Observer {

    public final DashboardFragment fragment;


    public OutstandingPaymentObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DashboardFragment dashboard = fragment;
        // The emitted value must be a List; any other type fails this cast.
        List invoiceItems = (List) obj;
        Intrinsics.checkNotNullParameter(dashboard, "this$0");
        AppCompatTextView appCompatTextView = (AppCompatTextView) ((ConstraintLayout) (dashboard.getView() == null ? null : dashboard.getView().findViewById(R.id.outstandingPayment))).findViewById(R.id.outstandingTextValue);
        Intrinsics.checkNotNullExpressionValue(invoiceItems, "it");
        appCompatTextView.setText(dashboard.getCurrentValue(invoiceItems, true).toString());
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ((ConstraintLayout) (dashboard.getView() == null ? null : dashboard.getView().findViewById(R.id.outstandingPayment))).findViewById(R.id.outstandingSupportingText);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "outstandingPayment.outstandingSupportingText");
        dashboard.bindCountDelta(appCompatTextView2, invoiceItems, false);
        ((AppCompatTextView) ((ConstraintLayout) (dashboard.getView() == null ? null : dashboard.getView().findViewById(R.id.pendingAmount))).findViewById(R.id.textValue)).setText(CurrencyUtils.INSTANCE.getFormatter().formatCurrency(((Double) dashboard.getCurrentValue(invoiceItems, false)).doubleValue(), new UiHelper(dashboard.requireContext()).getSystemCurrency()));
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ((ConstraintLayout) (dashboard.getView() == null ? null : dashboard.getView().findViewById(R.id.pendingAmount))).findViewById(R.id.supportingText);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "pendingAmount.supportingText");
        dashboard.bindAmountDelta(appCompatTextView3, invoiceItems, false);
    }
}
