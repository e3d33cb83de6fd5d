/*
 * Exercises Room against Robolectric's SQLite in three ways: the schema opens over a file that
 * already holds a table, an invoice whose detail line breaks a foreign key leaves no INVOICE row,
 * and the invoice's payment total and last payment date follow only payments that are not
 * soft-deleted. Each test gets the application, calls ScreenDriver.freshStart first and
 * closeDatabase last. The business and customer helpers insert through view models and then wait
 * on their LiveData lists to learn the generated ids. So the business must exist before the
 * customer, and both before the invoice that names them.
 */
package org.gardeto.smb.invoice.data;

import static org.gardeto.smb.invoice.business.ScreenDriver.closeDatabase;
import static org.gardeto.smb.invoice.business.ScreenDriver.freshStart;
import static org.gardeto.smb.invoice.invoiceDetails.PayPdfFixture.join;
import static org.gardeto.smb.invoice.invoiceDetails.PayPdfFixture.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;
import java.time.Instant;
import java.util.Arrays;
import java.util.function.Predicate;

import app.invoice.dao.*;
import kotlinx.coroutines.GlobalScope;

import org.gardeto.smb.invoice.database.InvoiceDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Room on real SQLite: schema, and the invoice's last payment date following its live payments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {
    /**
     * Fixed base instant for every date here; later dates add whole days as multiples of 86400
     * seconds.
     */
    private static final Instant DAY = Instant.parse("2021-03-01T00:00:00Z");
    private Application app;

    @Before public void setUp() { app = RuntimeEnvironment.getApplication(); freshStart(); }

    @After public void tearDown() { closeDatabase(); }

    /** First value that passes ok; Room computes on its executor and posts to the main looper. */
    private static <T> T await(LiveData<T> data, Predicate<T> ok) {
        // Slot 0 holds the latest delivered value and slot 1 records that something was delivered,
        // so a delivered null is told apart from no delivery; an array is used because the lambda
        // can only capture an effectively final local.
        Object[] last = {null, false};
        Observer<T> observer = v -> { last[0] = v; last[1] = true; };
        data.observeForever(observer);
        try {
            // Up to 300 rounds of draining the main looper and sleeping 10 ms, so roughly three
            // seconds of real time before giving up; the observer is removed in the finally on
            // every exit, including the early return.
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if ((boolean) last[1] && ok.test((T) last[0])) return (T) last[0];
                Thread.sleep(10);
            }
        } catch (InterruptedException e) { throw new AssertionError(e); } finally { data.removeObserver(observer); }
        // fail throws, so the return below is never reached and only satisfies the compiler.
        fail("no matching value, last: " + last[0]);
        return null;
    }

    private int business(OwnedBusinessInfoModel vm) {
        OwnedBusinessInfo info = new OwnedBusinessInfo("Acme");
        info.businessType = "Professional"; info.firstName = "Ann"; info.lastName = "Lee"; info.keyPersonalName = "Ann";
        info.emailId = "a@acme.test"; info.phone = "1"; info.incorporationDate = DAY;
        // join waits for the insert to finish before the summaries are read.
        join(OwnedBusinessInfoInsertKt.insert(vm, info));
        // Takes the first business summary's id, which is the row just inserted as long as the
        // database held no other business.
        return await(vm.loadBusinessSummaries(), l -> l != null && !l.isEmpty()).get(0).businessId;
    }

    private int customer(CustomerInfoViewModel vm, int businessId) {
        CustomerInfo c = new CustomerInfo(businessId);
        c.businessName = "Bolt"; c.businessType = "Professional"; c.lastName = "Roe"; c.middleInitial = " "; c.commonName = " ";
        c.incorporationDate = DAY; c.keyPersonalName = "Bo"; c.emailId = "b@bolt.test"; c.phone = "2";
        c.customerStatus = "Active"; c.customerScore = "Preferred"; c.closureDate = DAY;
        // The suspend insert is called from Java by handing run's continuation through as a raw
        // Continuation.
        run((s, cont) -> new CustomerInfoInsert(vm, c).insert((kotlin.coroutines.Continuation) cont));
        return await(vm.getCustomerListItems(), l -> l != null && !l.isEmpty()).get(0).customerId;
    }

    @Test public void schemaOpensAndValidates() {
        // A non-empty file at version 0 makes Room create the seven tables and then validate them all.
        File file = app.getDatabasePath("INVOICE_DATABASE");
        // The parent directory may not exist yet in a fresh Robolectric sandbox, and
        // openOrCreateDatabase needs it.
        file.getParentFile().mkdirs();
        SQLiteDatabase legacy = SQLiteDatabase.openOrCreateDatabase(file, null);
        legacy.execSQL("CREATE TABLE legacy(x)");
        legacy.close();
        SupportSQLiteDatabase db = InvoiceDatabase.companion.getDatabase(app, GlobalScope.INSTANCE).getOpenHelper().getWritableDatabase();
        // Room has raised the user version of the pre-existing file from 0 to 1.
        assertEquals(1, db.getVersion());
        // Only the seven named tables are counted, so the legacy table does not change the
        // expected 7.
        try (Cursor c = db.query("SELECT count(*) FROM sqlite_master WHERE type='table' AND name IN ('OWNED_BUSINESS_INFO','CUSTOMER_INFO',"
                + "'ADDRESS_INFO','PRODUCT_INFO','INVOICE','INVOICE_DETAILS','INVOICE_PAYMENT_DETAILS')")) {
            c.moveToFirst();
            assertEquals(7, c.getInt(0));
        }
    }

    private static InvoiceDetail detail(String name, double units, double amount) {
        // The unit price is derived from the totals, so detail("Bolt", 4, 60) gives 60 / 4 = 15.0
        // a unit; every line belongs to invoice "INV1".
        return new InvoiceDetail("INV1", null, name, null, null, null, null, amount / units, units, "USD", amount, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    private static InvoicePaymentDetails payment(int seq, double amount, Instant at) {
        // The same amount and currency fill both the received and the converted slots.
        InvoicePaymentDetails p = new InvoicePaymentDetails("INV1", "ref", null, at, amount, "USD", "USD", amount, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        // The sequence number ties the payment to the invoice row that insertInvoice returned.
        p.invoiceSeqNum = seq;
        return p;
    }

    private static Invoice invoice(int customerId, int businessId) {
        // The totals of 100.0 and outstanding 100.0 match two lines of 60 and 40; the due date is
        // seven days (7 × 86400 s) after DAY.
        return new Invoice(customerId, businessId, "March", "INV1", DAY, "USD", DAY, DAY.plusSeconds(7 * 86400), "Bolts and nuts",
                "Invoice", "Once", " ", "USD", 100.0, 0.0, 0.0, 0.0, 100.0, "CREATED", 0.0, 100.0, null, null);
    }

    @Test public void anInvoiceWhoseLineIsRefusedIsNotStored() {
        int businessId = business(new OwnedBusinessInfoModel(app));
        Invoice invoice = invoice(customer(new CustomerInfoViewModel(app), businessId), businessId);
        InvoiceRepository repository = new InvoiceModel(app).getDao();
        InvoiceDetail unknownProduct = detail("Nut", 2, 40);
        // No product with id 99 was ever stored, so this line's product foreign key is the one
        // that refuses the insert.
        unknownProduct.productId = 99;
        try {
            run((s, c) -> repository.insertInvoice(invoice, Arrays.asList(detail("Bolt", 4, 60), unknownProduct)));
            fail("a line of a product that is not stored was written");
        } catch (SQLiteConstraintException expected) {
            // the product's foreign key refuses the second line
        }
        // The count must be 0, so the invoice row written ahead of the refused line is expected to
        // be gone along with it.
        assertEquals(0L, run((s, c) -> {
            try (Cursor cursor = repository.getDatabase().query("SELECT count(*) FROM INVOICE", null)) {
                cursor.moveToFirst();
                return cursor.getLong(0);
            }
        }));
    }

    @Test public void lastPaymentDateFollowsTheLivePayments() {
        int businessId = business(new OwnedBusinessInfoModel(app));
        int customerId = customer(new CustomerInfoViewModel(app), businessId);
        InvoiceModel invoiceVm = new InvoiceModel(app);
        Invoice invoice = invoice(customerId, businessId);
        // insertInvoice yields the new invoice sequence number as a Long, narrowed to int for the
        // payments.
        int seq = ((Long) run((s, c) -> invoiceVm.getDao().insertInvoice(invoice, Arrays.asList(detail("Bolt", 4, 60), detail("Nut", 2, 40))))).intValue();

        // Two payments, then the later one soft-deleted: the payment SQL reads only the live rows.
        InvoicePaymentViewModel paymentVm = new InvoicePaymentViewModel(app);
        join(paymentVm.insertInvoicePayment(payment(seq, 30, DAY.plusSeconds(86400))));
        join(paymentVm.insertInvoicePayment(payment(seq, 25, DAY.plusSeconds(2 * 86400))));
        // Waits until the total reaches 30 + 25 = 55.0, then expects the later of the two dates,
        // DAY plus two days.
        Invoice stored = await(invoiceVm.getInvoiceById("INV1"), v -> v != null && v.totalPaymentReceived == 55.0);
        assertEquals(DAY.plusSeconds(2 * 86400), stored.lastPaymentDate);

        InvoicePaymentDao dao = (InvoicePaymentDao) paymentVm.repository.dao;
        InvoicePaymentDetails second = payment(seq, 25, DAY.plusSeconds(2 * 86400));
        // The 25 payment's stored sequence number is read back so the update below targets that
        // row and not a new one.
        second.paymentSeqNum = (int) run((s, cont) -> {
            try (Cursor c = dao.database.query("SELECT PYMT_SEQ_NUM FROM INVOICE_PAYMENT_DETAILS WHERE PYMT_RECEIVED_AMOUNT = 25", null)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        });
        // The payment is marked soft-deleted and sent through the update-or-delete path, not
        // removed from the table.
        second.softDeleted = true;
        join(paymentVm.updateOrDeleteInvoicePayment(second));
        // With the 25 payment dropped, the total returns to 30.0 and the last payment date falls
        // back to DAY plus one day.
        stored = await(invoiceVm.getInvoiceById("INV1"), v -> v != null && v.totalPaymentReceived == 30.0);
        assertEquals(DAY.plusSeconds(86400), stored.lastPaymentDate);
    }
}
