/*
 * Robolectric tests of MainActivity's dashboard tab, seeded through InvoiceSeed. The first test
 * has a customer and no invoices; it checks that the cards read zero and that each pie draws its
 * no-data text, which a Canvas that records drawText captures. The second test seeds four
 * invoices, some this month and some two months back. It checks the cards, both pies, the yearly
 * combined chart and the day-by-day line chart, then switches measure and ranges and changes a row
 * by raw SQL to see the charts recompute. Loads are asynchronous, so waitFor runs before the
 * checks.
 */
package org.gardeto.smb.invoice.ui.dashboard;

import static org.gardeto.smb.invoice.business.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;
import android.view.View;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.android.material.tabs.TabLayout;
import java.time.LocalDate;
import java.time.temporal.ChronoField;
import org.gardeto.smb.invoice.MainActivity;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.database.InvoiceDatabase;
import org.gardeto.smb.invoice.search.InvoiceSeed;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private MainActivity main;

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) main.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Label=value pairs from the first data set, separated by spaces; each value is cast to int,
     * so 1.0 prints as 1.
     */
    private static String slices(PieData data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.getDataSetByIndex(0).getEntryCount(); i++) {
            sb.append(data.getDataSetByIndex(0).getEntryForIndex(i).getLabel()).append('=')
                    .append((int) data.getDataSetByIndex(0).getEntryForIndex(i).getY()).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Y of entry x in data set set of the created-vs-paid chart; per the checks below, set 0 holds
     * amounts invoiced and set 1 amounts paid.
     */
    private float lineY(int set, int x) {
        IDataSet<?> dataSet = ((LineChart) view(R.id.createdVsPaidChart)).getData().getDataSetByIndex(set);
        return ((Entry) dataSet.getEntryForIndex(x)).getY();
    }

    @Test
    public void withoutInvoicesTheCardsShowZeroAndThePiesTheirNoDataText() {
        new InvoiceSeed().customer("Asha");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        view(R.id.navigation_dashboard).performClick();
        waitFor(() -> view(R.id.overdueTextValue) != null && text(R.id.overdueTextValue).length() > 0
                && text(R.id.receivedTextValue).length() > 0);
        assertEquals("0", text(R.id.totalTextValue));
        assertEquals("$0.00", text(R.id.receivedTextValue));
        PieChart statusPie = view(R.id.pieChart);
        PieChart paymentPie = view(R.id.paidChart);
        // what each pie draws on the screen: its no-data text
        StringBuilder drawn = new StringBuilder();
        // Only drawText is recorded; a chart without data draws just its no-data text through this
        // call, so drawn ends up holding that text.
        Canvas screen = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        };
        waitFor(() -> {
            // Cleared on each poll so that drawn holds only the latest draw's text.
            drawn.setLength(0);
            paymentPie.draw(screen);
            return drawn.toString().equals(main.getString(R.string.no_data_payment));
        });
        assertEquals(null, paymentPie.getData());
        drawn.setLength(0);
        statusPie.draw(screen);
        assertEquals(main.getString(R.string.no_data_status), drawn.toString());
    }

    @Test
    public void cardsAndChartsHoldTheInvoicesAndFollowMeasureAndRange() {
        InvoiceSeed seed = new InvoiceSeed();
        LocalDate today = LocalDate.now();
        LocalDate earlier = today.minusMonths(2);
        int asha = seed.customer("Asha");
        // Website and Logo are invoiced today for 1000 (fully paid) and 800 (300 paid). Hosting
        // and Support are invoiced two months back for 500 (paid) and 400 (unpaid, due today).
        seed.invoice(asha, "Website", today, today.plusDays(30), 1000, 1000, "FULLY_PAID");
        seed.invoice(asha, "Logo", today, today.plusDays(30), 800, 300, "PARTIALLY_PAID");
        seed.invoice(asha, "Hosting", earlier, earlier.plusDays(10), 500, 500, "FULLY_PAID");
        seed.invoice(asha, "Support", earlier, today, 400, 0, "SENT");

        // the dashboard tab of the main screen
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        view(R.id.navigation_dashboard).performClick();
        waitFor(() -> view(R.id.overdueTextValue) != null && text(R.id.overdueTextValue).length() > 0);
        PieChart statusPie = view(R.id.pieChart);
        PieChart paymentPie = view(R.id.paidChart);
        CombinedChart yearChart = view(R.id.chart);
        LineChart dayChart = view(R.id.createdVsPaidChart);
        waitFor(() -> dayChart.getData() != null && paymentPie.getData() != null && yearChart.getData() != null);

        // cards: this month's invoices, the partly paid one outstanding, the paid one received, one due today unpaid
        assertEquals("2", text(R.id.totalTextValue));
        assertEquals("1", text(R.id.outstandingTextValue));
        assertEquals("$500.00", text(R.id.textValue));
        assertEquals("1", text(R.id.paymentTextValue));
        assertEquals("$1,000.00", text(R.id.receivedTextValue));
        assertEquals("1", text(R.id.overdueTextValue));
        assertEquals("- ( - )", text(R.id.totalSupportingText));
        // pies: statuses created this week, payment split of all four
        assertEquals("Fully paid=1 Partially paid=1", slices(statusPie.getData()));
        // This pie capitalises Paid in its labels, unlike the status pie.
        assertEquals("Partially Paid=1 Not Paid=1 Fully Paid=2", slices(paymentPie.getData()));
        // yearly chart: this month's total on the line (data set 0), its average on the bars (data set 1)
        int month = today.getMonthValue() - 1;
        // month is a zero-based index. The line shows 1000 + 800 = 1800, and the bars show 1800 /
        // 2 invoices = 900.
        assertEquals(1800f, yearChart.getData().getDataSetByIndex(0).getEntryForIndex(month).getY(), 0.01f);
        assertEquals(900f, yearChart.getData().getDataSetByIndex(1).getEntryForIndex(month).getY(), 0.01f);
        // day by day this week: amounts invoiced and paid today
        int weekDay = today.get(ChronoField.DAY_OF_WEEK) - 1;
        assertEquals(7, dayChart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(1800f, lineY(0, weekDay), 0.01f);
        assertEquals(1300f, lineY(1, weekDay), 0.01f);

        // the count chip plots counts instead of sums
        view(R.id.countChip).performClick();
        // Counting instead of summing gives two invoices and two payments for today.
        waitFor(() -> lineY(0, weekDay) == 2f);
        assertEquals(2f, lineY(1, weekDay), 0.01f);
        // the month tab plots every day of the month
        ((TabLayout) view(R.id.timelineGroup2)).getTabAt(1).select();
        // Tab 1 has one entry per day of this month; today's entry is at day of month minus one.
        waitFor(() -> dayChart.getData().getDataSetByIndex(0).getEntryCount() == today.lengthOfMonth());
        assertEquals(2f, lineY(0, today.getDayOfMonth() - 1), 0.01f);
        // the year tab of the status pie takes in the earlier invoices of this year
        ((TabLayout) view(R.id.timelineGroup)).getTabAt(2).select();
        // In January and February, two months back falls in last year, so the year tab then still
        // shows only this month's two invoices.
        String expected = earlier.getYear() == today.getYear() ? "Fully paid=2 Partially paid=1 Sent=1" : "Fully paid=1 Partially paid=1";
        waitFor(() -> slices(statusPie.getData()).equals(expected));

        // a payment made elsewhere: each pie starts again from the new counts
        seed.db.execSQL("UPDATE INVOICE SET TOTAL_PYMT_RECEIVED = 400, OUTSTANDING_PAYMENT = 0, INVOICE_STATUS = 'FULLY_PAID' WHERE INVOICE_NAME = 'Support'");
        // The raw SQL bypasses Room, so Room's observers are told to refresh.
        InvoiceDatabase.INSTANCE.getInvalidationTracker().refreshVersionsAsync();
        // Support now counts as fully paid: Not Paid drops to 0 but stays as a slice, and Fully
        // Paid rises to 3.
        waitFor(() -> slices(paymentPie.getData()).equals("Partially Paid=1 Not Paid=0 Fully Paid=3"));
        String afterPayment = earlier.getYear() == today.getYear() ? "Fully paid=3 Partially paid=1" : "Fully paid=1 Partially paid=1";
        waitFor(() -> slices(statusPie.getData()).equals(afterPayment));
    }
}
