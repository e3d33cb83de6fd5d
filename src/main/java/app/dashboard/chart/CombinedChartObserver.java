/*
 * Rebuilds the dashboard's combined chart each time a list of AvgInvoiceValueModel is emitted. The
 * chart gets a line of monthly totals and bars of monthly averages over twelve x slots, both bound
 * to the left axis. It reads the fragment's combinedChart and chartHelper and throws if either is
 * still unset, so the fragment must assign both before the first emission. Colours come from theme
 * attributes resolved through chartHelper's context. The finished CombinedData is set on the
 * chart, which is then invalidated to redraw.
 */
package app.dashboard.chart;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

public final class CombinedChartObserver implements Observer {
    public final DashboardFragment fragment;

    public CombinedChartObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The cast is unchecked: the emitted value must be a List of AvgInvoiceValueModel. A null
        // value fails at the checkNotNull calls below.
        List<AvgInvoiceValueModel> monthInvoiceAvgInvoiceValue = (List<AvgInvoiceValueModel>) value;
        YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final CombinedData combinedData = new CombinedData();
        CombinedChart chart = fragment.combinedChart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chart");
            throw null;
        }
        XAxis xAxis = chart.getXAxis();
        // A minimum of 0 with granularity 1 makes each x step one month index from 0 to 11. These
        // indexes line up with the label list from ChartHelper.
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setAxisMinimum(0.0f);
        xAxis.setGranularity(1.0f);
        xAxis.setDrawGridLines(false);
        ChartHelper chartHelper = fragment.chartHelper;
        if (chartHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chartHelper");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(monthInvoiceAvgInvoiceValue, "it");
        final int monthCount = 12;
        Intrinsics.checkNotNullParameter(monthInvoiceAvgInvoiceValue, "it");
        // One line entry per month; months without data get 0.
        List entries = new ArrayList();
        // For each index, a linear scan takes the first model whose parsed month minus 1 equals
        // the index. For example, month "3" lands at index 2. Duplicates after the first match are
        // ignored, and months outside 1 to 12 never match. A month that is not an integer throws
        // NumberFormatException when the scan reaches it.
        int month = 0;
        while (true) {
            Object match;
            int nextMonth = month + 1;
            Iterator iterator = monthInvoiceAvgInvoiceValue.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
                if (Integer.parseInt(((AvgInvoiceValueModel) match).month) - 1 == month) {
                    break;
                }
            }
            AvgInvoiceValueModel avgInvoiceValueModel = (AvgInvoiceValueModel) match;
            // A month with no model gets 0. The double total is narrowed to float for the chart
            // entry.
            float total = (float) (avgInvoiceValueModel == null ? 0.0d : avgInvoiceValueModel.totalValue);
            entries.add(new Entry((float) month, total));
            // The loop stops after adding index 11, so the line always has exactly 12 entries.
            if (nextMonth >= monthCount) {
                break;
            }
            month = nextMonth;
        }
        Context context = chartHelper.context;
        Intrinsics.checkNotNullParameter(context, "context");
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorSecondary, typedValue, true);
        int lineColor = typedValue.data;
        final LineDataSet lineDataSet = new LineDataSet(entries, "Total Invoice");
        lineDataSet.setColor(lineColor);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setLineWidth(2.5f);
        lineDataSet.setCircleColor(lineColor);
        lineDataSet.setCircleRadius(4.0f);
        lineDataSet.setFillColor(lineColor);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(10.0f);
        lineDataSet.setValueTextColor(lineColor);
        lineDataSet.setAxisDependency(axisDependency);
        // CombinedData keeps line data and bar data apart, so setting the bar data later does not
        // replace this line.
        combinedData.setData(new LineData(lineDataSet));
        combinedData.notifyDataChanged();
        chartHelper = fragment.chartHelper;
        if (chartHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chartHelper");
            throw null;
        }
        Intrinsics.checkNotNullParameter(monthInvoiceAvgInvoiceValue, "it");
        // One bar entry per month; months without data get 0.
        ArrayList barEntries = new ArrayList();
        int barMonth = 0;
        while (true) {
            Object barMatch;
            int nextBarMonth = barMonth + 1;
            Iterator barIterator = monthInvoiceAvgInvoiceValue.iterator();
            while (true) {
                if (!barIterator.hasNext()) {
                    barMatch = null;
                    break;
                }
                barMatch = barIterator.next();
                if (Integer.parseInt(((AvgInvoiceValueModel) barMatch).month) - 1 == barMonth) {
                    break;
                }
            }
            AvgInvoiceValueModel avgInvoiceValueModel2 = (AvgInvoiceValueModel) barMatch;
            // Bars use averageValue rather than totalValue, but the month lookup and the zero
            // default match the line loop.
            float average = (float) (avgInvoiceValueModel2 == null ? 0.0d : avgInvoiceValueModel2.averageValue);
            barEntries.add(new BarEntry((float) barMonth, average));
            if (nextBarMonth >= monthCount) {
                break;
            }
            barMonth = nextBarMonth;
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, "Average Invoice Value");
        Context context2 = chartHelper.context;
        Intrinsics.checkNotNullParameter(context2, "context");
        TypedValue typedValue2 = new TypedValue();
        context2.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue2, true);
        int barColor = typedValue2.data;
        barDataSet.setColor(barColor);
        barDataSet.setValueTextColor(barColor);
        barDataSet.setValueTextSize(10.0f);
        barDataSet.setAxisDependency(axisDependency);
        combinedData.setData(new BarData(barDataSet));
        combinedData.notifyDataChanged();
        // Twelve entries give getXMax() = 11, so the axis ends at 11.25, a quarter step past the
        // last index.
        float axisMaximum = combinedData.getXMax() + 0.25f;
        xAxis.setAxisMaximum(axisMaximum);
        CombinedChart chart2 = fragment.combinedChart;
        if (chart2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chart");
            throw null;
        }
        chart2.setData(combinedData);
        ViewGroup chartView = fragment.combinedChart;
        if (chartView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chart");
            throw null;
        }
        // invalidate is called after setData so the chart redraws with the new data.
        chartView.invalidate();
        Log.d("Dashboard combined", monthInvoiceAvgInvoiceValue.toString());
    }
}
