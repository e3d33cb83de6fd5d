/*
 * Refreshes the dashboard's overdue card when the observed data emits a list of invoice items. The
 * count from getCurrentValue with true is shown in the card's value text, and bindCountDelta,
 * called with false, fills the supporting text. The observer must only fire while the fragment's
 * view exists.
 */
package app.dashboard.chart;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

public final class OverdueObserver implements Observer {

    public final DashboardFragment fragment;

    public OverdueObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DashboardFragment dashboard = fragment;
        List invoiceItems = (List) obj;
        Intrinsics.checkNotNullParameter(dashboard, "this$0");
        AppCompatTextView appCompatTextView = (AppCompatTextView) ((ConstraintLayout) (dashboard.getView() == null ? null : dashboard.getView().findViewById(R.id.overdue))).findViewById(R.id.overdueTextValue);
        Intrinsics.checkNotNullExpressionValue(invoiceItems, "it");
        appCompatTextView.setText(dashboard.getCurrentValue(invoiceItems, true).toString());
        // Unlike the value text, the supporting text is looked up directly in the fragment's view,
        // not inside the overdue card.
        AppCompatTextView overdueSupportingText = (AppCompatTextView) (dashboard.getView() == null ? null : dashboard.getView().findViewById(R.id.overdueSupportingText));
        Intrinsics.checkNotNullExpressionValue(overdueSupportingText, "overdueSupportingText");
        dashboard.bindCountDelta(overdueSupportingText, invoiceItems, false);
    }
}
