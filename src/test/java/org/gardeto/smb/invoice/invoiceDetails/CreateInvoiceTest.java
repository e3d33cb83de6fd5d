/*
 * Walks the invoice screens under Robolectric the way a user would. Each next activity is launched
 * from the intent the previous one started, copied through a Parcel, and the rows written are read
 * back from the SupportSQLiteDatabase kept in db. seed stores one business, customer 1 and two
 * products: Widget at 10.0 and Gadget at 20.0. The tests cover creating an invoice and a copy of
 * it, replacing a draft, a rotation with the item sheet open, confirming a risky customer, due
 * dates from the cycle, and a saved invoice's preview actions. Timing rests on idle, pause and
 * waitFor, because database work runs on real background threads.
 */
package org.gardeto.smb.invoice.invoiceDetails;

import static org.gardeto.smb.invoice.business.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Instant;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.material.tabs.TabLayout;



import org.gardeto.smb.invoice.MainActivity;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.ScreenDriver;
import org.gardeto.smb.invoice.search.InvoiceSeed;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.invoice.dao.Invoice;
import app.invoice.ui.EditInvoiceItemSheet;

import org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity;
import org.gardeto.smb.invoice.invoiceDetails.pdf.TemplateActivity;
import org.gardeto.smb.invoice.search.FilterAndSearchActivity;

/**
 * From the home FAB, pick the customer, fill the details, pick two
 * products (2 and 3 units), edit one line's tax, preview and create; then create another invoice
 * from the first one as "previous".
 */
@RunWith(RobolectricTestRunner.class)
public class CreateInvoiceTest {
    /**
     * Handle from ScreenDriver.freshDatabase, shared by seed and the row readers, and closed in
     * close.
     */
    private SupportSQLiteDatabase db;

    @Before
    public void seed() {
        db = ScreenDriver.freshDatabase();
        InvoiceSeed.business(db, "Acme", "Business");
        // A positional insert whose values must follow the table's column order; the customer gets
        // id 1 and business id 1, and its name shows as "Bob" on the screens.
        db.execSQL("INSERT INTO CUSTOMER_INFO VALUES (1,1,'Bolt Ltd','Business','Bob','Smith','','Bolt',0,'Bob','b@bolt.test','1','2','3','4','Active','Preferred',0,0)");
        product(1, "Widget", 10.0);
        product(2, "Gadget", 20.0);
    }

    private void product(int id, String name, double price) {
        // Positional as well: the id, the name and the price are the three bound values, and the
        // trailing pairs fill the remaining name and amount columns with empty strings and zeros.
        db.execSQL("INSERT INTO PRODUCT_INFO VALUES (?,?,'a product','Goods','Quantity','Piece',?,1,'','','USD',0.0,"
                + "'',0.0,'',0.0,'',0.0,'',0.0,'',0.0,'',0.0,'',0.0,'',0.0,'',0.0,'',0.0,0)", new Object[]{id, name, price});
    }

    @After
    public void close() {
        ScreenDriver.closeDatabase();
    }

