/*
 * Shows the total invoice count on the dashboard's total-invoices card whenever the observed data
 * emits a list of invoice items. The value text holds getCurrentValue with true, and
 * bindCountDelta, called with true, fills the card's supporting text. Both views are found inside
 * the card's ConstraintLayout, so the observer must only fire while the fragment's view exists.
 */
package app.dashboard.chart;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

public final class TotalInvoicesObserver implements Observer {

    public final DashboardFragment fragment;

    public TotalInvoicesObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DashboardFragment dashboard = fragment;
        // The emitted value must be a List; any other type fails this cast.
        List invoiceItems = (List) obj;
        Intrinsics.checkNotNullParameter(dashboard, "this$0");
        AppCompatTextView appCompatTextView = (AppCompatTextView) ((ConstraintLayout) (dashboard.getView() == null ? null : dashboard.getView().findViewById(R.id.totalInvoices))).findViewById(R.id.totalTextValue);
        Intrinsics.checkNotNullExpressionValue(invoiceItems, "it");
        appCompatTextView.setText(dashboard.getCurrentValue(invoiceItems, true).toString());
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ((ConstraintLayout) (dashboard.getView() == null ? null : dashboard.getView().findViewById(R.id.totalInvoices))).findViewById(R.id.totalSupportingText);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "totalInvoices.totalSupportingText");
        dashboard.bindCountDelta(appCompatTextView2, invoiceItems, true);
    }
}
