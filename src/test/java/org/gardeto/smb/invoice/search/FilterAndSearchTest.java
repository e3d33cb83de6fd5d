/*
 * Seeds invoices directly into the database with InvoiceSeed, opens the filter-and-search screen,
 * and checks which invoice names its adapter holds after each search text, status chip, overdue
 * checkbox or date choice. names joins the adapter's invoiceName values in adapter order.
 * showsOnly polls until that string matches, because filtering finishes after the triggering call
 * returns. Filters chosen by clicking take effect only through apply. Each one is clicked off
 * again afterwards, so the next check starts from the full list. The helpers all use the shared
 * screen field, which must be built first.
 */
package org.gardeto.smb.invoice.search;

import static org.gardeto.smb.invoice.business.ScreenDriver.confirmPicker;
import static org.gardeto.smb.invoice.business.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.invoice.dao.InvoiceListItem;
import com.google.android.material.chip.ChipGroup;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.gardeto.smb.invoice.MainActivity;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.PayPdfFixture;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoiceFillDetailsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterAndSearchTest {
    private FilterAndSearchActivity screen;

    /**
     * Reads the adapter's list rather than the views, so no layout is needed. An empty list gives
     * "".
     */
    private String names() {
        List<String> names = new ArrayList<>();
        for (InvoiceListItem item : screen.getAdapter().invoices) {
            names.add(item.invoiceName);
        }
        return String.join(",", names);
    }

    /**
     * The expected string fixes both the set of names and their order.
     */
    private void showsOnly(String expected) {
        waitFor(() -> names().equals(expected));
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private void apply() {
        click(R.id.applyFilterImageView);
    }

    private View firstRow() {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The RecyclerView is laid out first, so child 0 exists before it is clicked.
        PayPdfFixture.layout(list);
        return list.getChildAt(0);
    }

    @Test
    public void newInvoicePathShowsDraftsAndReturnsToCreation() {
        InvoiceSeed seed = new InvoiceSeed();
        LocalDate today = LocalDate.now();
        int asha = seed.customer("Asha");
        seed.invoice(asha, "Website", today, today.plusDays(30), 1000, 0, "SENT");
        // The draft was created yesterday and the sent invoice today. Only the draft should appear
        // on this path.
        seed.invoice(asha, "Audit", today.minusDays(1), today.plusDays(5), 300, 0, "DRAFT");

        // the new-invoice path (CallingFor 1001) opens on drafts; a row goes back to invoice creation
        Intent fromCreate = new Intent(RuntimeEnvironment.getApplication(), FilterAndSearchActivity.class).putExtra("CallingFor", 1001);
        screen = Robolectric.buildActivity(FilterAndSearchActivity.class, fromCreate).setup().get();
        showsOnly("Audit");
        firstRow().performClick();
        Intent toCreate = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateInvoiceFillDetailsActivity.class.getName(), toCreate.getComponent().getClassName());
        assertEquals("Audit", ((InvoiceListItem) toCreate.getParcelableExtra("invoiceItem")).invoiceName);
        // Feeding back an OK result, as if creation had finished, makes the search screen finish
        // with RESULT_OK itself.
        shadowOf(screen).receiveResult(toCreate, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void textStatusOverdueAndDateRangeEachNarrowTheList() {
        InvoiceSeed seed = new InvoiceSeed();
        LocalDate today = LocalDate.now();
        LocalDate before = today.minusDays(40);
        int asha = seed.customer("Asha");
        int bruno = seed.customer("Bruno");
        // Four invoices, two per customer, created today and 40, 41 and 42 days ago. Logo is past
        // due with nothing paid, Repair is past due but fully paid, and Audit is a draft.
        seed.invoice(asha, "Website", today, today.plusDays(30), 1000, 0, "SENT");
        seed.invoice(asha, "Logo", before, today.minusDays(10), 500, 0, "SENT");
        seed.invoice(bruno, "Audit", before.minusDays(1), today.plusDays(5), 300, 0, "DRAFT");
        seed.invoice(bruno, "Repair", before.minusDays(2), today.minusDays(10), 200, 200, "FULLY_PAID");

        // "Search" in the main screen's overflow menu
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.search);
        Intent toSearch = shadowOf(main).getNextStartedActivity();
        assertEquals(FilterAndSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        screen = Robolectric.buildActivity(FilterAndSearchActivity.class, toSearch).setup().get();
        // Unfiltered, all four are listed in this order.
        showsOnly("Website,Logo,Audit,Repair");

        // part of a customer's name, in another case
        ((EditText) screen.findViewById(R.id.searchView)).setText("ASH");
        // "ASH" matches part of the first customer's name regardless of case, leaving only that
        // customer's two invoices.
        showsOnly("Website,Logo");
        ((EditText) screen.findViewById(R.id.searchView)).setText("nobody");
        showsOnly("");
        // With no match, the empty view is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());
        // close clears the search and brings back all four.
        click(R.id.close);
        showsOnly("Website,Logo,Audit,Repair");

        // the DRAFT status chip
        ChipGroup statuses = screen.findViewById(R.id.statusChipGroup);
        // The chip is looked up by its tag, which is the status string.
        View draft = statuses.findViewWithTag("DRAFT");
        draft.performClick();
        apply();
        showsOnly("Audit");
        draft.performClick();

        // overdue only: past due, something outstanding, not paid or draft
        click(R.id.checkBoxOnlyOverDue);
        apply();
        // Of the two past-due invoices, only Logo remains, because Repair has nothing outstanding.
        showsOnly("Logo");
        click(R.id.checkBoxOnlyOverDue);

        // created in a picked range (the picker opens on today; confirm it)
        click(R.id.radioCreatedDate);
        click(R.id.selectDateChip);
        // confirmPicker accepts the picker's default of today, so only the invoice created today
        // falls in the range.
        confirmPicker(screen, false);
        apply();
        showsOnly("Website");
        // this year, created date: the older ones come back unless they fall in the previous year
        click(R.id.thisYearChip);
        apply();
        // The expected list is built at run time, because the invoices created 40 to 42 days back
        // may fall in the previous year. For example, on 11 February Logo falls on 2 January and
        // Audit on 1 January, but Repair falls on 31 December, giving "Website,Logo,Audit".
        StringBuilder thisYear = new StringBuilder("Website");
        String[] older = {"Logo", "Audit", "Repair"};
        for (int i = 0; i < older.length; i++) {
            if (before.minusDays(i).getYear() == today.getYear()) {
                thisYear.append(',').append(older[i]);
            }
        }
        showsOnly(thisYear.toString());
    }
}
