package app.dashboard.chart;

import android.content.Context;
import android.util.TypedValue;

import com.github.mikephil.charting.charts.CombinedChart;

import j$.time.Month;
import j$.util.Collection$_EL;
import j$.util.stream.Collectors;
import j$.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import org.gardeto.smb.invoice.R;

/**
 * Holds the Context that is used to resolve theme colours for the chart.
 */
public final class ChartHelper {
    public Context context;

    public ChartHelper(Context context) {
        j.o.c.h_2.f(context, "context");
        this.context = context;
    }

    public final void configureChart(CombinedChart chart) {
        j.o.c.h_2.f(chart, "chart");
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        // Bars are listed before the line so the line is drawn over them.
        chart.setDrawOrder(new CombinedChart.a_2[]{CombinedChart.a_2.BAR, CombinedChart.a_2.LINE});
        chart.getDescription().a = false;
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setHighlightPerTapEnabled(true);
        chart.n(5.0f, 5.0f, 5.0f, 30.0f);

        // Month.values() always has 12 entries, January to December, so the default branch always
        // runs. The result is 12 labels whose indexes 0..11 match the x positions set by
        // CombinedChartObserver.
        Month[] values = Month.values();
        j.o.c.h_2.f(values, "$this$toList");
        Month[] months = values;
        List toMutableList;
        switch (months.length) {
            case 0:
                toMutableList = j.k.f_2.e;
                break;
            case 1:
                toMutableList = i.a.a.h.a_2.C(months[0]);
                break;
            default:
                j.o.c.h_2.f(months, "$this$toMutableList");
                j.o.c.h_2.f(months, "$this$asCollection");
                j.k.b collection = new j.k.b<>(months, false);
                toMutableList = new ArrayList(collection);
                break;
        }
        Stream map = Collection$_EL.stream(toMutableList).map(MonthShortNameFunction.INSTANCE);
        final List<String> list = (List) map.collect(Collectors.toList());
        // The same label list feeds both the marker view and the x-axis formatter, so both index
        // months the same way.
        chart.setMarker(new InvoiceMarkerView(this.context, R.layout.layout_marker_view, list));
        h.c.a.a.d.a_2 xAxis = chart.getXAxis();
        j.o.c.h_2.e(list, "labels");
        xAxis.f = new ListAxisFormatter(list);

        h.c.a.a.d.e_2 legend = chart.getLegend();
        Context context = this.context;
        j.o.c.h_2.f(context, "context");
        TypedValue typedValue = new TypedValue();
        // colorPrimaryVariant is resolved separately for the legend, the x axis and the right
        // axis. The return values are ignored.
        context.getTheme().resolveAttribute(R.attr.colorPrimaryVariant, typedValue, true);
        legend.e = typedValue.data;

        h.c.a.a.d.b xAxis2 = chart.getXAxis();
        context = this.context;
        j.o.c.h_2.f(context, "context");
        typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimaryVariant, typedValue, true);
        xAxis2.e = typedValue.data;

        h.c.a.a.d.b axisRight = chart.getAxisRight();
        context = this.context;
        j.o.c.h_2.f(context, "context");
        typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimaryVariant, typedValue, true);
        axisRight.e = typedValue.data;
        legend.v = true;
        // The legend sits at the bottom, centred and laid out horizontally.
        legend.h_3 = h.c.a.a.d.e_2.e_3.BOTTOM;
        legend.g = h.c.a.a.d.e_2.c.CENTER;
        legend.i = h.c.a.a.d.e_2.d.HORIZONTAL;
        legend.j = false;
        h.c.a.a.d.a_2 axisRight2 = chart.getAxisRight();
        axisRight2.r = false;
        axisRight2.s = false;
        axisRight2.e(0.0f);
        h.c.a.a.d.a_2 axisLeft = chart.getAxisLeft();
        axisLeft.r = true;
        axisLeft.t = false;
        axisLeft.s = false;
        axisLeft.e(0.0f);
        chart.getXAxis().s = false;
    }
}
