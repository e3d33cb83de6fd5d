/*
 * Runs the customer list query and maps each row of the customer and business join into a
 * CustomerInfoListItem. The owning DAO supplies the database; the query arrives already built and
 * is reread on each call, so the invalidation tracker can call it again whenever the watched
 * tables change.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class CustomerSummaryQuery implements Callable {
    public final CustomerDao dao;
    public final RoomSQLiteQuery query;

    public CustomerSummaryQuery(CustomerDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        // The cursor is closed in the finally block even when a column lookup throws, so no cursor
        // stays open on error.
        Cursor cursorQuery = DBUtil.query(dao.database, query, false, null);
        try {
            // Columns are found by name and the lookup throws when a name is absent, so the SELECT
            // aliases in getCustomerListItems must match these strings.
            int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(cursorQuery, "BUSINESS_ID");
            int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CUSTOMER_ID");
            int _cursorIndexOfCustomerScore = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CUSTOMER_SCORE");
            int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "FIRST_NAME");
            int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "LAST_NAME");
            int _cursorIndexOfKeyPersonalName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "KEY_PERSONAL_NAME");
            int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(cursorQuery, "BUSINESS_TYPE");
            int _cursorIndexOfCustomerBusinessName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CUSTOMER_BUSINESS_NAME");
            int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "BUSINESS_NAME");
            int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COMPANY_LOGO");
            // Sized to the row count up front; an empty result returns an empty list, never null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i2 = cursorQuery.getInt(_cursorIndexOfBusinessId);
                int i3 = cursorQuery.getInt(_cursorIndexOfCustomerId);
                String string = cursorQuery.getString(_cursorIndexOfCustomerScore);
                String string2 = cursorQuery.getString(_cursorIndexOfFirstName);
                String string3 = cursorQuery.getString(_cursorIndexOfLastName);
                String string4 = cursorQuery.getString(_cursorIndexOfKeyPersonalName);
                String string5 = cursorQuery.getString(_cursorIndexOfBusinessType);
                String string6 = cursorQuery.getString(_cursorIndexOfCustomerBusinessName);
                String string7 = cursorQuery.getString(_cursorIndexOfBusinessName);
                String string8 = cursorQuery.getString(_cursorIndexOfCompanyLogo);
                // The constructor takes its arguments in a different order than the columns are
                // read: key personal name comes third and customer score fourth, and the
                // customer's business name precedes the business type.
                CustomerInfoListItem item = new CustomerInfoListItem(i2, i3, string4, string, string2, string3, string6, string5, string7, string8);
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
        }
    }

    // Releases the query once this callable is collected.
    @Override
    public void finalize() {
        query.release();
    }
}
