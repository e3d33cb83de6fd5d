/*
 * Reads at most one ADDRESS_INFO row from a Room query and turns it into an AddressInfo, or
 * returns null when the query yields no row. It is the callable behind the LiveData from
 * AddressInfoDaoImpl.getAddressById, which runs call again whenever address_info changes, so the
 * same bound query is reused on each run. The query goes back to Room's pool only when this object
 * is finalized.
 */
package app.invoice.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public class AddressInfoSingleQuery implements Callable {
    /**
     * Holds the bound address id for every rerun; it is released only in finalize.
     */
    public final RoomSQLiteQuery query;
    /**
     * Supplies the database to query and the converter for the two date columns.
     */
    public final AddressInfoDaoImpl dao;

    @Override
    public void finalize() {
        // Done here and not at the end of call, because call runs once per change for as long as
        // the LiveData lives.
        query.release();
    }
    
    public AddressInfoSingleQuery(AddressInfoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
    @Override
    public AddressInfo call() {
        // false leaves the cursor uncopied, and null means the read cannot be cancelled.
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Column indices are looked up by name once, before any row is read.
            final int index_businessId = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_ID");
            // Each of these lookups throws when its name is missing, so the query must select all
            // sixteen columns.
            final int index_sequenceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "ADDRESS_INFO_SEQ_NUM");
            final int index_customerId = CursorUtil.getColumnIndexOrThrow(cursor, "CUSTOMER_ID");
            final int index_addressType = CursorUtil.getColumnIndexOrThrow(cursor, "ADDRESS_TYPE");
            final int index_validSince = CursorUtil.getColumnIndexOrThrow(cursor, "VALID_SINCE");
            final int index_validTill = CursorUtil.getColumnIndexOrThrow(cursor, "VALID_TILL");
            final int index_street1= CursorUtil.getColumnIndexOrThrow(cursor, "STREET1");
            final int index_street2 = CursorUtil.getColumnIndexOrThrow(cursor, "STREET2");
            final int index_street3 = CursorUtil.getColumnIndexOrThrow(cursor, "STREET3");
            final int index_city = CursorUtil.getColumnIndexOrThrow(cursor, "CITY");
            final int index_state = CursorUtil.getColumnIndexOrThrow(cursor, "STATE");
            final int index_town = CursorUtil.getColumnIndexOrThrow(cursor, "TOWN");
            final int index_country= CursorUtil.getColumnIndexOrThrow(cursor, "COUNTRY");
            final int index_zipCode = CursorUtil.getColumnIndexOrThrow(cursor, "ZIPCODE");
            final int index_locationReference = CursorUtil.getColumnIndexOrThrow(cursor, "LOCATION_REFERENCE");
            final int index_isSoftDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "IS_SOFT_DELETED");
            final AddressInfo _result;
            // Only the first row is read, so if the query matched several rows, the rest are
            // ignored.
            if(cursor.moveToFirst()) {
                final Integer _tmpBusinessId;
                // isNull is checked so that a NULL id stays null instead of becoming a number from
                // getInt.
                if (cursor.isNull(index_businessId)) {
                    _tmpBusinessId = null;
                } else {
                    _tmpBusinessId = cursor.getInt(index_businessId);
                }
                _result = new AddressInfo(_tmpBusinessId);
                _result.addressInfoSeqNum = cursor.getInt(index_sequenceNumber);
                final Integer _tmpCustomerId;
                if (cursor.isNull(index_customerId)) {
                    _tmpCustomerId = null;
                } else {
                    _tmpCustomerId = cursor.getInt(index_customerId);
                }
                _result.customerId = _tmpCustomerId;
                _result.addressType = cursor.getString(index_addressType);
                final Long _tmp;
                if(cursor.isNull(index_validSince)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getLong(index_validSince);
                }
                // The converter receives null for a NULL column, and its result is stored as it
                // is.
                _result.validSince = dao.dateConverter.fromEpochSeconds(_tmp);
                final Long _tmp_1;
                if(cursor.isNull(index_validTill)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getLong(index_validTill);
                }
                _result.validTill = dao.dateConverter.fromEpochSeconds(_tmp_1);
                _result.street1= cursor.getString(index_street1);
                _result.street2 = cursor.getString(index_street2);
                _result.street3= cursor.getString(index_street3);
                _result.city= cursor.getString(index_city);
                _result.state = cursor.getString(index_state);
                _result.town= cursor.getString(index_town);
                _result.country= cursor.getString(index_country);
                _result.zipCode= cursor.getString(index_zipCode);
                _result.locationReference = cursor.getString(index_locationReference);

                final int tmp;
                tmp = cursor.getInt(index_isSoftDeleted);
                // getAddressById already filters on IS_SOFT_DELETED = 0, but the flag is still
                // decoded, so this class also handles queries without that filter.
                _result.isSoftDeleted = tmp != 0;


            } else {
                // Observers of the LiveData receive this null, for example after the row has been
                // soft-deleted.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed on every path, including when a column lookup throws.
            cursor.close();
        }
    }

}
