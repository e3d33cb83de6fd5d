package app.invoice.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Reads at most one AddressInfo: the first row of the result, or null when the query returns no
 * rows.
 */
public class AddressInfoSingleQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final AddressInfoDaoImpl dao;

    @Override
    public void finalize() {
        query.release();
    }
    
    public AddressInfoSingleQuery(AddressInfoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
    @Override
    public AddressInfo call() {
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Column indices are looked up by name once, before any row is read. The
            // column-to-field mapping mirrors the adapters, e.g. ADDRESS_TYPE into name and
            // STREET1 into invoiceId.
            final int index_businessId = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_ID");
            final int index_sequenceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "ADDRESS_INFO_SEQ_NUM");
            final int index_customerId = CursorUtil.getColumnIndexOrThrow(cursor, "CUSTOMER_ID");
            final int index_name = CursorUtil.getColumnIndexOrThrow(cursor, "ADDRESS_TYPE");
            final int index_createdDate = CursorUtil.getColumnIndexOrThrow(cursor, "VALID_SINCE");
            final int index_dueDate = CursorUtil.getColumnIndexOrThrow(cursor, "VALID_TILL");
            final int index_invoiceId= CursorUtil.getColumnIndexOrThrow(cursor, "STREET1");
            final int index_businessName = CursorUtil.getColumnIndexOrThrow(cursor, "STREET2");
            final int index_firstName = CursorUtil.getColumnIndexOrThrow(cursor, "STREET3");
            final int index_keyPersonalName = CursorUtil.getColumnIndexOrThrow(cursor, "CITY");
            final int index_country = CursorUtil.getColumnIndexOrThrow(cursor, "STATE");
            final int index_zipCode = CursorUtil.getColumnIndexOrThrow(cursor, "TOWN");
            final int index_logo= CursorUtil.getColumnIndexOrThrow(cursor, "COUNTRY");
            final int index_description = CursorUtil.getColumnIndexOrThrow(cursor, "ZIPCODE");
            final int index_status = CursorUtil.getColumnIndexOrThrow(cursor, "LOCATION_REFERENCE");
            final int index_selected = CursorUtil.getColumnIndexOrThrow(cursor, "IS_SOFT_DELETED");
            final AddressInfo _result;
            if(cursor.moveToFirst()) {
                final Integer _tmpBusinessId;
                // BUSINESS_ID and CUSTOMER_ID are tested for NULL so they stay null instead of
                // turning into a number.
                if (cursor.isNull(index_businessId)) {
                    _tmpBusinessId = null;
                } else {
                    _tmpBusinessId = cursor.getInt(index_businessId);
                }
                _result = new AddressInfo(_tmpBusinessId);
                // sequenceNumber is read with no NULL check.
                _result.addressInfoSeqNum = cursor.getInt(index_sequenceNumber);
                final Integer _tmpCustomerId;
                if (cursor.isNull(index_customerId)) {
                    _tmpCustomerId = null;
                } else {
                    _tmpCustomerId = cursor.getInt(index_customerId);
                }
                _result.customerId = _tmpCustomerId;
                _result.addressType = cursor.getString(index_name);
                final Long _tmp;
                // A NULL date column passes null, not 0, to fromEpochSeconds.
                if(cursor.isNull(index_createdDate)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getLong(index_createdDate);
                }
                _result.validSince = dao.dateConverter.fromEpochSeconds(_tmp);
                final Long _tmp_1;
                if(cursor.isNull(index_dueDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getLong(index_dueDate);
                }
                _result.validTill = dao.dateConverter.fromEpochSeconds(_tmp_1);
                _result.street1= cursor.getString(index_invoiceId);
                _result.street2 = cursor.getString(index_businessName);
                _result.street3= cursor.getString(index_firstName);
                _result.city= cursor.getString(index_keyPersonalName);
                _result.state = cursor.getString(index_country);
                _result.town= cursor.getString(index_zipCode);
                _result.country= cursor.getString(index_logo);
                _result.zipCode= cursor.getString(index_description);
                _result.locationReference = cursor.getString(index_status);

                final int tmp;
                tmp = cursor.getInt(index_selected);
                // Any nonzero IS_SOFT_DELETED value counts as true.
                _result.isSoftDeleted = tmp != 0;


            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closed in finally, so the cursor is released even when reading a column throws.
            cursor.close();
        }
    }

}
