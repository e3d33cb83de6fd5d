package app.invoice.dao;

import android.database.Cursor;

import g.t.m;
import g.v.j_2;

import java.util.concurrent.Callable;

/**
 * Reads at most one AddressInfo: the first row of the result, or null when the query returns no
 * rows.
 */
public class AddressInfoSingleQuery implements Callable {
    public final j_2 query;
    public final AddressInfoDaoImpl dao;

    @Override
    public void finalize() {
        query.g();
    }
    
    public AddressInfoSingleQuery(AddressInfoDaoImpl dao, j_2 query) {
        this.dao = dao;
        this.query = query;
    }
    @Override
    public AddressInfo call() {
        final Cursor cursor = g.v.p.b.c(dao.database, query, false, null);
        try {
            // Column indices are looked up by name once, before any row is read. The
            // column-to-field mapping mirrors the adapters, e.g. ADDRESS_TYPE into name and
            // STREET1 into invoiceId.
            final int index_businessId = m.h(cursor, "BUSINESS_ID");
            final int index_sequenceNumber = m.h(cursor, "ADDRESS_INFO_SEQ_NUM");
            final int index_customerId = m.h(cursor, "CUSTOMER_ID");
            final int index_name = m.h(cursor, "ADDRESS_TYPE");
            final int index_createdDate = m.h(cursor, "VALID_SINCE");
            final int index_dueDate = m.h(cursor, "VALID_TILL");
            final int index_invoiceId= m.h(cursor, "STREET1");
            final int index_businessName = m.h(cursor, "STREET2");
            final int index_firstName = m.h(cursor, "STREET3");
            final int index_keyPersonalName = m.h(cursor, "CITY");
            final int index_country = m.h(cursor, "STATE");
            final int index_zipCode = m.h(cursor, "TOWN");
            final int index_logo= m.h(cursor, "COUNTRY");
            final int index_description = m.h(cursor, "ZIPCODE");
            final int index_status = m.h(cursor, "LOCATION_REFERENCE");
            final int index_selected = m.h(cursor, "IS_SOFT_DELETED");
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
                _result.sequenceNumber = cursor.getInt(index_sequenceNumber);
                final Integer _tmpCustomerId;
                if (cursor.isNull(index_customerId)) {
                    _tmpCustomerId = null;
                } else {
                    _tmpCustomerId = cursor.getInt(index_customerId);
                }
                _result.customerId = _tmpCustomerId;
                _result.name = cursor.getString(index_name);
                final Long _tmp;
                // A NULL date column passes null, not 0, to fromEpochSeconds.
                if(cursor.isNull(index_createdDate)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getLong(index_createdDate);
                }
                _result.createdDate = dao.dateConverter.fromEpochSeconds(_tmp);
                final Long _tmp_1;
                if(cursor.isNull(index_dueDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getLong(index_dueDate);
                }
                _result.dueDate = dao.dateConverter.fromEpochSeconds(_tmp_1);
                _result.invoiceId= cursor.getString(index_invoiceId);
                _result.businessName = cursor.getString(index_businessName);
                _result.firstName= cursor.getString(index_firstName);
                _result.keyPersonalName= cursor.getString(index_keyPersonalName);
                _result.country = cursor.getString(index_country);
                _result.zipCode= cursor.getString(index_zipCode);
                _result.logo= cursor.getString(index_logo);
                _result.description= cursor.getString(index_description);
                _result.status = cursor.getString(index_status);

                final int tmp;
                tmp = cursor.getInt(index_selected);
                // Any nonzero IS_SOFT_DELETED value counts as true.
                _result.selected = tmp != 0;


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
