/*
 * Reads and writes customer rows in the customer_info table through Room. The constructor builds
 * three reusable pieces on the given database: an insert adapter, an update adapter and a shared
 * soft-delete statement. Each write method runs one of them inside its own transaction. The two
 * delete methods never remove rows; they set IS_SOFT_DELETED to 1, and both read queries skip rows
 * with that flag. The reads return LiveData that the database's invalidation tracker reruns when
 * the listed tables change, handing the bound query to a callable that turns cursor rows into
 * objects.
 */
package app.invoice.dao;

import java.util.List;
import androidx.room.util.StringUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The database field is public because the query callables, such as CustomerSummaryQuery, run
 * their cursors against dao.database.
 */
public final class CustomerDao implements CustomerInfoDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CustomerInfo> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<CustomerInfo> updateAdapter;
    public final SharedSQLiteStatement softDeleteStatement;
    /**
     * Turns the incorporation and closure dates into epoch-second Longs for columns 9 and 18; a
     * null result is bound as NULL by both adapters.
     */
    public final InstantConverter converters = new InstantConverter();

    public CustomerDao(RoomDatabase database) {
        this.database = database;
        // Binds a CustomerInfo to the 19 placeholders of the INSERT below; each bind index is the
        // 1-based position of its column in that column list, so the two lists must change
        // together.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                CustomerInfo entity = (CustomerInfo) item;
                statement.bindLong(1, (long) entity.businessId);
                // This value reaches CUSTOMER_ID through nullif(?, 0) in the SQL: 0 is stored as
                // NULL and any other id is inserted as given.
                statement.bindLong(2, (long) entity.customerId);
                String str = entity.businessName;
                // Null strings go through bindNull instead of bindString; the same pattern repeats
                // for every text column below.
                if (str == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str);
                }
                String str2 = entity.businessType;
                if (str2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str2);
                }
                String str3 = entity.firstName;
                if (str3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str3);
                }
                String str4 = entity.lastName;
                if (str4 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str4);
                }
                String str5 = entity.middleInitial;
                if (str5 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str5);
                }
                String str6 = entity.commonName;
                if (str6 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str6);
                }
                // Dates are stored as epoch seconds, not as text, so a date column compares and
                // sorts numerically.
                Long epochSeconds = CustomerDao.this.converters.toEpochSeconds(entity.incorporationDate);
                if (epochSeconds == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, epochSeconds);
                }
                String str7 = entity.keyPersonalName;
                if (str7 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str7);
                }
                String str8 = entity.emailId;
                if (str8 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, str8);
                }
                String str9 = entity.phone;
                if (str9 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, str9);
                }
                String str10 = entity.mobile;
                if (str10 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, str10);
                }
                String str11 = entity.workPhone;
                if (str11 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, str11);
                }
                String str12 = entity.fax;
                if (str12 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, str12);
                }
                String str13 = entity.customerStatus;
                if (str13 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, str13);
                }
                String str14 = entity.customerScore;
                if (str14 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, str14);
                }
                Long epochSeconds2 = CustomerDao.this.converters.toEpochSeconds(entity.closureDate);
                if (epochSeconds2 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, epochSeconds2);
                }
                // The boolean is stored as 1 or 0, which is what the read queries compare against
                // with IS_SOFT_DELETED = 0.
                statement.bindLong(19, entity.softDeleted ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // OR IGNORE makes a conflicting insert skip the row without throwing; combined
                // with nullif, a customer built with id 0 gets its key from the column rather than
                // from the object.
                return "INSERT OR IGNORE INTO `CUSTOMER_INFO` (`BUSINESS_ID`,`CUSTOMER_ID`,`BUSINESS_NAME`,`BUSINESS_TYPE`,`FIRST_NAME`,`LAST_NAME`,`MIDDLE_INITIAL`,`COMMON_NAME`,`INCORPORATION_DATE`,`KEY_PERSONAL_NAME`,`EMAIL_ID`,`PHONE`,`MOBILE`,`WORK_PHONE`,`FAX`,`CUSTOMER_STATUS`,`CUSTOMER_SCORE`,`CLOSURE_DATE`,`IS_SOFT_DELETED`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds the same 19 columns as the insert adapter, in the same order, plus a 20th
        // parameter for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                CustomerInfo entity = (CustomerInfo) item;
                statement.bindLong(1, (long) entity.businessId);
                statement.bindLong(2, (long) entity.customerId);
                String str = entity.businessName;
                if (str == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str);
                }
                String str2 = entity.businessType;
                if (str2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str2);
                }
                String str3 = entity.firstName;
                if (str3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str3);
                }
                String str4 = entity.lastName;
                if (str4 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str4);
                }
                String str5 = entity.middleInitial;
                if (str5 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str5);
                }
                String str6 = entity.commonName;
                if (str6 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str6);
                }
                Long epochSeconds = CustomerDao.this.converters.toEpochSeconds(entity.incorporationDate);
                if (epochSeconds == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, epochSeconds);
                }
                String str7 = entity.keyPersonalName;
                if (str7 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str7);
                }
                String str8 = entity.emailId;
                if (str8 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, str8);
                }
                String str9 = entity.phone;
                if (str9 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, str9);
                }
                String str10 = entity.mobile;
                if (str10 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, str10);
                }
                String str11 = entity.workPhone;
                if (str11 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, str11);
                }
                String str12 = entity.fax;
                if (str12 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, str12);
                }
                String str13 = entity.customerStatus;
                if (str13 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, str13);
                }
                String str14 = entity.customerScore;
                if (str14 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, str14);
                }
                Long epochSeconds2 = CustomerDao.this.converters.toEpochSeconds(entity.closureDate);
                if (epochSeconds2 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, epochSeconds2);
                }
                statement.bindLong(19, entity.softDeleted ? 1 : 0);
                // Because the same customerId fills both the SET and the WHERE value, update
                // rewrites every other column but never gives a row a new key; if no row has that
                // id, nothing changes.
                statement.bindLong(20, (long) entity.customerId);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement with an exception,
                // which leaves add's sibling transaction in update without
                // setTransactionSuccessful and so rolls it back.
                return "UPDATE OR ABORT `CUSTOMER_INFO` SET `BUSINESS_ID` = ?,`CUSTOMER_ID` = ?,`BUSINESS_NAME` = ?,`BUSINESS_TYPE` = ?,`FIRST_NAME` = ?,`LAST_NAME` = ?,`MIDDLE_INITIAL` = ?,`COMMON_NAME` = ?,`INCORPORATION_DATE` = ?,`KEY_PERSONAL_NAME` = ?,`EMAIL_ID` = ?,`PHONE` = ?,`MOBILE` = ?,`WORK_PHONE` = ?,`FAX` = ?,`CUSTOMER_STATUS` = ?,`CUSTOMER_SCORE` = ?,`CLOSURE_DATE` = ?,`IS_SOFT_DELETED` = ? WHERE `CUSTOMER_ID` = ?";
            }
        };
        // One compiled statement with a single id parameter, shared between calls through acquire
        // and release in deleteById.
        this.softDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE customer_info SET IS_SOFT_DELETED = 1 WHERE CUSTOMER_ID = ?";
            }
        };
    }

    @Override
    public long add(final CustomerInfo value) {
        // Fails fast when called from inside a suspending transaction, where this blocking call on
        // the calling thread is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row, so callers must check
            // for -1 rather than assume a stored customer.
            long _result = insertAdapter.insertAndReturnId(value);
            // Marks the work for commit; endTransaction in the finally block commits only if this
            // line was reached, so an exception from the insert rolls back.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final CustomerInfo value) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows updated, which is discarded here, so a missing
            // customer is not reported to the caller.
            updateAdapter.handle(value);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(final int id) {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts and released
        // only after it ends, so it goes back for reuse even when the update throws.
        final SupportSQLiteStatement _stmt = softDeleteStatement.acquire();
        _stmt.bindLong(1, id);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            softDeleteStatement.release(_stmt);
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
        _stringBuilder.append("UPDATE customer_info SET IS_SOFT_DELETED = 1 WHERE CUSTOMER_ID IN (");
        // For three ids this yields "IN (?,?,?)"; an empty list gives "IN ()", which SQLite
        // accepts and which matches no rows.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // Compiled anew on every call, since the number of placeholders depends on the list size
        // and cannot share one statement.
        final SupportSQLiteStatement _stmt = database.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null id is bound as NULL, and since NULL never equals a key in an IN comparison,
            // such an entry soft-deletes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<CustomerInfo> getCustomerById(final int customerId) {
        // Soft-deleted customers are filtered out, so the LiveData yields null once a customer is
        // soft-deleted or when the id does not exist.
        final String _sql = "SELECT * FROM customer_info WHERE CUSTOMER_ID = ? AND IS_SOFT_DELETED = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, customerId);
        // Watches only customer_info; false means the query is not wrapped in a transaction, and
        // the bound query object is passed on to CustomerLoader, which runs it each time the table
        // changes.
        return database.getInvalidationTracker().createLiveData(new String[]{"customer_info"}, false, new CustomerLoader(this, _statement));
    }

    @Override
    public LiveData<List<CustomerInfoListItem>> getCustomerListItems() {
        // Only customers whose owning business row is also not soft-deleted appear; the customer's
        // own BUSINESS_NAME is aliased to CUSTOMER_BUSINESS_NAME so it does not clash with
        // owned_business_info.BUSINESS_NAME when CustomerSummaryQuery looks columns up by name.
        final String _sql = "SELECT customer_info.BUSINESS_ID, customer_info.CUSTOMER_ID, customer_info.CUSTOMER_SCORE, customer_info.FIRST_NAME, customer_info.LAST_NAME, customer_info.KEY_PERSONAL_NAME, customer_info.BUSINESS_TYPE, customer_info.BUSINESS_NAME AS CUSTOMER_BUSINESS_NAME, owned_business_info.BUSINESS_NAME, owned_business_info.COMPANY_LOGO FROM customer_info INNER JOIN owned_business_info ON owned_business_info.BUSINESS_ID = customer_info.BUSINESS_ID WHERE customer_info.IS_SOFT_DELETED = 0 AND owned_business_info.IS_SOFT_DELETED = 0 ORDER BY customer_info.BUSINESS_ID";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Both joined tables are observed, so changing either a customer or a business reruns the
        // list query.
        return database.getInvalidationTracker().createLiveData(new String[]{"customer_info", "owned_business_info"}, false, new CustomerSummaryQuery(this, _statement));
    }
}
