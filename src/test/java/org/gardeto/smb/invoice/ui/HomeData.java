/*
 * Seeds a fresh database for the home and calendar tests with a business, one customer and
 * invoices of a fixed amount, and provides await, a polling helper on top of ScreenDriver.waitFor.
 * freshDatabase must run before addInvoice, whose rows use customer id 1 and business id 1.
 */
package org.gardeto.smb.invoice.ui;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.Callable;

import org.gardeto.smb.invoice.business.ScreenDriver;
import org.gardeto.smb.invoice.database.InvoiceDatabase;
import org.gardeto.smb.invoice.search.InvoiceSeed;

/** Test data for the main screen and calendar tests: one business, one customer, invoices. */
final class HomeData {
    /**
     * Seconds in a day, since the invoice dates are epoch seconds.
     */
    static final long DAY = 86400L;

    static SupportSQLiteDatabase freshDatabase() {
        SupportSQLiteDatabase db = ScreenDriver.freshDatabase();
        InvoiceSeed.business(db, "Acme Works", "Business");
        // Customer Bob of business 1, with the e-mail that the calendar test reads back from the
        // invoice card.
        db.execSQL("INSERT INTO CUSTOMER_INFO (BUSINESS_ID, BUSINESS_NAME, BUSINESS_TYPE, FIRST_NAME, LAST_NAME,"
                + " MIDDLE_INITIAL, COMMON_NAME, INCORPORATION_DATE, KEY_PERSONAL_NAME, EMAIL_ID, PHONE, MOBILE,"
                + " WORK_PHONE, FAX, CUSTOMER_STATUS, CUSTOMER_SCORE, CLOSURE_DATE, IS_SOFT_DELETED) VALUES"
                + " (1,'Bolt Ltd','Business','Bob','Smith','','',0,'Bob Smith','bob@bolt.test','','','','',"
                + "'Active','Preferred',0,0)");
        return db;
    }

    /** Adds an invoice of 100.00 with the given paid amount; dates in epoch seconds. */
    static void addInvoice(SupportSQLiteDatabase db, String id, String name, long invoiceDate, long dueDate,
                           String status, double paid) {
        // Placeholders bind in this order: name, id, the invoice date twice (INVOICE_DATE and
        // CREATED_DATE), due date, status, paid and outstanding. The total is fixed at 100, so a
        // paid amount of 30 gives an outstanding amount of 70.
        db.execSQL("INSERT INTO INVOICE (CUSTOMER_ID, BUSINESS_ID, INVOICE_NAME, INVOICE_ID, INVOICE_DATE,"
                        + " INVOICE_CURRENCY, CREATED_DATE, DUE_DATE, INVOICE_DESCRIPTION, INVOICE_TYPE, INVOICE_CYCLE,"
                        + " PURCHASE_ORDER_REF, CURRENCY, TOTAL_INVOICE_AMT, TOTAL_TAX_AMT, TOTAL_CHARGES,"
                        + " TOTAL_DISCOUNT, TOTAL_AMT_INCL, INVOICE_STATUS, TOTAL_PYMT_RECEIVED, OUTSTANDING_PAYMENT,"
                        + " IS_SOFT_DELETED) VALUES (1,1,?,?,?,'USD',?,?,'Work for Bolt','STANDARD','ONE_WEEK','',"
                        + "'USD',100,0,0,0,100,?,?,?,0)",
                new Object[]{name, id, invoiceDate, invoiceDate, dueDate, status, paid, 100 - paid});
        // a write outside Room: tell Room's observers that the table changed
        InvoiceDatabase.INSTANCE.getInvalidationTracker().refreshVersionsAsync();
    }

    /** ScreenDriver.waitFor until the value is neither null nor false; returns it. */
    @SuppressWarnings("unchecked")
    static <T> T await(Callable<T> value) {
        // One-element array so the lambda can store the last value it read.
        Object[] result = {null};
        ScreenDriver.waitFor("a value", () -> {
            try {
                result[0] = value.call();
            } catch (Exception e) {
                // A thrown exception, such as one from a view that is not laid out yet, counts as
                // not ready instead of failing the test.
                result[0] = null;
            }
            // Boolean.FALSE also counts as not ready, so a boolean condition can be awaited; in
            // that case await returns Boolean.TRUE.
            return result[0] != null && !Boolean.FALSE.equals(result[0]);
        });
        return (T) result[0];
    }

    private HomeData() {
    }
}
