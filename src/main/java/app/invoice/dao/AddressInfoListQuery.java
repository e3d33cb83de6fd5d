package app.invoice.dao;

import android.database.Cursor;

import g.t.m;
import g.v.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every row of the query into an AddressInfo list, keeping cursor order. No rows gives an
 * empty list, never null.
 */
public class AddressInfoListQuery implements Callable {


    public final j_2 query;
    public final AddressInfoDaoImpl dao;

    @Override
    public void finalize() {
        query.g();
    }
    
    public AddressInfoListQuery(AddressInfoDaoImpl dao, j_2 query) {
        this.dao = dao;
        this.query = query;
    }
    @Override
    public List<AddressInfo> call() {
        final Cursor cursor = g.v.p.b.c(dao.database, query, false, null);
        try {
            // Column indices are looked up by name once, before the loop. The mapping mirrors the
            // adapters, e.g. CITY into keyPersonalName and ZIPCODE into description.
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

            // Presized from getCount so the list does not regrow while rows are added.
            final List<AddressInfo> _result = new ArrayList<AddressInfo>(cursor.getCount());
            while(cursor.moveToNext()) {
                final AddressInfo _item;
                final Integer _tmpBusinessId;
                // NULL BUSINESS_ID and CUSTOMER_ID values stay null instead of turning into a
                // number.
                if(cursor.isNull(index_businessId)) {
                    _tmpBusinessId = null;
                } else {
                    _tmpBusinessId = cursor.getInt(index_businessId);
                }
                _item = new AddressInfo(_tmpBusinessId);
                // sequenceNumber is read with no NULL check.
                _item.sequenceNumber = cursor.getInt(index_sequenceNumber);
                final Integer _tmpCustomerId;
                if(cursor.isNull(index_customerId)) {
                    _tmpCustomerId = null;
                } else {
                    _tmpCustomerId = cursor.getInt(index_customerId);
                }
                _item.customerId = _tmpCustomerId;
                _item.name = cursor.getString(index_name);
                final Long _tmp;
                // A NULL date column passes null, not 0, to fromEpochSeconds.
                if(cursor.isNull(index_createdDate)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getLong(index_createdDate);
                }
                _item.createdDate = dao.dateConverter.fromEpochSeconds(_tmp);
                final Long _tmp_1;
                if(cursor.isNull(index_dueDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getLong(index_dueDate);
                }
                _item.dueDate = dao.dateConverter.fromEpochSeconds(_tmp_1);
                _item.invoiceId= cursor.getString(index_invoiceId);
                _item.businessName = cursor.getString(index_businessName);
                _item.firstName= cursor.getString(index_firstName);
                _item.keyPersonalName= cursor.getString(index_keyPersonalName);
                _item.country = cursor.getString(index_country);
                _item.zipCode= cursor.getString(index_zipCode);
                _item.logo= cursor.getString(index_logo);
                _item.description= cursor.getString(index_description);
                _item.status = cursor.getString(index_status);

                final boolean _tmp_2;
                // Any nonzero IS_SOFT_DELETED value counts as true.
                _tmp_2 = cursor.getInt(index_selected) != 0;
                _item.selected = _tmp_2;


                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally, so the cursor is released even when mapping a row throws.
            cursor.close();
        }
    }
}
