/*
 * Turns each row of a prepared owned-business query into an OwnedBusinessInfoListItem, one per row
 * in cursor order. Like the address reader, it runs the statement through its owning DAO's
 * database, closes the cursor in a finally block, and releases the statement only on finalization.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BusinessListQuery implements Callable<List<OwnedBusinessInfoListItem>> {
    @Override
    public List<OwnedBusinessInfoListItem> call() {
        final List<OwnedBusinessInfoListItem> result;
        final Cursor cursor = DBUtil.query(database.database, statement, false, null);
        try {
            // All four columns are resolved by name before reading. A missing column throws, and
            // the cursor is still closed.
            final int businessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_ID");
            final int businessNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_NAME");
            final int businessTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_TYPE");
            final int companyLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COMPANY_LOGO");
            final List<OwnedBusinessInfoListItem> list = new ArrayList<OwnedBusinessInfoListItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int businessId;
                // Read as a primitive int with no isNull check, unlike the nullable ids in the
                // address reader.
                businessId = cursor.getInt(businessIdIndex);
                final String businessName;
                businessName = cursor.getString(businessNameIndex);

                final String businessType;
                businessType = cursor.getString(businessTypeIndex);

                final String companyLogo;
                companyLogo = cursor.getString(companyLogoIndex);
                final OwnedBusinessInfoListItem item;
                // The constructor takes the type first and the id second, which is not the column
                // order above, so the arguments must be passed in exactly this order.
                item = new OwnedBusinessInfoListItem(businessType, businessId, businessName, companyLogo);

                list.add(item);
            }
            result = list;
        } finally {
            cursor.close();
        }
        return result;
    }

    public BusinessListQuery(OwnedBusinessDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    public final OwnedBusinessDaoImpl database;
    public final RoomSQLiteQuery statement;

    /**
     * Releasing here rather than in call keeps the statement valid for repeated calls.
     */
    @Override
    public void finalize() {
        statement.release();
    }

}
