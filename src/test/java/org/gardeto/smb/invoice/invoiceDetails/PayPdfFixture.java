/*
 * Builds the shared Robolectric test world for the payment and PDF tests. The constructor calls
 * ScreenDriver.freshStart() and routes Room's arch-component disk-IO tasks to one counted
 * single-thread executor. seed() then writes the test data inside one runBlocking call on
 * Dispatchers.IO. pump() and await() run the paused main looper and drain that executor, so
 * LiveData results and coroutine saves land before a test reads them; query() and invoiceRow()
 * read the database back the same way. Build the fixture first, then call seed(), drive the
 * screens, and call close() last.
 */
package org.gardeto.smb.invoice.invoiceDetails;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Instant;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.invoice.dao.*;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.gardeto.smb.invoice.MainActivity;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.ScreenDriver;
import org.gardeto.smb.invoice.database.InvoiceDatabase;
import org.robolectric.Robolectric;

/**
 * Shared set-up of the payment and PDF tests: a business and a customer, each with a
 * "Communication" address, a product, and invoice INV1 of 100 (4 bolts at 25). Room's queries run on a
 * thread of their own as soon as the app asks, at the app's timing; pump() waits until they are done.
 */
public final class PayPdfFixture {
    /**
     * Base instant for every seeded date; the week-later date and the address validity end are
     * offsets from it, so rows never depend on the clock.
     */
    public static final Instant DAY = Instant.parse("2021-03-01T00:00:00Z");
    /**
     * Counts tasks handed to executeOnDiskIO. pump() compares it before and after a round to tell
     * whether that round started new Room work.
     */
    private final AtomicInteger asked = new AtomicInteger();
    /**
     * A single thread runs tasks in submission order, so an empty task submitted after them
     * finishes only once all earlier ones have.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    public final Application app;
    /**
     * Filled by seed(): invoiceSeqNum is the key insertInvoice returns, and invoice and details
     * are the objects that were inserted.
     */
    public int invoiceSeqNum;
    public Invoice invoice;
    public ArrayList<InvoiceDetail> details = new ArrayList<>();