    /**
     * One long walk: the first invoice's totals are checked before the second, copied invoice is
     * compared with it.
     */
    @Test
    public void createsInvoiceThenOneFromIt() {
        // The home FAB opens the customer picker
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.fab).performClick();
        // The FAB uses startActivity, not for result, so the plain next started intent is read.
        Intent fab = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateInvoicePickCustomerActivity.class.getName(), fab.getComponent().getClassName());

        // Pick the customer
        CreateInvoicePickCustomerActivity pick = Robolectric.buildActivity(CreateInvoicePickCustomerActivity.class, copy(fab)).setup().get();
        RecyclerView customers = pick.findViewById(R.id.customerRecyclerView);
        // The list is expected to hold two children, and the test taps the one at index 1.
        waitFor(() -> customers.getChildCount() == 2);
        tap(customers, customers.getChildAt(1));
        // next also asserts that the fill-details screen was started with request code 3.
        CreateInvoiceFillDetailsActivity fill = next(pick, CreateInvoiceFillDetailsActivity.class);
        assertEquals("Bob", text(fill, R.id.textCustomerName));

        // Fill the details
        ((EditText) fill.findViewById(R.id.textInvoiceName)).setText("March work");
        // The FAB becomes enabled only after the screen's own checks run on the entered name, so
        // the test waits for it.
        waitFor(() -> fill.findViewById(R.id.fab).isEnabled());
        fill.findViewById(R.id.fab).performClick();
        CreateInvoicePickProductsActivity products = next(fill, CreateInvoicePickProductsActivity.class);

        // Pick 2 widgets and 3 gadgets
        RecyclerView list = products.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Gives background threads 200 ms of real time before rows are tapped.
        pause(200);
        count(row(list, "Widget"), 2);
        count(row(list, "Gadget"), 3);
        RecyclerView cards = products.findViewById(R.id.cardrecyclerview);
        // Each product with a count gets a card, hence two.
        waitFor(() -> cards.getAdapter().getItemCount() == 2);

        // Edit the widget line's tax: 1.50 a unit
        row(cards, "Widget").findViewById(R.id.edit).performClick();
        idle();
        View sheetView = ScreenDriver.fragment(products, EditInvoiceItemSheet.class).getView();
        // Leaving the charge tab with a lone dot in an amount, then with the field cleared
        TabLayout tabs = sheetView.findViewById(R.id.tabs);
        // Sets a charge amount of "." and then "" on the tab at index 2, returning each time to
        // the tab at index 1; the totals checked below must come out unaffected.
        for (String amount : new String[] {".", ""}) {
            tabs.getTabAt(2).select();
            idle();
            ((EditText) sheetView.findViewById(R.id.textCharge1Amount)).setText(amount);
            tabs.getTabAt(1).select();
            idle();
        }
        ((EditText) sheetView.findViewById(R.id.textTax1Name)).setText("VAT");
        ((EditText) sheetView.findViewById(R.id.textTax1Amount)).setText("1.5");
        sheetView.findViewById(R.id.apply).performClick();
        idle();
        // Widget line: 2 units × 10.0 = 20.00 plus a tax of 1.5 per unit × 2 = 3.00, giving
        // $23.00.
        assertEquals("$23.00", text(row(cards, "Widget"), R.id.total));

        // Preview and create
        products.findViewById(R.id.fabNext).performClick();
        InvoicePreviewActivity preview = next(products, InvoicePreviewActivity.class);
        String shownTotal = text(preview, R.id.totalAmount);
        preview.findViewById(R.id.btnSave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The update-payment button shows once the save has finished.
        waitFor(() -> preview.findViewById(R.id.btnUpdatePayment).getVisibility() == View.VISIBLE);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());

        String[] first = invoiceRow("INVOICE_SEQ_NUM = 1");
        System.out.println("INVOICE " + String.join(" | ", first));
        // Columns in invoiceRow's order: total incl. 83 = 80 + 3, tax 3, charges 0, discount 0,
        // invoice amount 20 + 60 = 80, outstanding 83, status, name, customer 1, business 1.
        assertEquals("83.0 3.0 0.0 0.0 80.0 83.0 CREATED March work 1 1", first[1]);
        assertEquals("$83.00", shownTotal);
        // Lines are sorted by name descending, so Widget comes first; Gadget's empty tax name
        // leaves a double space before its 0.0.
        assertEquals("Widget 2.0 10.0 23.0 VAT 1.5 | Gadget 3.0 20.0 60.0  0.0", lines(1));

        // The result unwinds the create screens
        shadowOf(products).receiveResult(new Intent(products, InvoicePreviewActivity.class), Activity.RESULT_OK, null);
        assertTrue(products.isFinishing());

        // A new invoice from the first one as "previous"
        pause(1100);
        createFromSearch(R.id.createFromPreviousInvoices, 1002);
        String[] second = invoiceRow("INVOICE_SEQ_NUM = 2");
        System.out.println("INVOICE " + String.join(" | ", second));
        assertNotEquals(first[0], second[0]);
        // Same totals, status, name and ids, and identical lines, as the invoice it was made from.
        assertEquals(first[1], second[1]);
        assertEquals(lines(1), lines(2));
    }

    /**
     * The draft is stored with sequence number 7; the invoice made from it is expected to get 8.
     */
    @Test
    public void draftIsReplacedByTheInvoiceMadeFromIt() {
        invoice(7, "INV-D1", "DRAFT");
        createFromSearch(R.id.createFromDraft, 1001);

        // count returns the first column of the first row, so this waits for the draft's
        // IS_SOFT_DELETED flag to reach 1.
        waitFor(() -> count("SELECT IS_SOFT_DELETED FROM INVOICE WHERE INVOICE_ID = 'INV-D1'") == 1);
        String[] made = invoiceRow("INVOICE_SEQ_NUM = 8");
        assertNotEquals("INV-D1", made[0]);
        // The new invoice keeps the draft's 40.0 totals, DRAFT status and name, and the seeded
        // line has no tax name, hence "null".
        assertEquals("40.0 0.0 0.0 0.0 40.0 40.0 DRAFT Draft work 1 1", made[1]);
        assertEquals("Gadget 2.0 20.0 40.0 null 0.0", lines(8));
    }

    @Test
    public void itemSheetDoesNotOutliveARotation() {
        // The products screen of an invoice made from draft 7, with the line's edit sheet open
        invoice(7, "INV-D1", "DRAFT");
        // The invoice carried in the intent has zero totals; its line comes from the stored
        // details of draft 7, named by selectedInvoiceDetailsExtra.
        Invoice made = new Invoice(1, 1, "Draft work", "INV-8", Instant.now(), "USD", Instant.now(), Instant.now(), "", "STANDARD",
                "ONE_WEEK", "", "USD", 0, 0, 0, 0, 0, "DRAFT", 0, 0, "", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateInvoicePickProductsActivity.class)
                .putExtra("invoice", made).putExtra("customerName", "Bob").putExtra("selectedInvoiceDetailsExtra", 7);
        ActivityController<CreateInvoicePickProductsActivity> screen = Robolectric.buildActivity(CreateInvoicePickProductsActivity.class, intent).setup();
        RecyclerView cards = screen.get().findViewById(R.id.cardrecyclerview);
        waitFor(() -> cards.getAdapter().getItemCount() == 1);
        idle();
        row(cards, "Gadget").findViewById(R.id.edit).performClick();
        idle();

        // Rotated: the screen shows the line again and the sheet, whose line is gone, is closed
        screen.recreate();
        idle();
        RecyclerView restored = screen.get().findViewById(R.id.cardrecyclerview);
        waitFor(() -> restored.getAdapter().getItemCount() == 1);
        // No fragment may survive the recreation, so the edit sheet opened before it is gone.
        assertEquals(0, screen.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void riskyCustomerIsConfirmedFirst() {
        // Every customer row becomes Risky, so tapping one must first show a confirmation.
        db.execSQL("UPDATE CUSTOMER_INFO SET CUSTOMER_SCORE = 'Risky'");
        CreateInvoicePickCustomerActivity pick = Robolectric.buildActivity(CreateInvoicePickCustomerActivity.class).setup().get();
        RecyclerView customers = pick.findViewById(R.id.customerRecyclerView);
        waitFor(() -> customers.getChildCount() == 2);
        tap(customers, customers.getChildAt(1));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(pick.getString(R.string.customer_score_risky), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The negative answer starts nothing.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(null, shadowOf(pick).getNextStartedActivity());

        tap(customers, customers.getChildAt(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive answer starts the fill-details screen with request code 3.
        next(pick, CreateInvoiceFillDetailsActivity.class);
        // The picker waits for the answer of request 3
        assertTrue(!pick.isFinishing());
    }

    @Test
    public void cycleSetsTheDueDate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateInvoiceFillDetailsActivity.class)
                .putExtra("customerId", 1).putExtra("businessId", 1).putExtra("customerName", "Bob");
        CreateInvoiceFillDetailsActivity fill = Robolectric.buildActivity(CreateInvoiceFillDetailsActivity.class, intent).setup().get();
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
        ((android.widget.Spinner) fill.findViewById(R.id.spinnerInvoiceCycle)).setSelection(1);
        idle();
        assertEquals(java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusMonths(1).format(format), text(fill, R.id.textDueDate));
        ((android.widget.Spinner) fill.findViewById(R.id.spinnerInvoiceCycle)).setSelection(3);
        idle();
        assertEquals(java.time.LocalDate.now().plusDays(90).format(format), text(fill, R.id.textDueDate));
    }

    /** A stored invoice "Draft work" of 2 gadgets (40) with the given status. */
    private void invoice(int seq, String id, String status) {
        // Explicit column lists, unlike seed; the three bound values are the invoice id, the
        // status and the sequence number, in that order.
        db.execSQL("INSERT INTO INVOICE (CUSTOMER_ID, BUSINESS_ID, INVOICE_NAME, INVOICE_ID, INVOICE_DATE, INVOICE_CURRENCY, "
                + "CREATED_DATE, DUE_DATE, INVOICE_DESCRIPTION, INVOICE_TYPE, INVOICE_CYCLE, PURCHASE_ORDER_REF, CURRENCY, "
                + "TOTAL_INVOICE_AMT, TOTAL_TAX_AMT, TOTAL_CHARGES, TOTAL_DISCOUNT, TOTAL_AMT_INCL, INVOICE_STATUS, "
                + "TOTAL_PYMT_RECEIVED, OUTSTANDING_PAYMENT, INVOICE_SEQ_NUM, IS_SOFT_DELETED) VALUES (1, 1, 'Draft work', ?, "
                + "1700000000, 'USD', 1700000000, 1700600000, '', 'STANDARD', 'ONE_WEEK', '', 'USD', 40, 0, 0, 0, 40, ?, 0, 40, ?, 0)",
                new Object[]{id, status, seq});
        // One Gadget line of 2 × 20 = 40, joined to its invoice by the same id and sequence
        // number.
        db.execSQL("INSERT INTO INVOICE_DETAILS (INVOICE_ID, PRODUCT_ID, ITEM_NAME, ITEM_TYPE, UNIT_TYPE, UNIT_SUB_TYPE, "
                + "UNIT_PRICE, TOTAL_UNITS, CURRENCY, TOTAL_ITEM_AMOUNT, ITEM_DISCOUNT_AMOUNT, TAX1_AMOUNT, TAX2_AMOUNT, "
                + "TAX3_AMOUNT, TAX4_AMOUNT, TAX5_AMOUNT, CHARGE1_AMOUNT, CHARGE2_AMOUNT, CHARGE3_AMOUNT, CHARGE4_AMOUNT, "
                + "CHARGE5_AMOUNT, INVOICE_SEQ_NUM, IS_SOFT_DELETED) VALUES (?, 2, 'Gadget', 'PIECE', 'Quantity', "
                + "'Piece', 20, 2, 'USD', 40, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, ?, 0)", new Object[]{id, seq});
    }

    /**
     * Starts from a saved CREATED invoice 7 and opens its preview through the search list's only
     * row.
     */
    @Test
    public void savedInvoiceShowsItsLinesPaymentsPdfAndDelete() {
        invoice(7, "INV-7", "CREATED");
        // A row of the invoice list (search screen, as from home) opens the preview
        FilterAndSearchActivity search = Robolectric.buildActivity(FilterAndSearchActivity.class).setup().get();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        waitFor(() -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        InvoicePreviewActivity preview = Robolectric.buildActivity(InvoicePreviewActivity.class, copy(open)).setup().get();
        RecyclerView lines = preview.findViewById(R.id.recyclerview);
        waitFor(() -> lines.getChildCount() == 1);
        assertEquals("Draft work INV-7 $40.00 $40.00 Gadget", text(preview, R.id.invoiceName) + " " + text(preview, R.id.invoiceId)
                + " " + text(preview, R.id.totalAmount) + " " + text(preview, R.id.textOutstandingPayment) + " "
                + text(lines.getChildAt(0), R.id.productName));
        // A saved invoice hides the save button.
        assertEquals(View.GONE, preview.findViewById(R.id.btnSave).getVisibility());

        preview.findViewById(R.id.paymentSummary).performClick();
        // The payment summary and update-payment intents both carry sequence number 7, and the
        // latter also the 40.0 outstanding.
        assertEquals(7, shadowOf(preview).getNextStartedActivity().getIntExtra("invoiceSeqNum", -1));
        preview.findViewById(R.id.btnUpdatePayment).performClick();
        Intent pay = shadowOf(preview).getNextStartedActivity();
        assertEquals(UpdatePaymentActivity.class.getName() + " 7 40.0", pay.getComponent().getClassName() + " "
                + pay.getIntExtra("invoiceSeqNum", -1) + " " + pay.getDoubleExtra("invoiceOutstandingPayment", 0));
        preview.findViewById(R.id.imageButton).performClick();
        Intent pdf = shadowOf(preview).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), pdf.getComponent().getClassName());
        // The PDF screen receives the invoice's single detail line as a parcelable list.
        assertEquals(1, pdf.getParcelableArrayListExtra("invoiceDetailExtra").size());

        shadowOf(preview).clickMenuItem(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirmed deletion sets IS_SOFT_DELETED on invoice 7 to 1 and finishes the preview.
        waitFor(() -> count("SELECT IS_SOFT_DELETED FROM INVOICE WHERE INVOICE_SEQ_NUM = 7") == 1);
        assertTrue(preview.isFinishing());
    }

    /** From a new pick-customer screen: the draft or previous-invoice link, the search row, and on to the save. */
    private void createFromSearch(int link, int callingFor) {
        CreateInvoicePickCustomerActivity pick = Robolectric.buildActivity(CreateInvoicePickCustomerActivity.class).setup().get();
        // The link is waited for because it shows only after the screen's own background work
        // finishes.
        waitFor(() -> pick.findViewById(link).getVisibility() == View.VISIBLE);
        pick.findViewById(link).performClick();
        ShadowActivity.IntentForResult search = shadowOf(pick).getNextStartedActivityForResult();
        // The link must pass the given CallingFor value and use request code 3.
        assertEquals(callingFor, search.intent.getIntExtra("CallingFor", -1));
        assertEquals(3, search.requestCode);
        Activity searchActivity;
        try {
            // The search screen's class is taken from the started intent by name, so either search
            // screen can be driven here.
            searchActivity = Robolectric.buildActivity(Class.forName(search.intent.getComponent().getClassName())
                    .asSubclass(Activity.class), copy(search.intent)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        RecyclerView found = searchActivity.findViewById(R.id.recyclerView);
        // Exactly one search row, the seeded invoice, is expected and clicked.
        waitFor(() -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        CreateInvoiceFillDetailsActivity fill = next(searchActivity, CreateInvoiceFillDetailsActivity.class);
        waitFor(() -> fill.findViewById(R.id.fab).isEnabled());
        idle();
        fill.findViewById(R.id.fab).performClick();
        CreateInvoicePickProductsActivity products = next(fill, CreateInvoicePickProductsActivity.class);
        RecyclerView cards = products.findViewById(R.id.cardrecyclerview);
        // Waits for the copied lines to load and for fabNext to become enabled before moving on.
        waitFor(() -> cards.getAdapter().getItemCount() > 0 && products.findViewById(R.id.fabNext).isEnabled());
        products.findViewById(R.id.fabNext).performClick();
        InvoicePreviewActivity preview = next(products, InvoicePreviewActivity.class);
        preview.findViewById(R.id.btnSave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save is done once the update-payment button is visible.
        waitFor(() -> preview.findViewById(R.id.btnUpdatePayment).getVisibility() == View.VISIBLE);
    }

    // ---- a user's hands and eyes ----

    private void count(View row, int times) {
        // The add button gives the first unit and each plus one more, so 3 means add plus two plus
        // clicks; times must be at least 1.
        row.findViewById(R.id.addButton).performClick();
        for (int i = 1; i < times; i++) row.findViewById(R.id.plusButton).performClick();
        idle();
    }

    private static View row(RecyclerView list, String name) {
        // Scrolls to each position so its row gets bound, then scans the children on screen for an
        // exact product-name match; with no match it throws AssertionError.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (name.equals(text(child, R.id.productName))) return child;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void tap(RecyclerView list, View child) {
        // Touches the child through ScreenDriver.touch, then lets the resulting work run.
        ScreenDriver.touch(list, child, 50);
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The screen the activity started for result 3, launched with its intent as the system passes it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Asserts the started class and request code 3 before building the activity from a parcel
        // copy of the intent.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.requestCode);
        return Robolectric.buildActivity(type, copy(started.intent)).setup().get();
    }

    private static Intent copy(Intent intent) {
        // Writing and reading the intent through a Parcel rebuilds its extras as the receiving
        // side would see them, so any extra that does not survive parceling fails here;
        // setDataPosition(0) rewinds the parcel before it is read back.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Real time for the database and background threads (Robolectric's SystemClock does not wait). */
    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Five rounds of draining the main looper with 20 ms of real sleep between, then a last
        // drain, so results that background threads post back are also run.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the rows written ----

    private String[] invoiceRow(String where) {
        // Waits until exactly one INVOICE row matches; where is pasted into the SQL as given.
        waitFor(() -> count("SELECT COUNT(*) FROM INVOICE WHERE " + where) == 1);
        try (Cursor c = db.query("SELECT INVOICE_ID, TOTAL_AMT_INCL, TOTAL_TAX_AMT, TOTAL_CHARGES, TOTAL_DISCOUNT, "
                + "TOTAL_INVOICE_AMT, OUTSTANDING_PAYMENT, INVOICE_STATUS, INVOICE_NAME, CUSTOMER_ID, BUSINESS_ID FROM INVOICE WHERE " + where)) {
            c.moveToFirst();
            StringBuilder rest = new StringBuilder();
            // Columns 1 to 6 are amounts read as doubles, so 83 prints as "83.0"; columns 7 to 10
            // are read as strings.
            for (int i = 1; i < c.getColumnCount(); i++) {
                rest.append(i > 1 ? " " : "").append(i <= 6 ? String.valueOf(c.getDouble(i)) : c.getString(i));
            }
            // Element 0 is the invoice id, element 1 the rest joined by single spaces.
            return new String[]{c.getString(0), rest.toString()};
        }
    }

    private String lines(int invoiceSeqNum) {
        StringBuilder out = new StringBuilder();
        // Rows sorted by ITEM_NAME descending give a stable order to compare; a null tax name
        // prints as "null".
        try (Cursor c = db.query("SELECT ITEM_NAME, TOTAL_UNITS, UNIT_PRICE, TOTAL_ITEM_AMOUNT, TAX1_NAME, TAX1_AMOUNT "
                + "FROM INVOICE_DETAILS WHERE INVOICE_SEQ_NUM = ? ORDER BY ITEM_NAME DESC", new Object[]{invoiceSeqNum})) {
            while (c.moveToNext()) {
                if (out.length() > 0) out.append(" | ");
                out.append(c.getString(0)).append(' ').append(c.getDouble(1)).append(' ').append(c.getDouble(2)).append(' ')
                        .append(c.getDouble(3)).append(' ').append(c.getString(4)).append(' ').append(c.getDouble(5));
            }
        }
        System.out.println("INVOICE_DETAILS of " + invoiceSeqNum + ": " + out);
        return out.toString();
    }

    private long count(String sql) {
        // Returns column 0 of the first row as a long, used for COUNT(*) queries and for reading a
        // single flag.
        try (Cursor c = db.query(sql)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
