/*
 * Writes and reads ADDRESS_INFO rows through Room. The constructor builds an insert adapter and an
 * update adapter, and the SQL and bind method of each must list the same sixteen columns in the
 * same order. insert and update each run their adapter inside a transaction of their own.
 * deleteByIds never removes a row; it sets IS_SOFT_DELETED to 1. getAddressById returns LiveData
 * backed by an AddressInfoSingleQuery, which rereads the row whenever Room reports a change to
 * address_info. That query class reads the public database and dateConverter fields, so writes and
 * reads share one converter.
 */
package app.invoice.dao;

import java.util.List;
import androidx.room.util.StringUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AddressInfoDaoImpl implements AddressInfoDao {
   /**
    * AddressInfoSingleQuery and AddressInfoListQuery decode VALID_SINCE and VALID_TILL with this
    * same instance, so a Long stored on write is turned back into a value the same way on read.
    */
   public final InstantConverter dateConverter=new InstantConverter();
   /**
    * Every statement here and in the query classes runs against this database, and it also owns
    * the transactions that insert, update and deleteByIds open.
    */
   public final RoomDatabase database;
  
   /**
    * Built once in the constructor, so its statement is reused by every insert call.
    */
   public final EntityInsertionAdapter<AddressInfo> insertionAdapter;
    /**
     * Its only use here is handle in update; nothing in this class deletes through it.
     */
    public final EntityDeletionOrUpdateAdapter<AddressInfo> updateAdapter;
    
    public AddressInfoDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AddressInfo>(database) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE makes SQLite skip, without an error, a row that breaks a
                // constraint. nullif(?, 0) stores a sequence number of 0 as NULL, while any other
                // number, for example 12, is stored as given.
                return "INSERT OR IGNORE INTO `ADDRESS_INFO` (`BUSINESS_ID`,`ADDRESS_INFO_SEQ_NUM`,`CUSTOMER_ID`,`ADDRESS_TYPE`,`VALID_SINCE`,`VALID_TILL`,`STREET1`,`STREET2`,`STREET3`,`CITY`,`STATE`,`TOWN`,`COUNTRY`,`ZIPCODE`,`LOCATION_REFERENCE`,`IS_SOFT_DELETED`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            
            @Override
            public void bind(SupportSQLiteStatement statement, AddressInfo value) {
                // Placeholder numbers follow the column list in createQuery: BUSINESS_ID is 1,
                // ADDRESS_INFO_SEQ_NUM is 2, and so on up to IS_SOFT_DELETED at 16. A new column
                // needs an entry in the query and a bind here at the matching number.
                if(value.businessId == null) statement.bindNull(1);
                else statement.bindLong(1, value.businessId);
                // There is no null check here, and the value 0 is the one that nullif in the query
                // turns into NULL.
                statement.bindLong(2, value.addressInfoSeqNum);
                if(value.customerId == null) statement.bindNull(3);
                else statement.bindLong(3, value.customerId);
                // Each field is named after its column: addressType goes to ADDRESS_TYPE, street1
                // to STREET1, and so on down to locationReference at LOCATION_REFERENCE.
                if(value.addressType == null) statement.bindNull(4);
                else statement.bindString(4, value.addressType);
                // The converter's Long is bound as a number, and when the converter returns null
                // the column gets NULL.
                final Long tmp = dateConverter.toEpochSeconds(value.validSince);
                if(tmp == null) statement.bindNull(5);
                else statement.bindLong(5, tmp);
                final Long tmp_1 = dateConverter.toEpochSeconds(value.validTill);
                if(tmp_1 == null) statement.bindNull(6);
                else statement.bindLong(6, tmp_1);
                if(value.street1== null) statement.bindNull(7);
                else statement.bindString(7, value.street1);
                if(value.street2 == null) statement.bindNull(8);
                else statement.bindString(8, value.street2);
                if(value.street3== null) statement.bindNull(9);
                else statement.bindString(9, value.street3);
                if(value.city == null) statement.bindNull(10);
                else statement.bindString(10, value.city);
                if(value.state == null) statement.bindNull(11);
                else statement.bindString(11, value.state);
                if(value.town== null) statement.bindNull(12);
                else statement.bindString(12, value.town);
                if(value.country== null) statement.bindNull(13);
                else statement.bindString(13, value.country);
                if(value.zipCode == null) statement.bindNull(14);
                else statement.bindString(14, value.zipCode);

                if(value.locationReference == null) statement.bindNull(15);
                else statement.bindString(15, value.locationReference);


                // isSoftDeleted goes into IS_SOFT_DELETED as 1 or 0. The readers treat any nonzero
                // value as true.
                final int tmp_3 = value.isSoftDeleted ? 1 : 0;
                statement.bindLong(16, tmp_3);

            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AddressInfo>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint violation fail the statement with an
                // exception. The transaction in update is then never marked successful and is
                // rolled back. Rows are matched by ADDRESS_INFO_SEQ_NUM, so an object whose
                // sequence number matches no row changes nothing.
                return "UPDATE OR ABORT `ADDRESS_INFO` SET `BUSINESS_ID` = ?,`ADDRESS_INFO_SEQ_NUM` = ?,`CUSTOMER_ID` = ?,`ADDRESS_TYPE` = ?,`VALID_SINCE` = ?,`VALID_TILL` = ?,`STREET1` = ?,`STREET2` = ?,`STREET3` = ?,`CITY` = ?,`STATE` = ?,`TOWN` = ?,`COUNTRY` = ?,`ZIPCODE` = ?,`LOCATION_REFERENCE` = ?,`IS_SOFT_DELETED` = ? WHERE `ADDRESS_INFO_SEQ_NUM` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, AddressInfo value) {
                // Placeholders 1 to 16 are bound exactly as in the insert adapter; only
                // placeholder 17, the WHERE key, is extra.
                if(value.businessId == (null)) statement.bindNull(1);
                else statement.bindLong(1, value.businessId);
                // This writes back the same sequence number that the WHERE clause matches on, so
                // the row's key never changes here. Unlike insert, a 0 is written as 0 and not as
                // NULL.
                statement.bindLong(2, value.addressInfoSeqNum);
                if(value.customerId == (null)) statement.bindNull(3);
                else statement.bindLong(3, value.customerId);
                if(value.addressType== null) statement.bindNull(4);
                else statement.bindString(4, value.addressType);
                final Long tmp = dateConverter.toEpochSeconds(value.validSince);
                if(tmp== null) statement.bindNull(5);
                else statement.bindLong(5, tmp);
                final Long tmp_1 = dateConverter.toEpochSeconds(value.validTill);
                if(tmp_1== null) statement.bindNull(6);
                else statement.bindLong(6, tmp_1);
                if(value.street1 == (null)) statement.bindNull(7);
                else statement.bindString(7, value.street1);
                if(value.street2 == (null)) statement.bindNull(8);
                else statement.bindString(8, value.street2);
                if(value.street3== null) statement.bindNull(9);
                else statement.bindString(9, value.street3);
                if(value.city== null) statement.bindNull(10);
                else statement.bindString(10, value.city);
                if(value.state== null) statement.bindNull(11);
                else statement.bindString(11, value.state);
                if(value.town== null) statement.bindNull(12);
                else statement.bindString(12, value.town);
                if(value.country== null) statement.bindNull(13);
                else statement.bindString(13, value.country);
                if(value.zipCode == null) statement.bindNull(14);
                else statement.bindString(14, value.zipCode);

                if(value.locationReference == null) statement.bindNull(15);
                else statement.bindString(15, value.locationReference);


                final int tmp_3 = value.isSoftDeleted ? 1 : 0;
                statement.bindLong(16, tmp_3);
                 // WHERE clause key
                 statement.bindLong(17, value.addressInfoSeqNum);
                 
            }
        };
    }

    

    /**
     * assertNotSuspendingTransaction is Room's check that this blocking call is not made from
     * inside a suspending transaction. setTransactionSuccessful comes only after the insert
     * returns, so if the insert throws, endTransaction in finally rolls it back. When OR IGNORE
     * skips the row, SQLite reports that nothing was inserted and the returned id is -1.
     */
    @Override
    public long insert(final AddressInfo value) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long _result = insertionAdapter.insertAndReturnId(value);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Uses the same transaction shape as insert. handle's count of changed rows is dropped, so the
     * caller cannot tell whether any row matched.
     */
    @Override
    public void update(final AddressInfo value) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(value);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Soft-deletes every row whose key is in the list: one bound parameter per id, as Room expands
     * a list argument.
     */
    @Override
    public void deleteByIds(final List<Long> ids) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE address_info SET IS_SOFT_DELETED = 1 WHERE ADDRESS_INFO_SEQ_NUM IN (");
        // Appends one ? per id: for [3, 5, 9] the SQL ends in IN (?,?,?), and the loop binds 3, 5
        // and 9 at 1, 2 and 3. SQLite matches table names regardless of case, so the lowercase
        // address_info is the ADDRESS_INFO table the adapters write.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = database.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null id binds NULL, and ADDRESS_INFO_SEQ_NUM IN (NULL) is never true, so that
            // entry marks no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement is compiled and bound before the transaction begins, so only its execution
        // runs inside it.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * acquire reserves one argument slot for the single ?, and the int addressId is bound as a
     * long. The LiveData watches address_info with inTransaction false and reruns
     * AddressInfoSingleQuery after each change to that table. It holds null when no row matches or
     * the row is soft-deleted.
     */
    @Override
    public LiveData<AddressInfo> getAddressById(final int addressId) {
        final String _sql = "SELECT * FROM address_info WHERE ADDRESS_INFO_SEQ_NUM = ? AND IS_SOFT_DELETED = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, addressId);
        return database.getInvalidationTracker().createLiveData(new String[]{"address_info"}, false, new AddressInfoSingleQuery(this, _statement));
    }
}