    /**
     * Must run before any activity is built, because the delegate only catches tasks posted after
     * it is set.
     */
    public PayPdfFixture(Application app) {
        this.app = app;
        ScreenDriver.freshStart();
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            // The counter is bumped before the hand-off, so pump() sees that work was asked for
            // even if it has already finished.
            @Override public void executeOnDiskIO(Runnable runnable) { asked.incrementAndGet(); io.execute(runnable); }
            // Results are posted to the main looper, so they run only when a test idles it, inside
            // pump() or await().
            @Override public void postToMainThread(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
            @Override public boolean isMainThread() { return Looper.getMainLooper().isCurrentThread(); }
        });
    }

    /**
     * Clearing the delegate first returns Room's tasks to the default executor for the next test.
     * shutdownNow then drops any queued io task.
     */
    public void close() {
        ArchTaskExecutor.getInstance().setDelegate(null);
        ScreenDriver.closeDatabase();
        io.shutdownNow();
    }

    /** Runs the main looper and waits for Room's queries, until both are quiet. */
    public void pump() {
        // At most 20 rounds. If work keeps arriving past that, the method returns without failing.
        for (int i = 0; i < 20; i++) {
            int before = asked.get();
            // Running posted main-thread work may start new queries, which raises asked.
            shadowOf(Looper.getMainLooper()).idle();
            // An empty task submitted last completes only after every earlier io task, so get()
            // blocks until the queued queries are done.
            try { io.submit(() -> { }).get(); } catch (Exception e) { throw new AssertionError(e); }
            // The state is quiet only if no query was asked for during this round and nothing new
            // waits on the main looper. For example, an observer that fires a second query bumps
            // asked, so another round runs.
            if (asked.get() == before && shadowOf(Looper.getMainLooper()).isIdle()) return;
        }
    }

    /** Runs the main looper, as a device does, until a save on Dispatchers.IO reached the database (ok holds), then pumps. */
    public void await(String what, BooleanSupplier ok) {
        // Polls up to 300 times with a 10 ms sleep, about three seconds in all. The save runs on
        // Dispatchers.IO, which pump() does not wait for.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Once the condition holds, pump() lets the LiveData updates that the save caused
            // reach the screen.
            if (ok.getAsBoolean()) { pump(); return; }
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // The failure message carries the current INVOICE row, so the state actually reached is
        // visible.
        fail("timed out: " + what + "; INVOICE row " + invoiceRow());
    }

    /** Home tab: taps the invoice's row; returns the preview it opens. */
    public InvoicePreviewActivity openPreview() {
        // setup() takes the activity to resumed; pump() then lets the list's query deliver its
        // rows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pump();
        RecyclerView rows = main.findViewById(R.id.invoiceRecyclerView);
        // Without a measure and layout pass the RecyclerView has no view holders, and the lookup
        // below would return null.
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click only records the intent, and Robolectric starts nothing itself, so the preview
        // is built from that intent.
        InvoicePreviewActivity preview = Robolectric.buildActivity(InvoicePreviewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        pump();
        return preview;
    }

    /**
     * Measures and lays out at an exact 1080 by 1920, so the rows get bound whatever the parent
     * is.
     */
    public static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /**
     * Runs a Kotlin suspend lambda from Java: block gets the scope and the continuation, and
     * runBlocking on IO blocks the caller until it returns. The checked InterruptedException
     * becomes an AssertionError, so callers need no throws clause.
     */
    public static Object run(Function2<Object, Object, Object> block) {
        try {
            return BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> block.invoke(scope, cont));
        } catch (InterruptedException e) { throw new AssertionError(e); }
    }

    /**
     * Waits for the job by calling its suspend join with the continuation that run() supplies.
     */
    public static void join(Job job) { run((s, c) -> job.join((kotlin.coroutines.Continuation) c)); }

    /** One query result as "a/b/c", read on IO. */
    public String query(String sql) {
        // Every column of every row is joined with '/' in order, rows included. An empty result
        // gives "", and a SQL NULL appends "null".
        return (String) run((s, c) -> {
            try (Cursor cursor = db().query(sql, null)) {
                StringBuilder sb = new StringBuilder();
                while (cursor.moveToNext()) {
                    for (int i = 0; i < cursor.getColumnCount(); i++) sb.append(sb.length() > 0 ? "/" : "").append(cursor.getString(i));
                }
                return sb.toString();
            }
        });
    }

    /** TOTAL_PYMT_RECEIVED/OUTSTANDING_PAYMENT/INVOICE_STATUS of INV1. */
    public String invoiceRow() {
        // %.1f fixes one decimal, so 40.5 reads as 40.5/59.5/... and 40 as 40.0/60.0/..., the
        // forms the tests compare with. If there is no INV1 row, the result is "".
        return query("SELECT printf('%.1f/%.1f/%s', TOTAL_PYMT_RECEIVED, OUTSTANDING_PAYMENT, INVOICE_STATUS) FROM INVOICE WHERE INVOICE_ID = 'INV1'");
    }

    private InvoiceDatabase db() { return InvoiceDatabase.companion.getDatabase(app, kotlinx.coroutines.GlobalScope.INSTANCE); }

    /**
     * Runs after the constructor. The inserts follow key order: the business id feeds the customer
     * and the business address, the customer id feeds the invoice and the customer address, and
     * the product id feeds the detail line.
     */
    public PayPdfFixture seed() {
        InvoiceDatabase db = db();
        run((s, c) -> {
            OwnedBusinessInfo business = new OwnedBusinessInfo("Acme");
            business.businessType = "Professional"; business.keyPersonalName = "Ann"; business.emailId = "ann@acme.test";
            business.phone = "555-0100"; business.incorporationDate = DAY; business.firstName = "Ann"; business.lastName = "Lee";
            // Chained assignment sets each of these optional fields to a single space.
            business.middleInitial = business.commonName = business.mobile = business.workPhone = business.fax = " ";
            int businessId = (int) db.ownedBusinessDao().insert(business);
            CustomerInfo customer = new CustomerInfo(businessId);
            customer.businessName = "Bolt Ltd"; customer.businessType = "Professional"; customer.keyPersonalName = "Bo";
            customer.emailId = "bo@bolt.test"; customer.phone = "555-0199"; customer.incorporationDate = DAY; customer.closureDate = DAY;
            customer.customerStatus = "Active"; customer.customerScore = "Preferred"; customer.lastName = "Roe";
            customer.firstName = "Bo"; customer.middleInitial = customer.commonName = customer.mobile = customer.workPhone = customer.fax = " ";
            int customerId = (int) db.customerDao().add(customer);
            db.addressInfoDao().insert(address(businessId, null, "1 Main St"));
            db.addressInfoDao().insert(address(null, customerId, "9 Side Rd"));
            // Status CREATED with 0 received and 100 outstanding, which invoiceRow() reports as
            // 0.0/100.0/CREATED. One date is a week (7 × 86400 seconds) after DAY.
            invoice = new Invoice(customerId, businessId, "March", "INV1", DAY, "USD", DAY, DAY.plusSeconds(7 * 86400), "Bolts",
                    "STANDARD", "MONTH", "PO-7", "USD", 100.0, 0.0, 0.0, 0.0, 100.0, "CREATED", 0.0, 100.0, "Thanks", null);
            ProductInfo bolt = new ProductInfo();
            bolt.setProductName("Bolt"); bolt.setUnitPrice(25.0); bolt.setCurrency("USD");
            int productId = (int) db.productInfoDao().add(bolt);
            // One line of 4 units at 25.0, for a line total of 100.0 that matches the invoice
            // amount.
            details.add(new InvoiceDetail("INV1", productId, "Bolt", "M8 bolt", null, "pcs", null, 25.0, 4, "USD", 100.0, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null));
            invoiceSeqNum = (int) db.invoiceDao().insertInvoice(invoice, details);
            // The stored key is written back, so invoice matches its row.
            invoice.invoiceSeqNum = invoiceSeqNum;
            return null;
        });
        return this;
    }

    /**
     * Builds a Communication address valid for one day (86400 seconds) from DAY. Callers pass the
     * business id for the business's address, or null and the customer id for the customer's.
     */
    private static AddressInfo address(Integer businessId, Integer customerId, String street) {
        AddressInfo a = new AddressInfo(businessId);
        a.customerId = customerId; a.addressType = "Communication"; a.validSince = DAY; a.validTill = DAY.plusSeconds(86400);
        a.street1 = street; a.street2 = " "; a.street3 = " "; a.city = "Pune"; a.state = "MH"; a.town = "Kothrud";
        a.country = "India"; a.zipCode = "411038"; a.locationReference = " ";
        return a;
    }
}
