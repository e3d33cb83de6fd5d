/*
 * Builds a dashboard screen of invoice statistics. On view creation it gets a view model, writes
 * SQL over the invoice, customer and owned-business tables that skips soft-deleted rows, and wraps
 * each query in Room invalidation-tracker LiveData. Each LiveData goes to an observer object that
 * is given this fragment. Two tab layouts choose a week, month or year range through setDateRange,
 * which writes fromDate and toDate; loadStatusCounts and loadTimelineData then query with those
 * values and drop their previous observer first. The remaining methods pick the current value,
 * trend color and icon text for summary cards, and draw the created-vs-paid line chart.
 */
package org.gardeto.smb.invoice.ui.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import app.business.listeners.CurrencyUtils;
import app.business.listeners.UiHelper;
import app.invoice.dao.InvoiceDaoImpl;
import app.invoice.dao.InvoiceRepository;
import app.invoice.dao.InvoiceStatusCountQuery;
import app.invoice.dao.MonthlyCountLoader;
import app.invoice.dao.MonthlyCountTotalLoader;
import app.invoice.dao.MonthlyInvoiceSummaryQuery;
import app.invoice.dao.MonthlyTotalLoader;
import app.invoice.dao.MonthlyTotalsQuery;
import app.invoice.dao.MonthYearCountLoader;
import app.invoice.dao.PaymentStatusQuery;
import app.invoice.ui.InvoiceStatus;
import app.dashboard.chart.ChartHelper;
import app.dashboard.chart.ChipSelectionListener;
import app.dashboard.chart.CombinedChartObserver;
import app.dashboard.chart.DashboardModel;
import app.dashboard.chart.DashboardViewModel;
import app.dashboard.chart.InvoiceMarkerView;
import app.dashboard.chart.ListAxisFormatter;
import app.dashboard.chart.MonthLabelFormatter;
import app.dashboard.chart.OutstandingPaymentObserver;
import app.dashboard.chart.OverdueObserver;
import app.dashboard.chart.PaymentPieChartObserver;
import app.dashboard.chart.PaymentReceivedObserver;
import app.dashboard.chart.StatusPieChartObserver;
import app.dashboard.chart.TotalInvoicesObserver;
import app.dashboard.chart.ValueExtractorFunction;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAdjusters;
import java.util.stream.Collectors;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.gardeto.smb.invoice.R;

/**
 * Fields are public, so outside classes that receive this fragment, such as the observers and the
 * chip listener built in onCreateView, can read or change them.
 */
public final class DashboardFragment extends Fragment {

    public DashboardViewModel dashboardViewModel;
    /**
     * updateLineChart plots counts only when this equals "Count"; any other value, including the
     * default "Amount", plots totals.
     */
    public String selectedType = "Amount";
    /**
     * Range bounds as yyyy-MM-dd strings. They stay empty until setDateRange first runs, and both
     * load methods place them directly into their SQL text.
     */
    public String fromDate = "";
    public String toDate = "";
    public CombinedChart combinedChart;
    public PieChart pieChart;
    public LineChart lineChart;
    public PieChart paidChart;
    public ChartHelper chartHelper;
    public TabLayout timelineLayout;
    public TabLayout timelineLayout2;
    /**
     * The LiveData last observed by loadTimelineData, kept so the next call can detach its
     * observers before it observes a new one.
     */
    private LiveData timelineSummaryData;
    /**
     * The LiveData last observed by loadStatusCounts, kept for the same replace-before-observe
     * step.
     */
    private LiveData statusCountsData;
    /**
     * Tab position used for the first ranges; in setDateRange, 0 selects the current week.
     */
    public static final int DEFAULT_TAB_INDEX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The provider is scoped to this fragment, so the view model is kept across configuration
        // changes but is not shared with the activity.
        ViewModel viewModel = (new ViewModelProvider(this)).get(DashboardViewModel.class);
        this.dashboardViewModel = (DashboardViewModel) viewModel;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // Statuses other than draft, invalid and cancelled
        List<InvoiceStatus> validStatuses = new ArrayList<>();
        // Keeps each enum constant except DRAFT, INVALID and CANCELLED, in declaration order.
        // Their names become the bound arguments of the IN clause built below.
        for (InvoiceStatus status : InvoiceStatus.values()) {
            // Also skip CANCELLED status
            boolean skip = (status == InvoiceStatus.DRAFT || status == InvoiceStatus.INVALID || status == InvoiceStatus.CANCELLED);
            if (!skip) {
                validStatuses.add(status);
            }
        }
        List<String> statusNames = new ArrayList<>(validStatuses.size());
        for (InvoiceStatus status : validStatuses) {
            statusNames.add(status.name());
        }

        DashboardViewModel vm = this.dashboardViewModel;

        InvoiceRepository repository = vm.repository;

