/*
 * Redraws the dashboard's invoice-status pie chart from a list of ChartStatusModel each time the
 * observed data changes. A first pass looks for any model with a non-zero count. If one exists,
 * every model in list order becomes a slice in the caller's list, labelled from a string resource
 * and coloured by UiHelper for its status. Otherwise the chart gets no data and a themed no-data
 * message. The chart is invalidated in both cases.
 */
package app.dashboard.chart;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import app.business.listeners.UiHelper;

import app.invoice.ui.InvoiceStatus;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

public final class StatusPieChartObserver implements Observer {

    public final ArrayList xValues;

    public final DashboardFragment fragment;

    public StatusPieChartObserver(ArrayList xValues, DashboardFragment fragment) {
        this.xValues = xValues;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Slices are added to the list passed in, cleared first so each update starts empty.
        ArrayList list = xValues;
        list.clear();
        DashboardFragment dashboard = fragment;
        List<ChartStatusModel> list2 = (List<ChartStatusModel>) obj;
        Intrinsics.checkNotNullParameter(list, "$xvalues");
        Intrinsics.checkNotNullParameter(dashboard, "this$0");
        Intrinsics.checkNotNullExpressionValue(list2, "list");
        // The parameter obj is reused as the search result: it ends as the first model with a
        // non-zero count, or null when the list is empty or all counts are zero.
        Iterator<ChartStatusModel> it = list2.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((ChartStatusModel) obj).count != 0) {
                break;
            }
        }
        if (obj != null) {
            ArrayList<Integer> list3 = new ArrayList<>();
            // Zero-count models still add a slice and a colour, which keeps the colour list
            // index-aligned with the entries.
            for (ChartStatusModel chartStatusModel : list2) {
                Context requireContext = dashboard.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The status string must name an InvoiceStatus constant, or valueOf throws
                // IllegalArgumentException; the constant's string form is then passed to
                // getStatusColor.
                list3.add(Integer.valueOf(new UiHelper(requireContext).getStatusColor(String.valueOf(InvoiceStatus.valueOf(chartStatusModel.invoiceStatus)))));
                float count = chartStatusModel.count;
                Context context = dashboard.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullParameter(context, "context");
                // The lower-cased status name is the name of its label's string resource.
                String resourceName = chartStatusModel.invoiceStatus;
                Intrinsics.checkNotNullParameter(resourceName, "resourceName");
                Resources resources = context.getResources();
                String lowerCase = resourceName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
                // For a status PAID, the lookup is the string resource paid in the app's package.
                // A missing resource yields identifier 0, and getString then throws
                // Resources.NotFoundException.
                String label = context.getString(resources.getIdentifier(lowerCase, "string", context.getPackageName()));
                Intrinsics.checkNotNullExpressionValue(label, "mContext.getString(resourceId)");
                list.add(new PieEntry(count, label));
            }
            PieDataSet dataSet = new PieDataSet(list, "");
            PieData pieData = new PieData(dataSet);
            dataSet.setColors(list3);
            dataSet.setSliceSpace(2f);
            pieData.setValueFormatter(new PercentFormatter());
            dashboard.pieChart.setData(pieData);
            // Slice values are formatted by PercentFormatter and drawn at text size 13.
            pieData.setValueTextSize(13f);
        } else {
            // An empty list, or one whose counts are all zero, lands here.
            dashboard.pieChart.setData(null);
            dashboard.pieChart.setNoDataText(dashboard.getString(R.string.no_data_status));
            Context requireContext2 = dashboard.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            Intrinsics.checkNotNullParameter(requireContext2, "context");
            TypedValue colorControlNormal = new TypedValue();
            requireContext2.getTheme().resolveAttribute(R.attr.colorControlNormal, colorControlNormal, true);
            dashboard.pieChart.setNoDataTextColor(colorControlNormal.data);
        }
        dashboard.pieChart.invalidate();
    }
}
