package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Turns each row of the bound query into an InvoiceDetail and returns them as a list. The query
 * object is kept across calls and released only in finalize.
 */
public class InvoiceDetailsQuery implements Callable {
    public final InvoiceDaoImpl owner;
    public final RoomSQLiteQuery query;

    public InvoiceDetailsQuery(InvoiceDaoImpl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public Object call() {
        InvoiceDetail invoiceDetail;
        // The cursor is opened before the try, so the finally block only ever closes a cursor that
        // exists. If opening throws, there is nothing to close.
        Cursor cursorQuery = DBUtil.query(owner.database, query, false, null);
        try {
            // Column positions are resolved by name once, before the loop. The query may return
            // columns in any order, as long as every name listed here is present.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "INVOICE_ID");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "PRODUCT_ID");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ITEM_NAME");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ITEM_DESCRIPTION");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ITEM_TYPE");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "UNIT_TYPE");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "UNIT_SUB_TYPE");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "UNIT_PRICE");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TOTAL_UNITS");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CURRENCY");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TOTAL_ITEM_AMOUNT");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ITEM_DISCOUNT_AMOUNT");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX1_NAME");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX1_AMOUNT");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX2_NAME");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX2_AMOUNT");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX3_NAME");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX3_AMOUNT");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX4_NAME");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX4_AMOUNT");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX5_NAME");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX5_AMOUNT");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE1_NAME");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE1_AMOUNT");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE2_NAME");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE2_AMOUNT");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE3_NAME");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE3_AMOUNT");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE4_NAME");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE4_AMOUNT");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE5_NAME");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE5_AMOUNT");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "INVOICE_DTLS_SEQ_NUM");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "INVOICE_SEQ_NUM");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "IS_SOFT_DELETED");
            // Presized to the row count. An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                String string = cursorQuery.getString(columnIndexOrThrow);
                // Nullable numeric columns are checked with isNull, so SQL NULL becomes a Java
                // null rather than 0.
                Integer num = cursorQuery.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow2));
                String string2 = cursorQuery.getString(columnIndexOrThrow3);
                String string3 = cursorQuery.getString(columnIndexOrThrow4);
                String string4 = cursorQuery.getString(columnIndexOrThrow5);
                String string5 = cursorQuery.getString(columnIndexOrThrow6);
                String string6 = cursorQuery.getString(columnIndexOrThrow7);
                Double valueOf = cursorQuery.isNull(columnIndexOrThrow8) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow8));
                double d = cursorQuery.getDouble(columnIndexOrThrow9);
                String string7 = cursorQuery.getString(columnIndexOrThrow10);
                Double valueOf2 = cursorQuery.isNull(columnIndexOrThrow11) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow11));
                // Arguments follow the constructor's order: the ten fixed fields, then five tax
                // name/amount pairs, then five charge name/amount pairs. Each amount keeps null
                // for NULL.
                invoiceDetail = new InvoiceDetail(string, num, string2, string3, string4, string5, string6, valueOf, d, string7, valueOf2, cursorQuery.isNull(columnIndexOrThrow12) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow12)), cursorQuery.getString(columnIndexOrThrow13), cursorQuery.isNull(columnIndexOrThrow14) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow14)), cursorQuery.getString(columnIndexOrThrow15), cursorQuery.isNull(columnIndexOrThrow16) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow16)), cursorQuery.getString(columnIndexOrThrow17), cursorQuery.isNull(columnIndexOrThrow18) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow18)), cursorQuery.getString(columnIndexOrThrow19), cursorQuery.isNull(columnIndexOrThrow20) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow20)), cursorQuery.getString(columnIndexOrThrow21), cursorQuery.isNull(columnIndexOrThrow22) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow22)), cursorQuery.getString(columnIndexOrThrow23), cursorQuery.isNull(columnIndexOrThrow24) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow24)), cursorQuery.getString(columnIndexOrThrow25), cursorQuery.isNull(columnIndexOrThrow26) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow26)), cursorQuery.getString(columnIndexOrThrow27), cursorQuery.isNull(columnIndexOrThrow28) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow28)), cursorQuery.getString(columnIndexOrThrow29), cursorQuery.isNull(columnIndexOrThrow30) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow30)), cursorQuery.getString(columnIndexOrThrow31), cursorQuery.isNull(columnIndexOrThrow32) ? null : Double.valueOf(cursorQuery.getDouble(columnIndexOrThrow32)));
                // These three columns are not constructor arguments, so they are set on the built
                // object afterwards.
                invoiceDetail.invoiceDetailsSeqNum = cursorQuery.getInt(columnIndexOrThrow33);
                invoiceDetail.invoiceSeqNum = cursorQuery.getInt(columnIndexOrThrow34);
                // Any non-zero stored value reads as deleted; only 0 reads as live.
                invoiceDetail.isSoftDeleted = cursorQuery.getInt(columnIndexOrThrow35) != 0;
                arrayList.add(invoiceDetail);
            }
            return arrayList;
        } finally {
            // Runs on both return and exception, so the cursor never outlives the call.
            cursorQuery.close();
        }
    }

    // Releases the query once this callable is collected.
    @Override
    public void finalize() {
        query.release();
    }
}
