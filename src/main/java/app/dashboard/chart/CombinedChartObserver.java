package app.dashboard.chart;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.CombinedChart;

import h.c.a.a.d.j_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

/**
 * Rebuilds the combined chart each time the observed list changes. It draws a line of monthly
 * totals and bars of monthly averages, both against the left axis.
 */
public final class CombinedChartObserver implements g.o.t {
    public final DashboardFragment fragment;

    public CombinedChartObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // g.o.t
    public final void a(Object value) {
        // value must be a List. Its elements are cast to AvgInvoiceValueModel only when searched,
        // so a wrong element type fails inside the month loop.
        List<AvgInvoiceValueModel> monthInvoiceAvgInvoiceValue = (List<AvgInvoiceValueModel>) value;
        j_2.a_2 axisDependency = j_2.a_2.LEFT;
        DashboardFragment this$0 = this.fragment;
        j.o.c.h_2.f(this$0, "this$0");
        final h.c.a.a.e.k_2 combinedData = new h.c.a.a.e.k_2();
        CombinedChart chart = this$0.chart;
        // chart and chartHelper must be set on the fragment before the first update. If either is
        // null, the call ends with an exception.
        if (chart == null) {
            j.o.c.h_2.m("chart");
            throw null;
        }
        h.c.a.a.d.i_2 xAxis = chart.getXAxis();
        xAxis.F = h.c.a.a.d.i_2.a_2.TOP;
        xAxis.e(0.0f);
        xAxis.f(1.0f);
        xAxis.r = false;
        ChartHelper chartHelper = this$0.chartHelper;
        if (chartHelper == null) {
            j.o.c.h_2.m("chartHelper");
            throw null;
        }
        j.o.c.h_2.e(monthInvoiceAvgInvoiceValue, "it");
        // There are always 12 x positions, 0 to 11, however many items the list holds.
        final int monthCount = 12;
        j.o.c.h_2.f(monthInvoiceAvgInvoiceValue, "it");
        // One line entry per month; months without data get 0.
        List entries = new ArrayList();
        int month = 0;
        while (true) {
            Object match;
            int nextMonth = month + 1;
            // The whole list is rescanned for every month, so there are 12 passes over it.
            Iterator iterator = monthInvoiceAvgInvoiceValue.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
                // month is a 1-based number held as text, so "3" lands at index 2. On duplicate
                // months the first match wins. Values outside 1..12 never match, and non-numeric
                // text throws NumberFormatException.
                if (Integer.parseInt(((AvgInvoiceValueModel) match).month) - 1 == month) {
                    break;
                }
            }
            AvgInvoiceValueModel avgInvoiceValueModel = (AvgInvoiceValueModel) match;
            // A month with no data plots as 0. The double is narrowed to float.
            float total = (float) (avgInvoiceValueModel == null ? 0.0d : avgInvoiceValueModel.totalValue);
            entries.add(new h.c.a.a.e.m((float) month, total));
            if (nextMonth >= monthCount) {
                break;
            }
            month = nextMonth;
        }
        Context context = chartHelper.context;
        j.o.c.h_2.f(context, "context");
        TypedValue typedValue = new TypedValue();
        // The result of resolveAttribute is ignored, so a theme without colorSecondary leaves
        // typedValue.data unset.
        context.getTheme().resolveAttribute(R.attr.colorSecondary, typedValue, true);
        int lineColor = typedValue.data;
        final h.c.a.a.e.o lineDataSet = new h.c.a.a.e.o(entries, "Total Invoice");
        lineDataSet.G0(lineColor);
        lineDataSet.u = false;
        lineDataSet.v = false;
        lineDataSet.N0(2.5f);
        lineDataSet.O0(lineColor);
        lineDataSet.P0(4.0f);
        lineDataSet.M0(lineColor);
        lineDataSet.A = h.c.a.a.e.o.a_2.LINEAR;
        lineDataSet.j = false;
        lineDataSet.w(10.0f);
        lineDataSet.H0(lineColor);
        // Both data sets use the left axis so the line and the bars share one scale.
        lineDataSet.d = axisDependency;
        combinedData.j = new h.c.a.a.e.n(lineDataSet);
        combinedData.j();
        chartHelper = this$0.chartHelper;
        if (chartHelper == null) {
            j.o.c.h_2.m("chartHelper");
            throw null;
        }
        j.o.c.h_2.f(monthInvoiceAvgInvoiceValue, "it");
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
                // This matches months the same way as the line loop, so keep the two loops in
                // step.
                if (Integer.parseInt(((AvgInvoiceValueModel) barMatch).month) - 1 == barMonth) {
                    break;
                }
            }
            AvgInvoiceValueModel avgInvoiceValueModel2 = (AvgInvoiceValueModel) barMatch;
            float average = (float) (avgInvoiceValueModel2 == null ? 0.0d : avgInvoiceValueModel2.averageValue);
            barEntries.add(new h.c.a.a.e.c((float) barMonth, average));
            if (nextBarMonth >= monthCount) {
                break;
            }
            barMonth = nextBarMonth;
        }
        h.c.a.a.e.b barDataSet = new h.c.a.a.e.b(barEntries, "Average Invoice Value");
        Context context2 = chartHelper.context;
        j.o.c.h_2.f(context2, "context");
        TypedValue typedValue2 = new TypedValue();
        context2.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue2, true);
        int barColor = typedValue2.data;
        barDataSet.G0(barColor);
        barDataSet.H0(barColor);
        barDataSet.w(10.0f);
        barDataSet.d = axisDependency;
        combinedData.k = new h.c.a.a.e.a_2(barDataSet);
        combinedData.j();
        // This runs only after both data sets are attached, and pads the value read from the
        // combined data by 0.25.
        float axisMaximum = combinedData.c + 0.25f;
        xAxis.z = true;
        xAxis.A = axisMaximum;
        xAxis.C = Math.abs(axisMaximum - xAxis.B);
        CombinedChart chart2 = this$0.chart;
        if (chart2 == null) {
            j.o.c.h_2.m("chart");
            throw null;
        }
        // The new data is drawn only after invalidate below.
        chart2.setData(combinedData);
        ViewGroup chartView = this$0.chart;
        if (chartView == null) {
            j.o.c.h_2.m("chart");
            throw null;
        }
        chartView.invalidate();
        Log.d("Dashboard combined", monthInvoiceAvgInvoiceValue.toString());
    }
}
