/*
 * Writes and reads OWNED_BUSINESS_INFO rows through Room, keyed by BUSINESS_ID. As in
 * AddressInfoDaoImpl, the constructor builds an insert adapter and an update adapter whose SQL and
 * bind methods must agree on sixteen columns in one order. insert and update each run in their own
 * transaction. deleteByIds only sets IS_SOFT_DELETED to 1. Each loader hands this DAO and its
 * bound query to a callable and returns LiveData that reruns the callable whenever
 * owned_business_info changes.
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

import java.util.concurrent.atomic.AtomicBoolean;

public final class OwnedBusinessDaoImpl implements OwnedBusinessDao {

    
    /**
     * Converts INCORPORATION_DATE on write, and it is kept on the instance so that any reader
     * given this DAO decodes with the same converter.
     */
    public final InstantConverter dateConverter=new InstantConverter();;

    /**
     * Every statement and transaction in this class runs against this database.
     */
    public final RoomDatabase database;

    /**
     * Built once, so its compiled statement is reused for each insert.
     */
    public final EntityInsertionAdapter<OwnedBusinessInfo> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<OwnedBusinessInfo> updateAdapter;

   
    public OwnedBusinessDaoImpl(final RoomDatabase database) {

        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<OwnedBusinessInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, OwnedBusinessInfo value) {
                // Placeholder numbers follow the column list in createQuery, where BUSINESS_NAME
                // comes first and BUSINESS_ID second. A new column needs a matching bind here and
                // in the update adapter, where it also pushes the WHERE key one place further.
                if (value.businessName== null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.businessName);
                }
                // There is no null check here, so the id is always bound as a number, and nullif
                // in the query turns 0 into NULL.
                statement.bindLong(2,value.businessId);
                if (value.businessType== null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.businessType);
                }
                if (value.firstName== null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.firstName);
                }
                if (value.lastName== null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.lastName);
                }
                if (value.middleInitial== null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.middleInitial);
                }
                if (value.commonName== null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.commonName);
                }
                // When the converter returns null, INCORPORATION_DATE is stored as NULL.
                final Long _tmp = dateConverter.toEpochSeconds(value.incorporationDate);
                if(_tmp== null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp);
                }
                if (value.companyLogo == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.companyLogo);
                }
                if (value.keyPersonalName== null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.keyPersonalName);
                }
                if (value.emailId== null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.emailId);
                }
                if (value.phone== null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.phone);
                }
                if (value.mobile== null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.mobile);
                }
                if (value.workPhone== null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.workPhone);
                }
                if (value.fax== null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.fax);
                }
                // true is stored as 1 and false as 0.
                final int _tmp_2 = value.softDeleted ? 1 : 0;
                statement.bindLong(16, _tmp_2);
            }

            @Override
            public String createQuery() {
                // OR IGNORE skips, without raising an error, a row that breaks a constraint.
                // nullif(?, 0) turns a business id of 0 into NULL, while any other id, for example
                // 42, is stored as given.
                return "INSERT OR IGNORE INTO `OWNED_BUSINESS_INFO` (`BUSINESS_NAME`,`BUSINESS_ID`,`BUSINESS_TYPE`,`FIRST_NAME`,`LAST_NAME`,`MIDDLE_INITIAL`,`COMMON_NAME`,`INCORPORATION_DATE`,`COMPANY_LOGO`,`KEY_PERSONAL_NAME`,`EMAIL_ID`,`PHONE`,`MOBILE`,`WORK_PHONE`,`FAX`,`IS_SOFT_DELETED`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<OwnedBusinessInfo>(database) {
            @Override
            public String createQuery() {
                // OR ABORT turns a constraint failure into an exception, so update's transaction
                // is never marked successful and rolls back. Because rows are matched on
                // BUSINESS_ID, an id that has no row updates nothing.
                return "UPDATE OR ABORT `OWNED_BUSINESS_INFO` SET `BUSINESS_NAME` = ?,`BUSINESS_ID` = ?,`BUSINESS_TYPE` = ?,`FIRST_NAME` = ?,`LAST_NAME` = ?,`MIDDLE_INITIAL` = ?,`COMMON_NAME` = ?,`INCORPORATION_DATE` = ?,`COMPANY_LOGO` = ?,`KEY_PERSONAL_NAME` = ?,`EMAIL_ID` = ?,`PHONE` = ?,`MOBILE` = ?,`WORK_PHONE` = ?,`FAX` = ?,`IS_SOFT_DELETED` = ? WHERE `BUSINESS_ID` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, OwnedBusinessInfo value) {
                if (value.businessName== null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.businessName);
                }
                // Writes back the same id that the WHERE clause uses at placeholder 17, so the key
                // never changes. Here 0 stays 0, because this query has no nullif.
                statement.bindLong(2,value.businessId);
                if (value.businessType== null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.businessType);
                }
                if (value.firstName== null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.firstName);
                }
                if (value.lastName== null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.lastName);
                }
                if (value.middleInitial== null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.middleInitial);
                }
                if (value.commonName== null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.commonName);
                }
                final Long _tmp = dateConverter.toEpochSeconds(value.incorporationDate);
                if(_tmp== null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp);
                }
                if (value.companyLogo == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.companyLogo);
                }
                if (value.keyPersonalName== null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.keyPersonalName);
                }
                if (value.emailId== null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.emailId);
                }
                if (value.phone== null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.phone);
                }
                if (value.mobile== null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.mobile);
                }
                if (value.workPhone== null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.workPhone);
                }
                if (value.fax== null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.fax);
                }
                final int _tmp_2 = value.softDeleted ? 1 : 0;
                statement.bindLong(16, _tmp_2);
                // The WHERE key, which must come after the sixteen SET values.
                statement.bindLong(17, value.businessId);
            }
        };
        // created but never kept
        new AtomicBoolean(false);
    }

    /**
     * The insert is marked successful only after it returns, so an exception makes endTransaction
     * roll it back. A row skipped by OR IGNORE returns -1 instead of a row id.
     */
    @Override
    public long insert(final OwnedBusinessInfo value) {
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
     * The count of changed rows from handle is discarded, so the caller is not told when no row
     * matched the business id.
     */
    @Override
    public void update(final OwnedBusinessInfo value) {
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
        // SQLite ignores case in table names, so owned_business_info is the OWNED_BUSINESS_INFO
        // table the adapters write. For ids [4, 8] the SQL ends in IN (?,?), with 4 and 8 bound at
        // 1 and 2.
        _stringBuilder.append("UPDATE owned_business_info SET IS_SOFT_DELETED = 1 WHERE BUSINESS_ID IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = database.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null id binds NULL, which IN never matches, so that entry marks nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only the execution runs inside the transaction; compiling and binding happen before it.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<OwnedBusinessInfoListItem>> loadOwnedBusinessSummaries() {
        // Selects only four columns, so the summaries carry no contact or date fields. acquire
        // gets 0 because the SQL has no placeholders.
        final String _sql = "SELECT BUSINESS_ID, BUSINESS_NAME, BUSINESS_TYPE, COMPANY_LOGO FROM owned_business_info WHERE IS_SOFT_DELETED = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // With inTransaction false, Room's invalidation tracker reruns BusinessListQuery after
        // changes to owned_business_info.
        return database.getInvalidationTracker().createLiveData(new String[]{"owned_business_info"}, false, new BusinessListQuery(this, _statement));
    }

    @Override
    public LiveData<OwnedBusinessInfo> loadBusinessById(final int businessId) {
        // The single ? is the business id, and the SQL excludes a soft-deleted row, so such a row
        // reads as if it were absent.
        final String _sql = "SELECT * FROM owned_business_info WHERE BUSINESS_ID = ? AND IS_SOFT_DELETED = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The int id is widened to a long for binding.
        _statement.bindLong(1, businessId);
        return database.getInvalidationTracker().createLiveData(new String[]{"owned_business_info"}, false, new OwnedBusinessLoader(this, _statement));
    }
}
