/*
 * Redraws the dashboard's payment-status pie chart from a PaymentStatusModel each time the
 * observed data changes. The caller's list is emptied and refilled with one entry per payment
 * state. It is wrapped in a data set whose colours come from theme attributes and handed to the
 * fragment's paidChart, along with styling and a tap marker. When every count is zero, the chart
 * instead gets no data and a themed no-data message. Either way the chart is invalidated so the
 * new state is drawn.
 */
package app.dashboard.chart;

import android.content.Context;
import android.util.TypedValue;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

public final class PaymentPieChartObserver implements Observer {

    public final ArrayList xValues;

    public final DashboardFragment fragment;

    public PaymentPieChartObserver(ArrayList xValues, DashboardFragment fragment) {
        this.xValues = xValues;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Entries are added to the list passed in, cleared first so each update starts empty.
        ArrayList entries = xValues;
        entries.clear();
        DashboardFragment dashboard = fragment;
        PaymentStatusModel paymentStatusModel = (PaymentStatusModel) obj;
        Intrinsics.checkNotNullParameter(entries, "$xvalues");
        Intrinsics.checkNotNullParameter(dashboard, "this$0");
        // Only an all-zero model takes the no-data branch. For example, fully paid 3, not paid 1
        // and partially paid 0 still builds all three slices, with a zero-sized partially paid
        // slice.
        if (!(paymentStatusModel.fullyPaid == 0 && paymentStatusModel.notPaid == 0 && paymentStatusModel.partiallyPaid == 0)) {
            // The entry order must match the colour order built below: partially paid gets
            // dotColorDefault, not paid gets colorControlNormal and fully paid gets
            // dotColorActive.
            entries.add(new PieEntry(paymentStatusModel.partiallyPaid, "Partially Paid"));
            entries.add(new PieEntry(paymentStatusModel.notPaid, "Not Paid"));
            entries.add(new PieEntry(paymentStatusModel.fullyPaid, "Fully Paid"));
            PieDataSet dataSet = new PieDataSet(entries, "");
            PieData pieData = new PieData(dataSet);
            ArrayList<Integer> list = new ArrayList<>();
            Context requireContext = dashboard.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            Intrinsics.checkNotNullParameter(requireContext, "context");
            // Each colour is the data of a theme attribute resolved against the fragment's
            // context, with references followed.
            TypedValue dotColorDefault = new TypedValue();
            requireContext.getTheme().resolveAttribute(R.attr.dotColorDefault, dotColorDefault, true);
            list.add(dotColorDefault.data);
            Context requireContext2 = dashboard.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            Intrinsics.checkNotNullParameter(requireContext2, "context");
            TypedValue colorControlNormal = new TypedValue();
            requireContext2.getTheme().resolveAttribute(R.attr.colorControlNormal, colorControlNormal, true);
            list.add(colorControlNormal.data);
            Context requireContext3 = dashboard.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
            Intrinsics.checkNotNullParameter(requireContext3, "context");
            TypedValue dotColorActive = new TypedValue();
            requireContext3.getTheme().resolveAttribute(R.attr.dotColorActive, dotColorActive, true);
            list.add(dotColorActive.data);
            // Legend labels are drawn in the theme's colorPrimaryVariant.
            ComponentBase legend = dashboard.paidChart.getLegend();
            Context requireContext4 = dashboard.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
            Intrinsics.checkNotNullParameter(requireContext4, "context");
            TypedValue colorPrimaryVariant = new TypedValue();
            requireContext4.getTheme().resolveAttribute(R.attr.colorPrimaryVariant, colorPrimaryVariant, true);
            legend.setTextColor(colorPrimaryVariant.data);
            dataSet.setColors(list);
            dataSet.setSliceSpace(2f);
            // The hole radius is zero and the hole is turned off, so the chart draws as a full
            // pie.
            dashboard.paidChart.setHoleRadius(0f);
            dashboard.paidChart.setDrawHoleEnabled(false);
            dashboard.paidChart.getLegend().setWordWrapEnabled(true);
            dashboard.paidChart.getDescription().setEnabled(false);
            dashboard.paidChart.setDrawEntryLabels(false);
            dashboard.paidChart.setDrawMarkers(true);
            dashboard.paidChart.setHighlightPerTapEnabled(true);
            pieData.setValueFormatter(new PercentFormatter());
            // The marker is attached after the data is set; tapping a slice highlights it and
            // shows this marker view.
            dashboard.paidChart.setData(pieData);
            InvoiceMarkerView markerView = new InvoiceMarkerView(dashboard.getContext(), R.layout.layout_marker_view, null);
            dashboard.paidChart.setMarker(markerView);
            // Slice values, formatted by PercentFormatter, are drawn at text size zero, so no
            // value text shows on the slices.
            pieData.setValueTextSize(0.0f);
        } else {
            // Clearing the data lets the chart show the no-data text, coloured from
            // colorControlNormal.
            dashboard.paidChart.setData(null);
            dashboard.paidChart.setNoDataText(dashboard.getString(R.string.no_data_payment));
            Context requireContext5 = dashboard.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
            Intrinsics.checkNotNullParameter(requireContext5, "context");
            TypedValue colorControlNormal = new TypedValue();
            requireContext5.getTheme().resolveAttribute(R.attr.colorControlNormal, colorControlNormal, true);
            dashboard.paidChart.setNoDataTextColor(colorControlNormal.data);
        }
        // Without invalidate, the chart keeps its previous drawing until something else redraws
        // it.
        dashboard.paidChart.invalidate();
    }
}
