package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads customer list rows from the bound query, one CustomerInfoListItem per row.
 */
public class CustomerSummaryQuery implements Callable {
    public final CustomerDao dao;
    public final RoomSQLiteQuery query;

    public CustomerSummaryQuery(CustomerDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        Cursor cursorQuery = DBUtil.query(dao.database, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "BUSINESS_ID");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CUSTOMER_ID");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CUSTOMER_SCORE");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "FIRST_NAME");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "LAST_NAME");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "KEY_PERSONAL_NAME");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "BUSINESS_TYPE");
            // CUSTOMER_BUSINESS_NAME and BUSINESS_NAME are separate columns, and the query must
            // supply both.
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CUSTOMER_BUSINESS_NAME");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "BUSINESS_NAME");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COMPANY_LOGO");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i2 = cursorQuery.getInt(columnIndexOrThrow);
                int i3 = cursorQuery.getInt(columnIndexOrThrow2);
                String string = cursorQuery.getString(columnIndexOrThrow3);
                String string2 = cursorQuery.getString(columnIndexOrThrow4);
                String string3 = cursorQuery.getString(columnIndexOrThrow5);
                String string4 = cursorQuery.getString(columnIndexOrThrow6);
                String string5 = cursorQuery.getString(columnIndexOrThrow7);
                String string6 = cursorQuery.getString(columnIndexOrThrow8);
                String string7 = cursorQuery.getString(columnIndexOrThrow9);
                String string8 = cursorQuery.getString(columnIndexOrThrow10);
                // Argument order differs from column order: KEY_PERSONAL_NAME comes before
                // CUSTOMER_SCORE, and CUSTOMER_BUSINESS_NAME before BUSINESS_TYPE. Changing either
                // side means checking the other.
                CustomerInfoListItem item = new CustomerInfoListItem(i2, i3, string4, string, string2, string3, string6, string5, string7, string8);
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            // Closes the cursor whether the loop completes or throws.
            cursorQuery.close();
        }
    }

    // Releases the query once this callable is collected.
    @Override
    public void finalize() {
        query.release();
    }
}
