/*
 * Inserts businesses, customers, invoices and payments by plain SQL into the database that
 * ScreenDriver.freshDatabase returns, so screen tests start from known rows. The constructor
 * inserts one owned business, which every customer and invoice row refers to as BUSINESS_ID 1.
 * customer and invoice return the new row's key by reading MAX(rowid) right after their insert.
 * Dates are stored as epoch seconds at local midnight through day.
 */
package org.gardeto.smb.invoice.search;

import androidx.sqlite.db.SupportSQLiteDatabase;
import java.time.LocalDate;
import java.time.ZoneId;
import org.gardeto.smb.invoice.business.ScreenDriver;

/** Rows written straight into the app's database, the way the app's own screens store them. */
public final class InvoiceSeed {
    public final SupportSQLiteDatabase db;

    public InvoiceSeed() {
        db = ScreenDriver.freshDatabase();
        business(db, "Acme Tools", "Company");
    }

    /** An owned business (key person Ann Lee), BUSINESS_ID 1 in a fresh database. */
    public static void business(SupportSQLiteDatabase db, String name, String type) {
        // The name and type are bound as parameters. Every other column gets a fixed value, with 0
        // for INCORPORATION_DATE and IS_SOFT_DELETED.
        db.execSQL("INSERT INTO OWNED_BUSINESS_INFO (BUSINESS_NAME, BUSINESS_TYPE, FIRST_NAME, LAST_NAME, MIDDLE_INITIAL,"
                + " COMMON_NAME, INCORPORATION_DATE, KEY_PERSONAL_NAME, EMAIL_ID, PHONE, MOBILE, WORK_PHONE, FAX, IS_SOFT_DELETED)"
                + " VALUES (?,?,'Ann','Lee','','',0,'Ann','ann@acme.test','','','','',0)", new Object[]{name, type});
    }

    /**
     * The result depends on the system default zone, so the same date gives different seconds in
     * different zones.
     */
    public static long day(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    public int customer(String firstName) {
        db.execSQL("INSERT INTO CUSTOMER_INFO (BUSINESS_ID,BUSINESS_NAME,BUSINESS_TYPE,FIRST_NAME,LAST_NAME,MIDDLE_INITIAL,"
                + "COMMON_NAME,INCORPORATION_DATE,KEY_PERSONAL_NAME,EMAIL_ID,PHONE,MOBILE,WORK_PHONE,FAX,CUSTOMER_STATUS,"
                + "CUSTOMER_SCORE,CLOSURE_DATE,IS_SOFT_DELETED) VALUES (1,'','Personal',?,'','','',0,?,'','','','','','ACTIVE','',0,0)",
                new Object[]{firstName, firstName});
        // The largest rowid right after the insert is returned as the customer's id, which is 1
        // for the first customer.
        return count("CUSTOMER_INFO");
    }

    /** One invoice; invoiced and created on {@code on}, returns its INVOICE_SEQ_NUM. */
    public int invoice(int customerId, String name, LocalDate on, LocalDate due, double total, double paid, String status) {
        // INVOICE_ID is "INV-" plus the name, and the invoice and created dates are both the day
        // given. TOTAL_AMT_INCL equals total, and OUTSTANDING_PAYMENT is total minus paid, so 200
        // total with 200 paid leaves 0.
        db.execSQL("INSERT INTO INVOICE (CUSTOMER_ID,BUSINESS_ID,INVOICE_NAME,INVOICE_ID,INVOICE_DATE,INVOICE_CURRENCY,CREATED_DATE,"
                + "DUE_DATE,INVOICE_DESCRIPTION,INVOICE_TYPE,INVOICE_CYCLE,PURCHASE_ORDER_REF,CURRENCY,TOTAL_INVOICE_AMT,TOTAL_TAX_AMT,"
                + "TOTAL_CHARGES,TOTAL_DISCOUNT,TOTAL_AMT_INCL,INVOICE_STATUS,TOTAL_PYMT_RECEIVED,OUTSTANDING_PAYMENT,IS_SOFT_DELETED) "
                + "VALUES (?,1,?,?,?,'INR',?,?,'','Standard','Once','','INR',?,0,0,0,?,?,?,?,0)",
                new Object[]{customerId, name, "INV-" + name, day(on), day(on), day(due), total, total, status, paid, total - paid});
        int seq = count("INVOICE");
        // A payment row is added only when something was paid. It is dated on the invoice day and
        // linked by both the INVOICE_ID string and the sequence number.
        if (paid > 0) {
            db.execSQL("INSERT INTO INVOICE_PAYMENT_DETAILS (INVOICE_ID,PYMT_RECEIVED_DATE,PYMT_RECEIVED_AMOUNT,PYMT_CURRENCY,"
                    + "INVOICE_CURRENCY_EQUIVALENT,INVOICE_SEQ_NUM,IS_SOFT_DELETED) VALUES (?,?,?,'INR','INR',?,0)",
                    new Object[]{"INV-" + name, day(on), paid, seq});
        }
        return seq;
    }

    private int count(String table) {
        // The table name is concatenated rather than bound, because SQL parameters cannot stand
        // for identifiers.
        android.database.Cursor c = db.query("SELECT MAX(rowid) FROM " + table);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }
}
