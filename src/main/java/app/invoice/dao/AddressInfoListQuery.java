/*
 * Turns every row of a Room query over ADDRESS_INFO into an AddressInfo and returns them as a list
 * in cursor order. call reads through dao.database and decodes dates with dao.dateConverter, so it
 * must be built with the DAO whose database holds the rows. The bound query is kept for the life
 * of this Callable so that call can run more than once. It goes back to Room's pool only in
 * finalize.
 */
package app.invoice.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AddressInfoListQuery implements Callable {


    /**
     * Once it is passed in, this object keeps the query, and every call reuses the query's bound
     * arguments.
     */
    public final RoomSQLiteQuery query;
    public final AddressInfoDaoImpl dao;

    @Override
    public void finalize() {
        // Returns the query to Room's shared pool only when this object is collected, because
        // every call reuses it until then.
        query.release();
    }
    
    public AddressInfoListQuery(AddressInfoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
    @Override
    public List<AddressInfo> call() {
        // With false, DBUtil hands back the database cursor without copying it, and null means the
        // read has no cancellation signal.
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Column indices are looked up by name once, before the loop.
            final int index_businessId = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_ID");
            // getColumnIndexOrThrow throws when a name is absent, so the query must return all
            // sixteen columns, as SELECT * does.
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

            // Sized from the row count so the list does not grow while it is being filled.
            final List<AddressInfo> _result = new ArrayList<AddressInfo>(cursor.getCount());
            while(cursor.moveToNext()) {
                final AddressInfo _item;
                final Integer _tmpBusinessId;
                // isNull is checked first so that a NULL stays null instead of becoming a number.
                // businessId goes into the constructor, and the other fields are set afterwards.
                if(cursor.isNull(index_businessId)) {
                    _tmpBusinessId = null;
                } else {
                    _tmpBusinessId = cursor.getInt(index_businessId);
                }
                _item = new AddressInfo(_tmpBusinessId);
                _item.addressInfoSeqNum = cursor.getInt(index_sequenceNumber);
                final Integer _tmpCustomerId;
                if(cursor.isNull(index_customerId)) {
                    _tmpCustomerId = null;
                } else {
                    _tmpCustomerId = cursor.getInt(index_customerId);
                }
                _item.customerId = _tmpCustomerId;
                _item.addressType = cursor.getString(index_addressType);
                final Long _tmp;
                if(cursor.isNull(index_validSince)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getLong(index_validSince);
                }
                // A NULL column passes null to the converter, and the converter's result is stored
                // as it is.
                _item.validSince = dao.dateConverter.fromEpochSeconds(_tmp);
                final Long _tmp_1;
                if(cursor.isNull(index_validTill)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getLong(index_validTill);
                }
                _item.validTill = dao.dateConverter.fromEpochSeconds(_tmp_1);
                _item.street1= cursor.getString(index_street1);
                _item.street2 = cursor.getString(index_street2);
                _item.street3= cursor.getString(index_street3);
                _item.city= cursor.getString(index_city);
                _item.state = cursor.getString(index_state);
                _item.town= cursor.getString(index_town);
                _item.country= cursor.getString(index_country);
                _item.zipCode= cursor.getString(index_zipCode);
                _item.locationReference = cursor.getString(index_locationReference);

                final boolean _tmp_2;
                // Nothing in call filters on this flag, so soft-deleted rows are returned unless
                // the query itself leaves them out.
                _tmp_2 = cursor.getInt(index_isSoftDeleted) != 0;
                _item.isSoftDeleted = _tmp_2;


                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed even when a missing column throws, while the query stays open
            // for the next call.
            cursor.close();
        }
    }
}
