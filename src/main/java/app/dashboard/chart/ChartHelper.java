/*
 * Gives a CombinedChart its fixed styling: bars drawn under lines, a legend below the plot, theme
 * colours for the legend and axis text, and y axes starting at zero. It also installs a list of
 * twelve short month names on both the marker view and the x-axis formatter. It sets no data;
 * CombinedChartObserver supplies the data and the x-axis bounds, and reads this helper's context
 * to colour its data sets.
 */
package app.dashboard.chart;

import android.content.Context;
import android.util.TypedValue;

import com.github.mikephil.charting.charts.CombinedChart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;

import java.time.Month;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.gardeto.smb.invoice.R;

public final class ChartHelper {
    /**
     * This context inflates the marker layout and resolves theme colour attributes.
     * CombinedChartObserver reads the same field for its dataset colours.
     */
    public Context context;

    public ChartHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void configureChart(CombinedChart chart) {
        Intrinsics.checkNotNullParameter(chart, "chart");
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        // Bars are painted first, so the total line stays visible on top of them.
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setHighlightPerTapEnabled(true);
        // The larger bottom offset (30 against 5 on the other sides) leaves room for the legend,
        // which is placed outside the plot at the bottom.
        chart.setExtraOffsets(5.0f, 5.0f, 5.0f, 30.0f);

        Month[] values = Month.values();
        Intrinsics.checkNotNullParameter(values, "$this$toList");
        Month[] months = values;
        List toMutableList;
        // This converts the Month array to a list. Month.values() always has 12 constants, so the
        // default branch runs and yields a mutable ArrayList copy.
        switch (months.length) {
            case 0:
                toMutableList = CollectionsKt.emptyList();
                break;
            case 1:
                toMutableList = CollectionsKt.listOf(months[0]);
                break;
            default:
                Intrinsics.checkNotNullParameter(months, "$this$toMutableList");
                Intrinsics.checkNotNullParameter(months, "$this$asCollection");
                List<Month> collection = Arrays.asList(months);
                toMutableList = new ArrayList(collection);
                break;
        }
        // Each Month is mapped through MonthShortNameFunction.INSTANCE, so label index i belongs
        // to month i+1. This matches the x values 0 to 11 that CombinedChartObserver uses.
        Stream map = toMutableList.stream().map(MonthShortNameFunction.INSTANCE);
        final List<String> list = (List) map.collect(Collectors.toList());
        // The marker view and the axis formatter share one label list, so a tapped point and its
        // axis tick show the same month name.
        chart.setMarker(new InvoiceMarkerView(this.context, R.layout.layout_marker_view, list));
        AxisBase xAxis = chart.getXAxis();
        Intrinsics.checkNotNullExpressionValue(list, "labels");
        xAxis.setValueFormatter(new ListAxisFormatter(list));

        Legend legend = chart.getLegend();
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, typedValue.data holds the final colour int. The same
        // lookup is repeated for the x axis and the right axis so all three texts match.
        context.getTheme().resolveAttribute(R.attr.colorPrimaryVariant, typedValue, true);
        legend.setTextColor(typedValue.data);

        ComponentBase xAxis2 = chart.getXAxis();
        context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimaryVariant, typedValue, true);
        xAxis2.setTextColor(typedValue.data);

        ComponentBase axisRight = chart.getAxisRight();
        context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimaryVariant, typedValue, true);
        axisRight.setTextColor(typedValue.data);
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        AxisBase axisRight2 = chart.getAxisRight();
        axisRight2.setDrawGridLines(false);
        axisRight2.setDrawAxisLine(false);
        // Both y axes start at zero. The left axis keeps its grid lines but hides its labels and
        // axis line, and the right axis hides its grid lines and axis line.
        axisRight2.setAxisMinimum(0.0f);
        AxisBase axisLeft = chart.getAxisLeft();
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawLabels(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setAxisMinimum(0.0f);
        chart.getXAxis().setDrawAxisLine(false);
    }
}
