package app.invoice.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every row of the address query into AddressInfo objects. Along the way it converts
 * nullable integer ids and epoch-second dates.
 */
public class AddressListQuery implements Callable<List<AddressInfo>> {

        @Override
        public List<AddressInfo> call() {
            final List<AddressInfo> result;
            final Cursor cursor;
            cursor = g.v.p.b.c(database.database, statement, false, null);

            try {
                final int businessIdIndex;
                businessIdIndex = g.t.m.h(cursor, "BUSINESS_ID");
                final int sequenceNumberIndex;
                sequenceNumberIndex = g.t.m.h(cursor, "ADDRESS_INFO_SEQ_NUM");
                final int customerIdIndex;
                customerIdIndex = g.t.m.h(cursor, "CUSTOMER_ID");
                final int addressTypeIndex;
                addressTypeIndex = g.t.m.h(cursor, "ADDRESS_TYPE");
                final int validSinceIndex;
                validSinceIndex = g.t.m.h(cursor, "VALID_SINCE");
                final int validTillIndex;
                validTillIndex = g.t.m.h(cursor, "VALID_TILL");
                final int street1Index;
                street1Index = g.t.m.h(cursor, "STREET1");
                final int street2Index;
                street2Index = g.t.m.h(cursor, "STREET2");
                final int street3Index;
                street3Index = g.t.m.h(cursor, "STREET3");

                final int cityIndex;
                cityIndex = g.t.m.h(cursor, "CITY");
                final int stateIndex;
                stateIndex = g.t.m.h(cursor, "STATE");
                final int townIndex;
                townIndex = g.t.m.h(cursor, "TOWN");
                final int countryIndex;
                countryIndex = g.t.m.h(cursor, "COUNTRY");
                final int zipCodeIndex;
                zipCodeIndex = g.t.m.h(cursor, "ZIPCODE");
                final int locationReferenceIndex;
                locationReferenceIndex = g.t.m.h(cursor, "LOCATION_REFERENCE");
                final int softDeletedIndex;
                softDeletedIndex = g.t.m.h(cursor, "IS_SOFT_DELETED");

                final List<AddressInfo> list;
                // The list is presized to the row count. An empty result gives an empty list,
                // never null.
                list = new ArrayList<AddressInfo>(cursor.getCount());


                while (cursor.moveToNext()) {
                    final Integer businessId;
                    final Integer customerId;
                    final AddressInfo address;
                    // Nullable integer columns are checked with isNull before reading, so a NULL
                    // id stays null instead of being read as a number.
                    if (cursor.isNull(businessIdIndex)) {
                        businessId = null;
                    } else {
                        businessId = cursor.getInt(businessIdIndex);
                    }
                    // Only businessId goes through the constructor, and every other column is
                    // assigned afterwards.
                    address = new AddressInfo(businessId);
                    address.sequenceNumber = cursor.getInt(sequenceNumberIndex);

                    if (cursor.isNull(customerIdIndex)) {
                        customerId = null;
                    } else {
                        int customerIdValue;
                        customerIdValue = cursor.getInt(customerIdIndex);
                        customerId = customerIdValue;
                    }

                    address.customerId = customerId;
                    address.name = cursor.getString(addressTypeIndex);

                    final Long validSince;
                    // VALID_SINCE and VALID_TILL hold epoch seconds. A NULL column is passed to
                    // the converter as null rather than 0, so it does not become the epoch start.
                    if (cursor.isNull(validSinceIndex)) {
                        validSince = null;
                    } else {
                        validSince = cursor.getLong(validSinceIndex);
                    }
                    address.createdDate = database.dateConverter2.fromEpochSeconds(validSince);

                    final Long validTill;
                    if (cursor.isNull(validTillIndex)) {
                        validTill = null;
                    } else {
                        validTill = cursor.getLong(validTillIndex);
                    }
                    address.dueDate = database.dateConverter2.fromEpochSeconds(validTill);

                    address.invoiceId = cursor.getString(street1Index);

                    address.businessName = cursor.getString(street2Index);

                    address.firstName = cursor.getString(street3Index);

                    address.keyPersonalName = cursor.getString(cityIndex);

                    address.country = cursor.getString(stateIndex);

                    address.zipCode = cursor.getString(townIndex);

                    address.logo = cursor.getString(countryIndex);
                    address.description = cursor.getString(zipCodeIndex);
                    address.status = cursor.getString(locationReferenceIndex);


                    // Any non-zero IS_SOFT_DELETED value reads as true, not only 1.
                    address.selected = cursor.getInt(softDeletedIndex) != 0;

                    list.add(address);
                }
                result = list;
            } finally {
                // This runs in finally, so the cursor is closed even when reading a row throws.
                cursor.close();
            }
            return result;
        }

        public AddressListQuery(AddressInfoDaoImpl database, g.v.j_2 statement) {
            this.database = database;
            this.statement = statement;
        }

        public final AddressInfoDaoImpl database;
        public final g.v.j_2 statement;

        /**
         * This runs only when the garbage collector reclaims the object, so its timing is not
         * predictable.
         */
        @Override
        public void finalize() {
            statement.g();
        }
}
