/*
 * Reads every row of a prepared address query into a list of AddressInfo objects. The owning
 * AddressInfoDaoImpl provides two things: the database handle that runs the statement, and the
 * converter applied to VALID_SINCE and VALID_TILL. The RoomSQLiteQuery arrives with whatever
 * arguments its caller bound, and this class only executes it. Each call opens a fresh cursor,
 * finds every column's position by name, builds one object per row in cursor order and closes the
 * cursor before returning. The statement is released only when this object is finalized, so call
 * can run more than once.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AddressListQuery implements Callable<List<AddressInfo>> {

        /**
         * Returns an empty list when nothing matches. If a column is missing,
         * getColumnIndexOrThrow throws before any row is read, and the finally block still closes
         * the cursor.
         */
        @Override
        public List<AddressInfo> call() {
            final List<AddressInfo> result;
            final Cursor cursor;
            cursor = DBUtil.query(database.database, statement, false, null);

            try {
                final int businessIdIndex;
                // Positions are looked up once, by name, before the loop, so the reads below do
                // not depend on the column order of the SELECT.
                businessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_ID");
                final int sequenceNumberIndex;
                sequenceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ADDRESS_INFO_SEQ_NUM");
                final int customerIdIndex;
                customerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CUSTOMER_ID");
                final int addressTypeIndex;
                addressTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ADDRESS_TYPE");
                final int validSinceIndex;
                validSinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "VALID_SINCE");
                final int validTillIndex;
                validTillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "VALID_TILL");
                final int street1Index;
                street1Index = CursorUtil.getColumnIndexOrThrow(cursor, "STREET1");
                final int street2Index;
                street2Index = CursorUtil.getColumnIndexOrThrow(cursor, "STREET2");
                final int street3Index;
                street3Index = CursorUtil.getColumnIndexOrThrow(cursor, "STREET3");

                final int cityIndex;
                cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CITY");
                final int stateIndex;
                stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "STATE");
                final int townIndex;
                townIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TOWN");
                final int countryIndex;
                countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COUNTRY");
                final int zipCodeIndex;
                zipCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ZIPCODE");
                final int locationReferenceIndex;
                locationReferenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LOCATION_REFERENCE");
                final int softDeletedIndex;
                softDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "IS_SOFT_DELETED");

                final List<AddressInfo> list;
                // Pre-sized to the row count as a capacity hint; the list still grows if more rows
                // arrive.
                list = new ArrayList<AddressInfo>(cursor.getCount());


                while (cursor.moveToNext()) {
                    final Integer businessId;
                    final Integer customerId;
                    final AddressInfo address;
                    // isNull is checked before getInt so that a NULL BUSINESS_ID stays a null
                    // Integer instead of being read as a number.
                    if (cursor.isNull(businessIdIndex)) {
                        businessId = null;
                    } else {
                        businessId = cursor.getInt(businessIdIndex);
                    }
                    // BUSINESS_ID is the only column passed to the constructor; every other column
                    // is assigned to a field afterwards.
                    address = new AddressInfo(businessId);
                    address.addressInfoSeqNum = cursor.getInt(sequenceNumberIndex);

                    // Same null guard as the business id, for the nullable CUSTOMER_ID.
                    if (cursor.isNull(customerIdIndex)) {
                        customerId = null;
                    } else {
                        int customerIdValue;
                        customerIdValue = cursor.getInt(customerIdIndex);
                        customerId = customerIdValue;
                    }

                    address.customerId = customerId;
                    address.addressType = cursor.getString(addressTypeIndex);

                    final Long validSince;
                    if (cursor.isNull(validSinceIndex)) {
                        validSince = null;
                    } else {
                        validSince = cursor.getLong(validSinceIndex);
                    }
                    // The raw epoch value, or null for a NULL column, goes through the owner's
                    // converter. A stored 0 is passed as 0L, not treated as missing.
                    address.validSince = database.dateConverter.fromEpochSeconds(validSince);

                    final Long validTill;
                    if (cursor.isNull(validTillIndex)) {
                        validTill = null;
                    } else {
                        validTill = cursor.getLong(validTillIndex);
                    }
                    address.validTill = database.dateConverter.fromEpochSeconds(validTill);

                    address.street1 = cursor.getString(street1Index);

                    address.street2 = cursor.getString(street2Index);

                    address.street3 = cursor.getString(street3Index);

                    address.city = cursor.getString(cityIndex);

                    address.state = cursor.getString(stateIndex);

                    address.town = cursor.getString(townIndex);

                    address.country = cursor.getString(countryIndex);
                    address.zipCode = cursor.getString(zipCodeIndex);
                    address.locationReference = cursor.getString(locationReferenceIndex);


                    // Any non-zero value reads as deleted: 1 gives true and 0 gives false.
                    address.isSoftDeleted = cursor.getInt(softDeletedIndex) != 0;

                    list.add(address);
                }
                result = list;
            } finally {
                // Runs on the normal path and also when a lookup or read throws, so the cursor is
                // closed either way.
                cursor.close();
            }
            return result;
        }

        /**
         * Keeps the whole DAO rather than only its database, because call needs both
         * database.database and database.dateConverter.
         */
        public AddressListQuery(AddressInfoDaoImpl database, RoomSQLiteQuery statement) {
            this.database = database;
            this.statement = statement;
        }

        public final AddressInfoDaoImpl database;
        public final RoomSQLiteQuery statement;

        /**
         * Hands the statement back through release once this object is collected. Because call
         * never releases it, the same statement can be executed again.
         */
        @Override
        public void finalize() {
            statement.release();
        }
}
