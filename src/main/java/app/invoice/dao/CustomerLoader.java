package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Returns the first row of the query as a CustomerInfo, or null when the query yields no row. Any
 * further rows are ignored.
 */
public class CustomerLoader implements Callable {

    public final RoomSQLiteQuery queryStatement;
    public final CustomerDao customerDao;

    public CustomerLoader(CustomerDao customerDao, RoomSQLiteQuery queryStatement) {
        this.customerDao = customerDao;
        this.queryStatement = queryStatement;
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(customerDao.database, queryStatement, false, null);
        try {
            // Column positions are looked up by name before any row is read, so only the names in
            // the query matter, not their order.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_ID");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "CUSTOMER_ID");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_NAME");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_TYPE");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "FIRST_NAME");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_NAME");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "MIDDLE_INITIAL");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "COMMON_NAME");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "INCORPORATION_DATE");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "KEY_PERSONAL_NAME");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "EMAIL_ID");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "PHONE");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "MOBILE");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "WORK_PHONE");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "FAX");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "CUSTOMER_STATUS");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "CUSTOMER_SCORE");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "CLOSURE_DATE");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "IS_SOFT_DELETED");
            final CustomerInfo _result;
            // moveToFirst returns false on an empty result, which yields null.
            if (cursor.moveToFirst()) {
                // BUSINESS_ID goes to the constructor; the other columns are assigned afterwards.
                _result = new CustomerInfo(cursor.getInt(columnIndexOrThrow));
                _result.customerId = cursor.getInt(columnIndexOrThrow2);
                _result.businessName = cursor.getString(columnIndexOrThrow3);
                _result.businessType = cursor.getString(columnIndexOrThrow4);
                _result.firstName = cursor.getString(columnIndexOrThrow5);
                _result.lastName = cursor.getString(columnIndexOrThrow6);
                _result.middleInitial = cursor.getString(columnIndexOrThrow7);
                _result.commonName = cursor.getString(columnIndexOrThrow8);
                // getLong returns 0 for a NULL column, so the null check keeps a missing date from
                // reaching the converter as epoch 0.
                final Long _tmp;
                if (cursor.isNull(columnIndexOrThrow9)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getLong(columnIndexOrThrow9);
                }
                _result.incorporationDate = customerDao.converters.fromEpochSeconds(_tmp);
                _result.keyPersonalName = cursor.getString(columnIndexOrThrow10);
                _result.emailId = cursor.getString(columnIndexOrThrow11);
                _result.phone = cursor.getString(columnIndexOrThrow12);
                _result.mobile = cursor.getString(columnIndexOrThrow13);
                _result.workPhone = cursor.getString(columnIndexOrThrow14);
                _result.fax = cursor.getString(columnIndexOrThrow15);
                _result.customerStatus = cursor.getString(columnIndexOrThrow16);
                _result.customerScore = cursor.getString(columnIndexOrThrow17);
                final Long _tmp_1;
                if (cursor.isNull(columnIndexOrThrow18)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getLong(columnIndexOrThrow18);
                }
                _result.closureDate = customerDao.converters.fromEpochSeconds(_tmp_1);
                final int _tmp_2;
                // Any non-zero value counts as soft-deleted; NULL reads as 0 and gives false.
                _tmp_2 = cursor.getInt(columnIndexOrThrow19);
                _result.softDeleted = _tmp_2 != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed even when a column lookup or read throws.
            cursor.close();
        }
    }

    /**
     * This runs only when the garbage collector finalizes this loader, not after call(), so call()
     * can run again with the same statement until then.
     */
    @Override
    public void finalize() {
        queryStatement.release();
    }

}