        // The concrete DAO is needed for its database field: every query in this class runs
        // through that database's invalidation tracker rather than through a DAO method.
        InvoiceDaoImpl dao = (InvoiceDaoImpl) repository.invoiceDao;
        StringBuilder sb = new StringBuilder();
        // Counts invoices per local month, labelled as a two-digit month, a dash and a four-digit
        // year, which is the same shape getCurrentValue builds with MM-yyyy.
        sb.append("SELECT COUNT(*) as count,");
        sb.append("strftime('%m-%Y',invoice_date,'unixepoch','localtime') as monthYear ");
        sb.append("FROM INVOICE INNER JOIN CUSTOMER_INFO ON CUSTOMER_INFO.CUSTOMER_ID = INVOICE.CUSTOMER_ID ");
        sb.append("INNER JOIN owned_business_info on owned_business_info.BUSINESS_ID = invoice.BUSINESS_ID ");
        sb.append("WHERE owned_business_info.IS_SOFT_DELETED");
        sb.append(" = 0 AND customer_info.IS_SOFT_DELETED = 0 AND invoice.IS_SOFT_DELETED =0 AND ");
        sb.append("INVOICE_STATUS IN (");
        int size = statusNames.size();
        // Appends one comma-separated "?" per status. With four statuses, for example, the clause
        // reads IN (?,?,?,?), and the argument count passed to acquire below must match.
        StringUtil.appendPlaceholders(sb, size);
        // Only a lower bound is applied: the start of the previous month in local time. Rows are
        // grouped as MM-YYYY strings, with the newest month first.
        sb.append(") AND datetime(invoice_date,'unixepoch','localtime') >= datetime('now','start of month',");
        sb.append("'-1 months','localtime')  group by monthYear order by max(invoice_date) desc");

        // acquire takes a query object from Room's shared pool, sized for exactly the placeholders
        // appended above.
        RoomSQLiteQuery statusQuery = RoomSQLiteQuery.acquire(sb.toString(), size + 0);
        // SQLite bind indexes start at 1, so the first status name fills the first "?".
        int argIndex = 1;
        for (String statusName : statusNames) {
            if (statusName == null) {
                statusQuery.bindNull(argIndex);
            } else {
                statusQuery.bindString(argIndex, statusName);
            }

            ++argIndex;
        }

        // The LiveData runs the loader again whenever any of the three listed tables changes. With
        // the window starting at the previous month, the result has at most two rows, newest
        // first.
        LiveData totalInvoices = dao.database.getInvalidationTracker().createLiveData(new String[]{"INVOICE", "CUSTOMER_INFO", "owned_business_info"}


                , false, new MonthlyCountLoader(dao, statusQuery));
        // Observation is tied to the view lifecycle, so updates stop once the view is destroyed,
        // even though the fragment itself may live on.
        totalInvoices.observe(this.getViewLifecycleOwner(), new TotalInvoicesObserver(this));
        vm = this.dashboardViewModel;
        InvoiceDaoImpl outstandingDao = (InvoiceDaoImpl) vm.repository.invoiceDao;
        // Sums OUTSTANDING_PAYMENT and counts invoices that still owe money, per month over the
        // same two-month window. Here the status exclusion is written as literals rather than
        // bound, so the query has zero arguments.
        RoomSQLiteQuery outstandingQuery = RoomSQLiteQuery.acquire(""
                + " SELECT SUM(OUTSTANDING_PAYMENT) as total,COUNT(*) as count,strftime('%m-%Y',invoice_date,'" +
                "unixepoch','localtime') as monthYear FROM INVOICE INNER JOIN CUSTOMER_INFO ON CUSTOMER_INFO" +
                ".CUSTOMER_ID = INVOICE.CUSTOMER_ID " +
                "INNER JOIN owned_business_info on owned_business_info.BUSINESS_ID = invoice.BUSINESS_ID "
                + "WHERE owned_business_info.IS_SOFT_DELETED = 0 AND customer_info.IS_SOFT_DELETED = 0 AND " +
                "invoice.IS_SOFT_DELETED =0 AND " + "OUTSTANDING_PAYMENT!=0 AND INVOICE_STATUS NOT IN ('DRAFT'," +
                "'CANCELLED', 'INVALID') AND datetime(invoice_date,'unixepoch',"
                + "'localtime') >= datetime('now','start of month','-1 months','localtime') group by " +
                "monthYear order by max(invoice_date) desc",
                0);
        LiveData outstandingPayments = outstandingDao.database.getInvalidationTracker().createLiveData(new String[]{"INVOICE", "CUSTOMER_INFO", "owned_business_info"}

                , false, new MonthlyTotalLoader(outstandingDao, outstandingQuery));
        outstandingPayments.observe(this.getViewLifecycleOwner(), new OutstandingPaymentObserver(this));
        vm = this.dashboardViewModel;
        InvoiceDaoImpl paidDao = (InvoiceDaoImpl) vm.repository.invoiceDao;
        // Counts invoices with nothing outstanding and sums TOTAL_PYMT_RECEIVED, per month over
        // the same window, newest month first.
        LiveData paidInvoices = paidDao.database.getInvalidationTracker().createLiveData(new String[]{"INVOICE", "CUSTOMER_INFO",
                "owned_business_info"}
            , false, new MonthlyCountTotalLoader(paidDao, RoomSQLiteQuery.acquire(
                 "SELECT COUNT(*) as count, SUM(TOTAL_PYMT_RECEIVED) as total, strftime('%m-%Y',invoice_date," +
                         "'unixepoch','localtime') as monthYear FROM INVOICE " +
                         "INNER JOIN CUSTOMER_INFO ON CUSTOMER_INFO.CUSTOMER_ID = INVOICE.CUSTOMER_ID " +
                         "INNER JOIN owned_business_info on owned_business_info.BUSINESS_ID = invoice.BUSINESS_ID " +
                         "WHERE owned_business_info.IS_SOFT_DELETED = 0 AND customer_info.IS_SOFT_DELETED = 0 AND " +
                         "invoice.IS_SOFT_DELETED =0 AND INVOICE_STATUS NOT IN ('DRAFT','CANCELLED', 'INVALID') AND " +
                         "OUTSTANDING_PAYMENT=0 AND datetime(invoice_date,'unixepoch','localtime') >= datetime('now'," +
                         "'start of month','-1 months','localtime') group by monthYear order by max(invoice_date) desc",
                0)));
        paidInvoices.observe(this.getViewLifecycleOwner(), new PaymentReceivedObserver(this));
        vm = this.dashboardViewModel;
        InvoiceDaoImpl overdueDao = (InvoiceDaoImpl) vm.repository.invoiceDao;
        // Groups by the local month of due_date, not invoice_date. It has no lower bound: every
        // unpaid invoice due today or earlier counts, so more than two month rows can come back.
        LiveData overdueInvoices = overdueDao.database.getInvalidationTracker().createLiveData(new String[]{"INVOICE", "CUSTOMER_INFO",
                "owned_business_info"}
            , false, new MonthYearCountLoader(overdueDao, RoomSQLiteQuery.acquire(
                 "" +
                    " SELECT COUNT(*) as count,strftime('%m-%Y',due_date,'unixepoch','localtime') as monthYear " +
                    "FROM INVOICE INNER JOIN CUSTOMER_INFO ON CUSTOMER_INFO.CUSTOMER_ID = INVOICE.CUSTOMER_ID " +
                    "INNER JOIN owned_business_info on owned_business_info.BUSINESS_ID = invoice.BUSINESS_ID " +
                    "WHERE owned_business_info.IS_SOFT_DELETED = 0 AND customer_info.IS_SOFT_DELETED = 0 AND " +
                    "invoice.IS_SOFT_DELETED =0 AND date(DUE_DATE,'unixepoch','localtime') <= " +
                    "date('now','localtime') AND " +
                    "OUTSTANDING_PAYMENT!=0 AND INVOICE_STATUS NOT IN ('CANCELLED','DRAFT','INVALID') " +
                    " group by monthYear order by max(due_date) desc",0)));
        overdueInvoices.observe(this.getViewLifecycleOwner(), new OverdueObserver(this));


