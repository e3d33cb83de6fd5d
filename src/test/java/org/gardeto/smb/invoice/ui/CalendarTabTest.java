/*
 * Robolectric test of MainActivity's calendar tab, seeded through HomeData with three invoices due
 * this month. It finds the day cells by walking the calendar's view tree and checks which cells
 * carry a background. It then taps days, reads the invoice list below the calendar and follows the
 * mail button to the PDF screen. Each asynchronous result is polled with HomeData.await, and each
 * raw SQL write is followed by refreshVersionsAsync so that Room's observers see it.
 */
package org.gardeto.smb.invoice.ui;

import static org.gardeto.smb.invoice.ui.HomeData.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.invoice.dao.Invoice;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prolificinteractive.materialcalendarview.DayView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.gardeto.smb.invoice.invoiceDetails.pdf.TemplateActivity;
import org.gardeto.smb.invoice.MainActivity;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.database.InvoiceDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The calendar tab marks due dates, lists a tapped day's invoices and mails a reminder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CalendarTabTest {

    /**
     * Epoch seconds of 12:00 on the given day in the default zone, which is also the zone
     * LocalDate.now() uses, so the stored time falls inside that local date; the invoice columns
     * hold seconds, not milliseconds.
     */
    private static long noon(LocalDate day) {
        return day.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /**
     * Depth-first walk that appends every DayView under view in child order; the assertions below
     * expect the earlier marked day to be found first.
     */
    private static void dayViews(View view, List<DayView> out) {
        if (view instanceof DayView) out.add((DayView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dayViews(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void dueDaysAreMarkedAndATappedDayListsItsInvoiceWhoseMailButtonOpensThePdfScreen() throws Exception {
        // Due dates fall on days 4, 11 and 16 (first plus 3, 10 and 15), which every month has.
        // Only the first two invoices are unpaid, so exactly two cells should be marked.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        SupportSQLiteDatabase db = HomeData.freshDatabase();
        HomeData.addInvoice(db, "INV-A", "Kitchen fit", noon(first), noon(first.plusDays(3)), "SENT", 0);
        HomeData.addInvoice(db, "INV-B", "Roof repair", noon(first), noon(first.plusDays(10)), "CREATED", 30);
        HomeData.addInvoice(db, "INV-C", "Fence", noon(first), noon(first.plusDays(15)), "FULLY_PAID", 100);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_notifications).performClick();
        // Returns null, and so keeps polling, until exactly two cells have a background; a partial
        // render keeps waiting.
        List<DayView> marked = await(() -> {
            View calendar = activity.findViewById(R.id.calendarView);
            if (calendar == null) return null;
            List<DayView> all = new ArrayList<>();
            dayViews(calendar, all);
            List<DayView> withMark = new ArrayList<>();
            for (DayView day : all) if (day.getBackground() != null) withMark.add(day);
            return withMark.size() == 2 ? withMark : null;
        });
        assertEquals(4, marked.get(0).getDate().getDay());
        assertEquals(11, marked.get(1).getDate().getDay());

        RecyclerView list = activity.findViewById(R.id.invoiceRecyclerView);
        marked.get(0).performClick();
        // The adapter count, the attached child and its invoice id must all agree before the card
        // is read.
        View card = await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && ((TextView) list.getChildAt(0).findViewById(R.id.textInvoiceId)).getText().toString().equals("INV-A")
                ? list.getChildAt(0) : null);
        assertEquals("Kitchen fit", ((TextView) card.findViewById(R.id.textInvoiceName)).getText().toString());
        // Bob's address from the seeded customer row, polled until non-empty because the card can
        // be bound before this field is filled.
        assertEquals("bob@bolt.test", await(() -> {
            String email = ((TextView) card.findViewById(R.id.customerEmailId)).getText().toString();
            return email.isEmpty() ? null : email;
        }));

        card.findViewById(R.id.sendEmail).performClick();
        Intent pdf = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(TemplateActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("INV-A", ((Invoice) pdf.getParcelableExtra("invoiceObject")).invoiceId);
        // Empty because HomeData inserts no invoice detail rows.
        assertEquals(0, pdf.getParcelableArrayListExtra("invoiceDetailExtra").size());
        // a later payment on that invoice opens nothing by itself
        db.execSQL("UPDATE INVOICE SET TOTAL_PYMT_RECEIVED = 10 WHERE INVOICE_ID = 'INV-A'");
        // Twenty rounds of 50 ms looper time with a short real sleep give the off-main-thread Room
        // refresh time to post, before the test checks that nothing new was started.
        InvoiceDatabase.INSTANCE.getInvalidationTracker().refreshVersionsAsync();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the fully paid invoice's day is neither marked nor listed
        List<DayView> all = new ArrayList<>();
        dayViews(activity.findViewById(R.id.calendarView), all);
        // Day 16 is INV-C's due day; as it is fully paid, tapping it should give an empty list and
        // a visible no_notifications view.
        for (DayView day : all) if (day.getDate().getDay() == 16) day.performClick();
        assertEquals(View.VISIBLE, (int) await(() -> list.getAdapter().getItemCount() == 0
                ? activity.findViewById(R.id.no_notifications).getVisibility() : null));

        // back from a tab goes to the home tab instead of leaving
        activity.onBackPressed();
        assertEquals(R.id.navigation_home, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());
        assertEquals(false, activity.isFinishing());
    }
}
