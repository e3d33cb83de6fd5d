/*
 * Executes a prepared Room query on the customer DAO's database and turns the first result row, if
 * any, into a CustomerInfo; with no rows it returns null. The DAO supplies the database the cursor
 * is opened on and the converters object that both nullable date columns pass through. call()
 * leaves the query intact, so the same loader can run again, and the query is released only when
 * the loader is finalized.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Declared as a raw Callable, so call() returns Object and a caller has to cast the result to
 * CustomerInfo, allowing for null.
 */
public class CustomerLoader implements Callable {

    /**
     * Arrives with its arguments already bound; the loader only executes it, never rebinds it, and
     * releases it in finalize.
     */
    public final RoomSQLiteQuery queryStatement;
    public final CustomerDao customerDao;

    public CustomerLoader(CustomerDao customerDao, RoomSQLiteQuery queryStatement) {
        this.customerDao = customerDao;
        this.queryStatement = queryStatement;
    }

    @Override
    public Object call() {
        // The false flag tells DBUtil not to copy the cursor into memory, and the null means no
        // cancellation signal; the cursor opened here is closed in the finally block.
        Cursor cursor = DBUtil.query(customerDao.database, queryStatement, false, null);
        try {
            // Each index is looked up by column name once, before any row is read;
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks any of
            // these nineteen columns, so a query given to this loader must select all of them.
            final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_ID");
            final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(cursor, "CUSTOMER_ID");
            final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_NAME");
            final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_TYPE");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "FIRST_NAME");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_NAME");
            final int _cursorIndexOfMiddleInitial = CursorUtil.getColumnIndexOrThrow(cursor, "MIDDLE_INITIAL");
            final int _cursorIndexOfCommonName = CursorUtil.getColumnIndexOrThrow(cursor, "COMMON_NAME");
            final int _cursorIndexOfIncorporationDate = CursorUtil.getColumnIndexOrThrow(cursor, "INCORPORATION_DATE");
            final int _cursorIndexOfKeyPersonalName = CursorUtil.getColumnIndexOrThrow(cursor, "KEY_PERSONAL_NAME");
            final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(cursor, "EMAIL_ID");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "PHONE");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(cursor, "MOBILE");
            final int _cursorIndexOfWorkPhone = CursorUtil.getColumnIndexOrThrow(cursor, "WORK_PHONE");
            final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(cursor, "FAX");
            final int _cursorIndexOfCustomerStatus = CursorUtil.getColumnIndexOrThrow(cursor, "CUSTOMER_STATUS");
            final int _cursorIndexOfCustomerScore = CursorUtil.getColumnIndexOrThrow(cursor, "CUSTOMER_SCORE");
            final int _cursorIndexOfClosureDate = CursorUtil.getColumnIndexOrThrow(cursor, "CLOSURE_DATE");
            final int _cursorIndexOfIsSoftDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "IS_SOFT_DELETED");
            final CustomerInfo _result;
            // Only the first row is mapped: further rows are ignored, and an empty result gives
            // null instead of an object.
            if (cursor.moveToFirst()) {
                _result = new CustomerInfo(cursor.getInt(_cursorIndexOfBusinessId));
                _result.customerId = cursor.getInt(_cursorIndexOfCustomerId);
                _result.businessName = cursor.getString(_cursorIndexOfBusinessName);
                _result.businessType = cursor.getString(_cursorIndexOfBusinessType);
                _result.firstName = cursor.getString(_cursorIndexOfFirstName);
                _result.lastName = cursor.getString(_cursorIndexOfLastName);
                _result.middleInitial = cursor.getString(_cursorIndexOfMiddleInitial);
                _result.commonName = cursor.getString(_cursorIndexOfCommonName);
                final Long _tmp;
                // NULL is tested before getLong so an absent date reaches the converter as a null
                // Long, not as whatever number getLong returns for NULL.
                if (cursor.isNull(_cursorIndexOfIncorporationDate)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getLong(_cursorIndexOfIncorporationDate);
                }
                _result.incorporationDate = customerDao.converters.fromEpochSeconds(_tmp);
                _result.keyPersonalName = cursor.getString(_cursorIndexOfKeyPersonalName);
                _result.emailId = cursor.getString(_cursorIndexOfEmailId);
                _result.phone = cursor.getString(_cursorIndexOfPhone);
                _result.mobile = cursor.getString(_cursorIndexOfMobile);
                _result.workPhone = cursor.getString(_cursorIndexOfWorkPhone);
                _result.fax = cursor.getString(_cursorIndexOfFax);
                _result.customerStatus = cursor.getString(_cursorIndexOfCustomerStatus);
                _result.customerScore = cursor.getString(_cursorIndexOfCustomerScore);
                final Long _tmp_1;
                if (cursor.isNull(_cursorIndexOfClosureDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getLong(_cursorIndexOfClosureDate);
                }
                _result.closureDate = customerDao.converters.fromEpochSeconds(_tmp_1);
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfIsSoftDeleted);
                // Any nonzero stored value counts as deleted: 0 gives false, while 1 or 2 give
                // true.
                _result.softDeleted = _tmp_2 != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even when a column lookup throws, so no cursor is left open.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the query to Room's shared pool; this happens only when the garbage collector
        // finalizes the loader, so the query stays bound and reusable across call() invocations
        // until then.
        queryStatement.release();
    }

}