        // The casts rely on these layout ids holding the matching MPAndroidChart view types.
        View chartView = root.findViewById(R.id.chart);
        this.combinedChart = (CombinedChart)chartView;
        View view = root.findViewById(R.id.pieChart);
        this.pieChart = (PieChart)view;
        view = root.findViewById(R.id.paidChart);
        this.paidChart = (PieChart)view;
        view = root.findViewById(R.id.createdVsPaidChart);
        this.lineChart = (LineChart)view;
        Context fragmentContext = this.requireContext();
        this.chartHelper = new ChartHelper(fragmentContext);
        ChartHelper helper = this.chartHelper;

        PieChart pc = this.pieChart;


        // Configure pie chart
        Description description = pc.getDescription();
        description.setEnabled(false);
        Legend legend = pc.getLegend();
        Context context = helper.context;
        TypedValue tv = new TypedValue();
        // With resolveRefs true, tv.data holds the final color int, provided the theme attribute
        // resolves to a color value.
        context.getTheme().resolveAttribute(R.attr.colorPrimaryVariant, tv, true);
        legend.setTextColor(tv.data);
        pc.setDrawHoleEnabled(false);
        pc.getLegend().setWordWrapEnabled(true);
        pc.getLegend().setEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setFormSize(20f);
        legend.setXEntrySpace(15f);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(12f);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setWordWrapEnabled(true);
        legend.setDrawInside(false);
        pc.setDrawEntryLabels(false);
        pc.getLegend().setWordWrapEnabled(true);
        // Left and right padding of 20 around the pie leaves room beside the slices.
        pc.setExtraOffsets(20f, 0f, 20f, 0f);
        // Slice values are shown as percentages of the pie total rather than as raw counts.
        pc.setUsePercentValues(true);
        pc.getDescription().setEnabled(false);

        pc.setRotationEnabled(true);
        pc.setHoleRadius(0f); // Disable hole for pie chart
        pc.setHighlightPerTapEnabled(true);
        pc.setDrawMarkers(true);

        // Custom marker
        pc.setMarker(new InvoiceMarkerView(context, R.layout.layout_marker_view, null));

        ChartHelper combinedHelper = this.chartHelper;
        CombinedChart combined = this.combinedChart;


        // Configure combinedChart
        combinedHelper.configureChart(combined);

        helper = this.chartHelper;
        LineChart lc = this.lineChart;
        // Configure line chart
        {
            Description desc = lc.getDescription();
            desc.setEnabled(false);

            lc.setDrawGridBackground(false);
            lc.setDrawBorders(false);
            lc.setHighlightPerTapEnabled(true);
            // The larger bottom offset makes room for the legend aligned to the bottom below.
            lc.setExtraOffsets(5.0f, 5.0f, 5.0f, 30.0f);

            Legend legend1 = lc.getLegend();
            legend1.setWordWrapEnabled(true);
            legend1.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend1.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend1.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend1.setDrawInside(false);

            YAxis rightAxis = lc.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawAxisLine(false);
            // Both Y axes start at 0, so a line of equal small values is not stretched to fill the
            // chart.
            rightAxis.setAxisMinimum(0f);

            YAxis leftAxis = lc.getAxisLeft();
            // Labels appear only on the right axis, while updateLineChart binds both data sets to
            // the left axis.
            leftAxis.setDrawLabels(false);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setAxisMinimum(0f);

            XAxis xAxis = lc.getXAxis();
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);

            Context legendContext = helper.context;
            TypedValue tv2 = new TypedValue();
            // Legend, X-axis and right-axis text each resolve colorPrimaryVariant from the
            // helper's context, so all chart text follows the theme.
            legendContext.getTheme().resolveAttribute(R.attr.colorPrimaryVariant, tv2, true);
            legend1.setTextColor(tv2.data);

