package app.dashboard.chart;

import android.content.Context;
import android.util.TypedValue;

import h.c.a.a.e.j_2;

import j.o.c.h_2;

import java.util.ArrayList;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

/**
 * Draws the payment-status pie from a PaymentStatusModel. It shows no-data text when all three
 * counts are zero.
 */
public final class PaymentPieChartObserver implements g.o.t {

    public final ArrayList xValues;

    public final DashboardFragment fragment;

    public PaymentPieChartObserver(ArrayList xValues, DashboardFragment fragment) {
        this.xValues = xValues;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        // Entries are appended to the list passed in. Nothing here clears it, so the caller
        // decides whether it is reset between updates.
        ArrayList entries = xValues;
        DashboardFragment dashboard = fragment;
        PaymentStatusModel paymentStatusModel = (PaymentStatusModel) obj;
        int i = DashboardFragment.defaultIndex;
        h_2.f(entries, "$xvalues");
        h_2.f(dashboard, "this$0");
        // With all three counts zero, the no-data branch runs instead of drawing an empty pie.
        if (!(paymentStatusModel.fullyPaid == 0 && paymentStatusModel.notPaid == 0 && paymentStatusModel.partiallyPaid == 0)) {
            // Entry order is partially paid, not paid, fully paid. The color list below follows
            // the same order (dotColorDefault, colorControlNormal, dotColorActive), so reordering
            // one side alone swaps the colors.
            entries.add(new h.c.a.a.e.s(paymentStatusModel.partiallyPaid, "Partially Paid"));
            entries.add(new h.c.a.a.e.s(paymentStatusModel.notPaid, "Not Paid"));
            entries.add(new h.c.a.a.e.s(paymentStatusModel.fullyPaid, "Fully Paid"));
            h.c.a.a.e.r dataSet = new h.c.a.a.e.r(entries, "");
            j_2<h.c.a.a.h.b.h_2> pieData = new h.c.a.a.e.q(dataSet);
            ArrayList<Integer> list = new ArrayList<>();
            Context requireContext = dashboard.x0();
            h_2.e(requireContext, "requireContext()");
            h_2.f(requireContext, "context");
            TypedValue dotColorDefault = new TypedValue();
            requireContext.getTheme().resolveAttribute(R.attr.dotColorDefault, dotColorDefault, true);
            list.add(dotColorDefault.data);
            Context requireContext2 = dashboard.x0();
            h_2.e(requireContext2, "requireContext()");
            h_2.f(requireContext2, "context");
            TypedValue colorControlNormal = new TypedValue();
            requireContext2.getTheme().resolveAttribute(R.attr.colorControlNormal, colorControlNormal, true);
            list.add(colorControlNormal.data);
            Context requireContext3 = dashboard.x0();
            h_2.e(requireContext3, "requireContext()");
            h_2.f(requireContext3, "context");
            TypedValue dotColorActive = new TypedValue();
            requireContext3.getTheme().resolveAttribute(R.attr.dotColorActive, dotColorActive, true);
            list.add(dotColorActive.data);
            h.c.a.a.d.b legend = dashboard.paymentPieChart.getLegend();
            Context requireContext4 = dashboard.x0();
            h_2.e(requireContext4, "requireContext()");
            h_2.f(requireContext4, "context");
            TypedValue colorPrimaryVariant = new TypedValue();
            requireContext4.getTheme().resolveAttribute(R.attr.colorPrimaryVariant, colorPrimaryVariant, true);
            legend.e = colorPrimaryVariant.data;
            // The colors are matched to entries by index, so this list must stay the same length
            // and order as entries.
            dataSet.a = list;
            dataSet.M0(2f);
            dashboard.paymentPieChart.setHoleRadius(0f);
            dashboard.paymentPieChart.setDrawHoleEnabled(false);
            dashboard.paymentPieChart.getLegend().v = true;
            dashboard.paymentPieChart.getDescription().a = false;
            dashboard.paymentPieChart.setDrawEntryLabels(false);
            dashboard.paymentPieChart.setDrawMarkers(true);
            dashboard.paymentPieChart.setHighlightPerTapEnabled(true);
            pieData.k(new h.c.a.a.f.d());
            dashboard.paymentPieChart.setData(pieData);
            InvoiceMarkerView markerView = new InvoiceMarkerView(dashboard.q(), R.layout.layout_marker_view, null);
            dashboard.paymentPieChart.setMarker(markerView);
            pieData.l(0.0f);
        } else {
            // Clearing the data removes the previous pie, so the no-data text is what gets drawn.
            dashboard.paymentPieChart.setData(null);
            dashboard.paymentPieChart.setNoDataText(dashboard.E(R.string.no_data_payment));
            Context requireContext5 = dashboard.x0();
            h_2.e(requireContext5, "requireContext()");
            h_2.f(requireContext5, "context");
            TypedValue colorControlNormal = new TypedValue();
            requireContext5.getTheme().resolveAttribute(R.attr.colorControlNormal, colorControlNormal, true);
            dashboard.paymentPieChart.setNoDataTextColor(colorControlNormal.data);
        }
        // Runs in both branches so the chart redraws with either the new data or the no-data text.
        dashboard.paymentPieChart.invalidate();
    }
}
