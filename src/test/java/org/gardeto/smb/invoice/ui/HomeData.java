package org.gardeto.smb.invoice.ui;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.Callable;

import kotlinx.coroutines.GlobalScope;

import org.gardeto.smb.invoice.database.InvoiceDatabase;
import org.robolectric.RuntimeEnvironment;

/** Test data for the main screen and calendar tests: one business, one customer, invoices. */
final class HomeData {
    static final long DAY = 86400L;

    static SupportSQLiteDatabase freshDatabase() {
        InvoiceDatabase.INSTANCE = null;
        SupportSQLiteDatabase db = InvoiceDatabase.companion
                .getDatabase(RuntimeEnvironment.getApplication(), GlobalScope.INSTANCE)
                .getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO OWNED_BUSINESS_INFO (BUSINESS_NAME, BUSINESS_TYPE, FIRST_NAME, LAST_NAME,"
                + " MIDDLE_INITIAL, COMMON_NAME, INCORPORATION_DATE, KEY_PERSONAL_NAME, EMAIL_ID, PHONE, MOBILE,"
                + " WORK_PHONE, FAX, IS_SOFT_DELETED) VALUES ('Acme Works','Business','Ann','Lee','','',0,"
                + "'Ann Lee','ann@acme.test','','','','',0)");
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

    static String query(SupportSQLiteDatabase db, String sql, Object... args) {
        try (Cursor c = db.query(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Runs the main looper while Room and coroutine work finish, until the condition holds. */
    static <T> T await(Callable<T> value) throws Exception {
        T result = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                result = value.call();
            } catch (RuntimeException e) {
                result = null;
            }
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            Thread.sleep(10);
        }
        return result;
    }

    private HomeData() {
    }
}