            XAxis xAxis2 = lc.getXAxis();
            Context xAxisContext = helper.context;
            TypedValue tv3 = new TypedValue();
            xAxisContext.getTheme().resolveAttribute(R.attr.colorPrimaryVariant, tv3, true);
            xAxis2.setTextColor(tv3.data);

            YAxis rightAxis2 = lc.getAxisRight();
            Context axisContext = helper.context;
            TypedValue tv4 = new TypedValue();
            axisContext.getTheme().resolveAttribute(R.attr.colorPrimaryVariant, tv4, true);
            rightAxis2.setTextColor(tv4.data);
        }

        LiveData monthlyTotals;
        {
            DashboardViewModel monthlyVm = this.dashboardViewModel;

            InvoiceDaoImpl monthlyDao = (InvoiceDaoImpl) monthlyVm.repository.invoiceDao;
            // Averages and sums total_amt_incl per month of the current calendar year, local time.
            // It groups by month and year but returns only the two-digit month, and it has no
            // ORDER BY.
            monthlyTotals =
                monthlyDao.database.getInvalidationTracker().createLiveData(new String[]{"INVOICE",
                        "CUSTOMER_INFO", "owned_business_info"}


                    , false, new MonthlyTotalsQuery(monthlyDao, RoomSQLiteQuery.acquire(
                         ""
                            + "select avg(total_amt_incl) as averageValue, sum(total_amt_incl) as totalValue, " +
                            "strftime('%m',invoice_date,'unixepoch','localtime') " +
                            "as month from INVOICE INNER JOIN CUSTOMER_INFO ON CUSTOMER_INFO.CUSTOMER_ID = INVOICE" +
                            ".CUSTOMER_ID " +
                            " INNER JOIN owned_business_info on owned_business_info.BUSINESS_ID = invoice" +
                            ".BUSINESS_ID " +
                            " WHERE owned_business_info.IS_SOFT_DELETED = 0 AND customer_info.IS_SOFT_DELETED = 0 " +
                            "AND invoice.IS_SOFT_DELETED =0 AND " +
                            "INVOICE_STATUS NOT IN ('CANCELLED','DRAFT','INVALID') "
                            + " and date(invoice_date,'unixepoch','localtime') between " +
                            "date('now','start of year','localtime') and " +
                            "date('now','start of year', '1 year', '-1 day','localtime') group by " +
                            "strftime('%m-%Y',invoice_date,'unixepoch','localtime')",
                        0)));
                    // The combined chart is filled only through this observer, each time the
                    // tracked tables change.
                    monthlyTotals.observe(this.getViewLifecycleOwner(), new CombinedChartObserver(this));
        }

        // A new empty list passed to the pie observer, which receives this fragment as well.
        ArrayList statusList = new ArrayList();
        vm = this.dashboardViewModel;
        InvoiceRepository paymentRepository = vm.repository;
        // Counts all qualifying invoices plus three buckets: fully paid when the total equals the
        // amount received, partially paid when 0 < received < total, not paid when received is 0.
        // A row with received above the total falls in none, so the buckets can sum to less than
        // total. Only DRAFT and CANCELLED are excluded here.
        SimpleSQLiteQuery paymentStatusQuery = new SimpleSQLiteQuery("SELECT count(*) as total,sum(CASE WHEN TOTAL_AMT_INCL  == total_pymt_received THEN 1 ELSE 0 end) as 'fullyPaid'," +
                "sum(case WHEN TOTAL_AMT_INCL  > total_pymt_received AND total_pymt_received > 0 THEN 1 else 0 end) as 'partiallyPaid'," +
                "sum(case when total_pymt_received == 0 then 1 else 0 end) as 'notPaid'" +
                "FROM INVOICE INNER JOIN CUSTOMER_INFO ON CUSTOMER_INFO.CUSTOMER_ID = INVOICE.CUSTOMER_ID\n" +
                "                 INNER JOIN owned_business_info on owned_business_info.BUSINESS_ID = invoice.BUSINESS_ID \n" +
                "                WHERE owned_business_info.IS_SOFT_DELETED = 0 AND customer_info.IS_SOFT_DELETED = 0 AND\n" +
                "                 invoice.IS_SOFT_DELETED =0  and invoice_status not in ('DRAFT','CANCELLED')"
        );
        InvoiceDaoImpl paymentDao = (InvoiceDaoImpl) paymentRepository.invoiceDao;

        LiveData paymentStatus = paymentDao.database.getInvalidationTracker()
                                          .createLiveData(new String[]{"INVOICE", "OWNED_BUSINESS_INFO", "CUSTOMER_INFO"}, false, new PaymentStatusQuery(paymentDao, paymentStatusQuery));
        paymentStatus.observe(this.getViewLifecycleOwner(), new PaymentPieChartObserver(statusList, this));
        View timelineView = root.findViewById(R.id.timelineGroup);
        this.timelineLayout = (TabLayout)timelineView;
        TabLayout statusTabs = this.timelineLayout;
        // Selecting a status tab recomputes the shared range from the tab position and reloads the
        // status pie for it.
        TabLayout.OnTabSelectedListener statusTabListener = new TabLayout.OnTabSelectedListener() {
           @Override
           public void onTabSelected(TabLayout.Tab tab) {
               DashboardFragment.this.setDateRange(tab.getPosition());
              DashboardFragment.this.loadStatusCounts(DashboardFragment.this.fromDate, DashboardFragment.this.toDate);
               Log.d("FromTo", DashboardFragment.this.fromDate + " " + DashboardFragment.this.toDate);
           }

           @Override
           public void onTabUnselected(TabLayout.Tab tab) {
           }

           @Override
           public void onTabReselected(TabLayout.Tab tab) {
           }
        };
        statusTabs.addOnTabSelectedListener(statusTabListener);
        // The listener fires only on later selections, so the default range is set and its counts
        // loaded here directly.
        this.setDateRange(DEFAULT_TAB_INDEX);

        // Load status counts for the default range
        this.loadStatusCounts(this.fromDate, this.toDate);

        // Setup timelineGroup2 tab listener
        timelineView = root.findViewById(R.id.timelineGroup2);
        // Both tab groups write the same fromDate and toDate fields, and each listener reads them
        // right after its own setDateRange call.
        this.timelineLayout2 = (TabLayout)timelineView;
        TabLayout timelineTabs = this.timelineLayout2;
        TabLayout.OnTabSelectedListener timelineTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                DashboardFragment.this.setDateRange(tab.getPosition());
                DashboardFragment.this.loadTimelineData(DashboardFragment.this.fromDate, DashboardFragment.this.toDate, DashboardFragment.this.selectedType);
                Log.d("FromTo", DashboardFragment.this.fromDate + " " + DashboardFragment.this.toDate);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        timelineTabs.addOnTabSelectedListener(timelineTabListener);
        // The range is set again before the first timeline load, so it does not depend on what the
        // status load above left in the fields.
        this.setDateRange(DEFAULT_TAB_INDEX);
        this.loadTimelineData(this.fromDate, this.toDate, this.selectedType);
        View chipView = root.findViewById(R.id.countSumToggle);
        ChipGroup chipGroup = (ChipGroup)chipView;
        // The chip listener is given this fragment; the count/amount toggle acts on it through
        // that reference.
        chipGroup.setOnCheckedChangeListener(new ChipSelectionListener(this));
        return root;
    }

    /**
     * A recursive CTE emits one row per day from fromDate to toDate inclusive, since a day is
     * added while the previous one is still below toDate. Each day then gets an 'Invoice' row and
     * a 'Payment' row. count() of a joined column counts only matched rows, and coalesce turns
     * missing amounts into 0, so a day with no activity still yields 0 and 0. A seven-day week
     * therefore returns 14 rows, ordered by day.
     */
    public final void loadTimelineData(String fromDate, String toDate, String selectedType) {
        String query = "  WITH RECURSIVE dates(date) AS (\n" +
                "  VALUES('" + fromDate + "')\n" +
                "  UNION ALL\n" +
                "  SELECT date(date, '+1 day')\n" +
                "  FROM dates\n" +
                "  WHERE date < '" + toDate + "'\n" +
                ")\n" +
                "\n" +
                "select count(invoice_date) as count ,sum(coalesce(total_amt_incl,0)) as total, date as monthYear, 'Invoice' as type from dates left join  \n" +
                "( select * from invoice \n" +
                "INNER JOIN CUSTOMER_INFO ON CUSTOMER_INFO.CUSTOMER_ID = INVOICE.CUSTOMER_ID\n" +

                "INNER JOIN owned_business_info on owned_business_info.BUSINESS_ID = invoice.BUSINESS_ID \n" +
                "WHERE owned_business_info.IS_SOFT_DELETED = 0 AND customer_info.IS_SOFT_DELETED = 0 AND invoice.IS_SOFT_DELETED =0 " +
                ") as undeletedInvoice        \n" +
                "on dates.date = date(undeletedInvoice.invoice_date,'unixepoch','localtime') group by dates.date \n" +
                "UNION\n" +
                "select count(pymt_received_date) as count,sum(coalesce(pymt_received_amount,0)) as total, date as monthYear, 'Payment' as type from dates Left JOIN\n" +
                "( select * from INVOICE_PAYMENT_DETAILS inner join (select * from invoice \n" +
                "INNER JOIN CUSTOMER_INFO ON CUSTOMER_INFO.CUSTOMER_ID = INVOICE.CUSTOMER_ID\n" +
                "INNER JOIN owned_business_info on owned_business_info.BUSINESS_ID = invoice.BUSINESS_ID \n" +
                "WHERE owned_business_info.IS_SOFT_DELETED = 0 AND customer_info.IS_SOFT_DELETED = 0 AND invoice.IS_SOFT_DELETED =0) as payment on INVOICE_PAYMENT_DETAILS.INVOICE_SEQ_NUM = payment.invoice_seq_num " +
                "where INVOICE_PAYMENT_DETAILS.IS_SOFT_DELETED = 0)\n" +
                "on dates.date = date(pymt_received_date,'unixepoch','localtime')  group by dates.date order by dates.date";

        // The dates are already part of the SQL text, so the query has no bind arguments.
        SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(query);

        InvoiceRepository repository = dashboardViewModel.repository;

        InvoiceDaoImpl dao = (InvoiceDaoImpl) repository.invoiceDao;

        // The listed tables do not include INVOICE_PAYMENT_DETAILS, so only invoice, customer or
        // business changes re-run this query.
        LiveData summaryData = dao.database.getInvalidationTracker()
                .createLiveData(new String[]{"INVOICE", "OWNED_BUSINESS_INFO", "CUSTOMER_INFO"}, false, new MonthlyInvoiceSummaryQuery(dao, simpleSQLiteQuery));

        // Each call creates and observes a new LiveData. Observers from the previous call are
        // removed first.
        if (timelineSummaryData != null) {
            // Without this step, every tab change would add another live observer, and older
            // ranges would keep redrawing the same line chart.
            timelineSummaryData.removeObservers(getViewLifecycleOwner());
        }
        timelineSummaryData = summaryData;
        summaryData.observe(getViewLifecycleOwner(), (data) -> {
           // The lambda keeps the selectedType argument of this call; a later change to the field
           // shows only after the next loadTimelineData call.
           updateLineChart(this, selectedType, (List) data);
        });
    }

    /**
     * Counts invoices per INVOICE_STATUS whose local created_date lies in the range. BETWEEN is
     * inclusive at both ends, and no status is excluded here, unlike the month queries.
     */
    public final void loadStatusCounts(String fromDate, String toDate) {

        ArrayList statusList = new ArrayList();
        DashboardViewModel vm = this.dashboardViewModel;
        String query = "SELECT COUNT(*) as count, INVOICE_STATUS as invoiceStatus FROM INVOICE " +
                "INNER JOIN CUSTOMER_INFO ON CUSTOMER_INFO.CUSTOMER_ID = INVOICE.CUSTOMER_ID " +
                "INNER JOIN owned_business_info on owned_business_info.BUSINESS_ID = invoice.BUSINESS_ID " +
                "WHERE owned_business_info.IS_SOFT_DELETED = 0 AND customer_info.IS_SOFT_DELETED = 0 AND " +
                "invoice.IS_SOFT_DELETED =0 AND date(created_date,'unixepoch','localtime') between date('" + fromDate + "') AND  date('" + toDate + "') " +
                "group by INVOICE_STATUS";
        SimpleSQLiteQuery statusQuery = new SimpleSQLiteQuery(query);

        InvoiceRepository repository = vm.repository;


        InvoiceDaoImpl dao = (InvoiceDaoImpl) repository.invoiceDao;

        // Replaces the previous status LiveData in the same way as loadTimelineData, so only the
        // newest range feeds the pie chart.
        LiveData statusCounts = dao.database.getInvalidationTracker()
                .createLiveData(new String[]{"INVOICE", "OWNED_BUSINESS_INFO", "CUSTOMER_INFO"}, false, new InvoiceStatusCountQuery(dao, statusQuery));
        if (statusCountsData != null) {
            statusCountsData.removeObservers(this.getViewLifecycleOwner());
        }
        statusCountsData = statusCounts;
        statusCounts.observe(this.getViewLifecycleOwner(), new StatusPieChartObserver(statusList, this));
    }

    /**
     * Green when "delta is positive" equals isCount. For isCount true: +3 is green, 0 is grey, -2
     * is red. For isCount false: -2 is green, 0 is green too (false equals false), and +3 is red.
     */
    public final int trendColor(boolean isCount, int delta) {
        int redColor = ContextCompat.getColor(requireContext(), R.color.red);

        int greenColor = ContextCompat.getColor(requireContext(), R.color.green);

        int colorResId;
        if (delta > 0 == isCount) {
            colorResId = greenColor;
        } else if (delta == 0) {
            colorResId = -7829368; // grey
        } else {
            colorResId = redColor; // red
        }

        return colorResId;
    }

    /**
     * Expects a list ordered newest month first, as the queries produce. It returns an Integer
     * count or a Double total, chosen by isCount, and returns zero of that type for an empty list
     * or one with more than two rows.
     */
    public final Object getCurrentValue(List<DashboardModel> list, boolean isCount) {
        Number value;
        if (list.size() == 1) {
            StringBuilder logText = new StringBuilder().append(list.get(0).monthYear).append(' ');
            Instant now = Instant.now();
            ZonedDateTime zonedNow;
            if (now != null) {
                zonedNow = now.atZone(ZoneId.systemDefault());
            } else {
                zonedNow = null;
            }

            LocalDateTime localNow;
            if (zonedNow != null) {
                localNow = zonedNow.toLocalDateTime();
            } else {
                localNow = null;
            }

            // Built in the same MM-yyyy shape as the SQL monthYear label, so the two strings can
            // be compared directly.
            String currentMonth = DateTimeFormatter.ofPattern("MM-yyyy").format(localNow);
            Log.d("Date ", logText.append(currentMonth).append(' ').toString());
            String monthYear = list.get(0).monthYear;
            Instant nowAgain = Instant.now();
            ZonedDateTime zonedAgain;
            if (nowAgain != null) {
                zonedAgain = nowAgain.atZone(ZoneId.systemDefault());
            } else {
                zonedAgain = null;
            }

            LocalDateTime localAgain;
            if (zonedAgain != null) {
                localAgain = zonedAgain.toLocalDateTime();
            } else {
                localAgain = null;
            }

            String thisMonth = DateTimeFormatter.ofPattern("MM-yyyy").format(localAgain);
            // A single row counts only if it is the current month. When the only row is last
            // month's, this month has no data and the value is zero.
            if (Objects.equals(monthYear, thisMonth)) {
                DashboardModel model = list.get(0);
                if (isCount) {
                    value = model.count;
                } else {
                    Double total = model.total;
                    value = total != null ? (Number) total.doubleValue() : (Number) 0.0D;
                }
            } else {
                value = isCount ? (Number) 0 : (Number) 0.0D;
            }

            return value;
        } else if (list.size() == 2) {
            DashboardModel model = list.get(0);
            if (isCount) {
                value = model.count;
            } else {
                Double total = model.total;
                if (total != null) {
                    return total.doubleValue();
                }

                return 0.0D;
            }

            return value;
        } else {
            return isCount ? (Object)0 : (Object)0.0D;
        }
    }

    /**
     * The current count is the first row's and the previous count is the second's, only when
     * exactly two rows exist. For example, 12 against 8 gives diff 4 and percentage 4*100/8 = 50,
     * shown as "+4 (span50% )" with the icon covering "span". Integer division truncates, so 1
     * against 3 shows 33%.
     */
    public final void bindCountDelta(AppCompatTextView tv, List<DashboardModel> list, boolean isCount) {
        int current = !list.isEmpty() ? list.get(0).count : 0;
        int previous = list.size() == 2 ? list.get(1).count : 0;

        CharSequence text;
        // A previous value of 0 would make the percentage divide by zero, so this case shows the
        // neutral grey "- ( - )".
        if (previous != 0) {
            int diff = current - previous;
            int percentage = diff * 100 / previous;
            String sign = diff > 0 ? "+" : "";
            int color = this.trendColor(isCount, diff);

            text = this.buildTrendSpan(
                    diff,
                    color,
                    sign + diff + " (span" + Math.abs(percentage) + "% )",
                    tv.getLineHeight()
            );
            // The text color and the icon tint both come from trendColor, so the number and the
            // arrow match.
            tv.setTextColor(color);
        } else {
            text = "- ( - )";
            tv.setTextColor(Color.GRAY);
        }

        tv.setText(text);
    }

    /**
     * Works like bindCountDelta on the totals, with a null total read as 0. For example, 150.0
     * against 100.0 gives diff 50.0, percentage 50 and a "+" before the currency-formatted diff.
     */
    public final void bindAmountDelta(AppCompatTextView tv, List<DashboardModel> list, boolean isCount) {
        double previous = 0.0D;

        double current;
        if (!list.isEmpty()) {
            Double currentTotal = list.get(0).total;
            current = currentTotal != null ? currentTotal.doubleValue() : previous;
        } else {
            current = previous;
        }

        if (list.size() == 2) {
            Double previousTotal = list.get(1).total;
            if (previousTotal != null) {
                previous = previousTotal;
            }
        }

        // An exact comparison catches both a missing previous row and a null or zero previous
        // total, which would otherwise divide by zero.
        boolean noPrevious = previous == 0.0D;
        CharSequence text;
        if (!noPrevious) {
            double diff = current - previous;
            double percentage = diff / previous * 100.0D;
            String sign = diff > 0.0D ? "+" : "";
            // Truncating toward zero picks the icon and color: a diff of 0.4 becomes 0, so it
            // shows the flat icon, and its color follows trendColor's zero case.
            int intDiff = (int)diff;
            int color = this.trendColor(isCount, intDiff);

            tv.setTextColor(color);
            text = buildTrendSpan(
                    intDiff,
                    color,
                    sign + CurrencyUtils.INSTANCE.getFormatter().formatCurrency(diff, new UiHelper(requireContext()).getSystemCurrency()) + " (span" + (int) Math.abs(percentage) + "% )",
                    tv.getLineHeight()
            );
        } else {
            tv.setTextColor(Color.GRAY);
            text = "- ( - )";
        }

        tv.setText(text);
    }

    /**
     * fullText must contain "span"; both delta binders build it in, and the icon replaces those
     * four characters.
     */
    public final SpannableString buildTrendSpan(int delta, int color, String fullText, int lineHeightPx) {
        // Select icon based on direction
        int iconRes;
        // The icon shows direction only; the color comes in separately, so the same arrow can be
        // green or red depending on the card.
        if (delta == 0) {
            iconRes = R.drawable.ic_trending;
        } else if (delta > 0) {
            iconRes = R.drawable.ic_trending_up;
        } else {
            iconRes = R.drawable.ic_trending_down;
        }

        SpannableString spannableString = new SpannableString(fullText);
        // The "span" placeholder in the text is covered by the trend icon
        int pos = StringsKt.indexOf(fullText, "span", 0, true);

        Drawable drawable = ContextCompat.getDrawable(this.requireContext(), iconRes);
        Drawable wrapped = DrawableCompat.wrap(drawable);
        // mutate gives this drawable its own state, so the tint does not change other places that
        // use the same icon resource.
        wrapped.mutate().setTint(color);

        Log.d("TextColor", "Text Color " + color + " " + delta);

        // A square the height of one text line keeps the icon in line with the digits around it.
        wrapped.setBounds(0, 0, lineHeightPx, lineHeightPx);

        ImageSpan imageSpan = new ImageSpan(wrapped);
        spannableString.setSpan(imageSpan, pos, pos + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Tab 0 covers the current week, Monday to Sunday (ISO day-of-week 1 to 7). Tab 1 covers the
     * first to last day of the current month, and tab 2 the whole year. Any other index keeps the
     * week computed before the switch.
     */
    public final void setDateRange(int selectedTab) {
        LocalDate localDate = LocalDate.now();
        LocalDate from = localDate.with(ChronoField.DAY_OF_WEEK, ChronoField.DAY_OF_WEEK.range().getMinimum());
        LocalDate to = localDate.with(ChronoField.DAY_OF_WEEK, ChronoField.DAY_OF_WEEK.range().getMaximum());
        switch(selectedTab) {
            case 0:
               from = localDate.with(ChronoField.DAY_OF_WEEK, ChronoField.DAY_OF_WEEK.range().getMinimum());
               to = localDate.with(ChronoField.DAY_OF_WEEK, ChronoField.DAY_OF_WEEK.range().getMaximum());
               break;
            case 1:
               from = localDate.with(TemporalAdjusters.firstDayOfMonth());
               to = localDate.with(TemporalAdjusters.lastDayOfMonth());
               break;
            case 2:
               from = localDate.with(TemporalAdjusters.firstDayOfYear());
               to = localDate.with(TemporalAdjusters.lastDayOfYear());
        }

        // yyyy-MM-dd is a form SQLite's date() accepts, and it sorts correctly as text, which the
        // CTE's "date < toDate" step relies on.
        this.fromDate = from.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        this.toDate = to.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }


    // Fills the created-vs-paid line chart with an invoice line and a payment line
    public static final void updateLineChart(final DashboardFragment fragment,
                                         final String type,
                                         final List data) {
        LineChart lineChart = fragment.lineChart;

        // 1. Configure X Axis
        XAxis xAxis = lineChart.getXAxis();
        // Labels sit on top because the legend takes the bottom area set up in onCreateView.
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);   // One label per data point

        // a. Distinct month labels, in data order
        List<String> distinctMonthLabels = (List<String>) data.stream()
                .map(ValueExtractorFunction.INSTANCE)
                .distinct()
                .map(MonthLabelFormatter.INSTANCE)
                .collect(Collectors.toList());

        // b. Set this list as the data source for the formatter
        xAxis.setValueFormatter(new ListAxisFormatter(distinctMonthLabels));
        Context context = fragment.requireContext();
        // The marker gets the same labels, so a highlighted point can show its day.
        InvoiceMarkerView markerView = new InvoiceMarkerView(context, R.layout.layout_marker_view, distinctMonthLabels);
        // 2. Y-axis granularity depends on type
        if (Objects.equals(type, "Count")) {
            lineChart.getAxisLeft().setGranularityEnabled(true);
            lineChart.getAxisRight().setGranularityEnabled(true);
            lineChart.getAxisLeft().setGranularity(1f);
            lineChart.getAxisRight().setGranularity(1f);
            markerView.setMoneyMode(false);
        } else {
            lineChart.getAxisLeft().setGranularityEnabled(false);
            lineChart.getAxisRight().setGranularityEnabled(false);
        }

        lineChart.setMarker(markerView);

        // 3. Create the data sets and data
        ChartHelper helper = fragment.chartHelper;
        LineData lineData = new LineData();
        ArrayList<Entry> invoiceEntries = new ArrayList<>();
        ArrayList<Entry> paymentEntries = new ArrayList<>();
        // Each line keeps its own index. The n-th invoice row and the n-th payment row share x =
        // n, and because the query returns one row per day for each type, equal x values mean the
        // same day.
        int invoiceIndex = 0;
        int paymentIndex = 0;
        for (DashboardModel model : (List<DashboardModel>) data) {
            // Rows are tagged by the query as invoice or payment rows
            boolean isInvoice = StringsKt.equals(model.type, "Invoice", false);
            float value = 0.0F;
            if (isInvoice) {
                float x = invoiceIndex + 0.0F;
                if (Objects.equals(type, "Count")) {
                    value = model.count;
                } else {
                    Double total = model.total;
                    if (total != null) {
                        value = (float) total.doubleValue();
                    }
                }
                invoiceEntries.add(new Entry(x, value));
                invoiceIndex++;
            } else if (StringsKt.equals(model.type, "Payment", false)) {
                float x = paymentIndex + 0.0F;
                float paymentValue;
                if (Objects.equals(type, "Count")) {
                    paymentValue = model.count;
                } else {
                    Double total = model.total;
                    paymentValue = total == null ? 0.0F : (float) total.doubleValue();
                }
                paymentEntries.add(new Entry(x, paymentValue));
                paymentIndex++;
            }
        }

        Context invoiceContext = helper.context;
        TypedValue invoiceColorValue = new TypedValue();
        // Invoices use the theme's colorSecondary, and payments use colorPrimary below.
        invoiceContext.getTheme().resolveAttribute(R.attr.colorSecondary, invoiceColorValue, true);
        int invoiceColor = invoiceColorValue.data;
        LineDataSet invoiceSet = new LineDataSet(invoiceEntries, "Total Invoice");
        invoiceSet.setColor(invoiceColor);
        invoiceSet.setDrawVerticalHighlightIndicator(false);
        invoiceSet.setDrawHorizontalHighlightIndicator(false);
        invoiceSet.setLineWidth(2.5F);
        invoiceSet.setCircleColor(invoiceColor);
        invoiceSet.setCircleRadius(1.0F);
        invoiceSet.setFillColor(invoiceColor);
        invoiceSet.setMode(LineDataSet.Mode.LINEAR);
        invoiceSet.setDrawValues(false);
        invoiceSet.setValueTextSize(10.0F);
        invoiceSet.setValueTextColor(invoiceColor);
        // Both sets use the left axis, so they share one scale, and the axis minimum of 0 set in
        // onCreateView applies to both.
        invoiceSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineData.addDataSet(invoiceSet);

        LineDataSet paymentSet = new LineDataSet(paymentEntries, "Total Payments");
        Context paymentContext = helper.context;
        TypedValue paymentColorValue = new TypedValue();
        paymentContext.getTheme().resolveAttribute(R.attr.colorPrimary, paymentColorValue, true);
        int paymentColor = paymentColorValue.data;
        paymentSet.setColor(paymentColor);
        paymentSet.setDrawVerticalHighlightIndicator(false);
        paymentSet.setDrawHorizontalHighlightIndicator(false);
        paymentSet.setLineWidth(2.5F);
        paymentSet.setCircleColor(paymentColor);
        paymentSet.setCircleRadius(1.0F);
        paymentSet.setFillColor(paymentColor);
        paymentSet.setMode(LineDataSet.Mode.LINEAR);
        paymentSet.setDrawValues(false);
        paymentSet.setValueTextSize(10.0F);
        paymentSet.setValueTextColor(invoiceColor);
        paymentSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineData.addDataSet(paymentSet);

        // setData replaces whatever the previous range drew; this method builds a fresh LineData
        // on every call.
        lineChart.setData(lineData);

        // 4. Refresh the chart
        lineChart.invalidate();
    }

}
