/*
 * Implements the product DAO over a Room database: inserts, full-row updates and soft deletes each
 * run inside their own transaction, while the two reads return LiveData that re-runs a loader
 * whenever the product_info table changes. The constructor prepares three reusable statement
 * holders, the insert adapter, the update adapter and the shared soft-delete statement, all tied
 * to the same database. Neither delete method removes rows; both set IS_SOFT_DELETED to 1, and
 * both reads keep only IS_SOFT_DELETED = 0, so soft-deleted products drop out of every LiveData
 * this class returns. ProductListLoader reads the database field back from this object.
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

public final class ProductDaoImpl implements ProductInfoDao {

    /**
     * Shared with the loaders: ProductListLoader opens its cursor on this same field through the
     * DAO reference it is given.
     */
    public final RoomDatabase database;
    /**
     * Built once per DAO; Room compiles its INSERT from createQuery and reuses the compiled
     * statement across add() calls.
     */
    public final EntityInsertionAdapter<ProductInfo> insertAdapter;
    /**
     * Updates the row whose PRODUCT_ID equals the entity's and writes every column, so fields left
     * null on the entity overwrite stored values with NULL.
     */
    public final EntityDeletionOrUpdateAdapter<ProductInfo> updateAdapter;
    /**
     * A SharedSQLiteStatement caches one compiled statement; acquire and release must come in
     * pairs, as in softDelete, for the cached copy to be reused.
     */
    public final SharedSQLiteStatement softDeleteStatement;

    public ProductDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ProductInfo>(database) {
            // A PRODUCT_ID of 0 is inserted as null so the database assigns one.
            @Override
            public String createQuery() {
                // OR IGNORE makes a row that conflicts with a UNIQUE or PRIMARY KEY constraint get
                // skipped instead of raising an error. The 33 listed columns and 33 placeholders
                // are matched by position to the indexes bound in bind(), so adding a column means
                // changing the list, the VALUES clause and every index after it.
                return  "INSERT OR IGNORE INTO `PRODUCT_INFO` (`PRODUCT_ID`,`PRODUCT_NAME`,`PRODUCT_DESCRIPTION`,`PRODUCT_TYPE`,`UNIT_OF_SALE`,`UNIT_SUB_TYPE`,`UNIT_PRICE`,`NO_OF_UNIT_PER_SALE`,`PRODUCT_COMPONENTS`,`PRODUCT_RESTRICTION`,`CURRENCY`,`DISCOUNT_AMOUNT`,`TAX1_NAME`,`TAX1_AMOUNT`,`TAX2_NAME`,`TAX2_AMOUNT`,`TAX3_NAME`,`TAX3_AMOUNT`,`TAX4_NAME`,`TAX4_AMOUNT`,`TAX5_NAME`,`TAX5_AMOUNT`,`CHARGE1_NAME`,`CHARGE1_AMOUNT`,`CHARGE2_NAME`,`CHARGE2_AMOUNT`,`CHARGE3_NAME`,`CHARGE3_AMOUNT`,`CHARGE4_NAME`,`CHARGE4_AMOUNT`,`CHARGE5_NAME`,`CHARGE5_AMOUNT`,`IS_SOFT_DELETED`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProductInfo value) {
                ProductInfo entity = (ProductInfo) value;
                // Bound as a plain long; the nullif in the VALUES clause is what turns 0 into
                // NULL, so any nonzero id is inserted as given.
                statement.bindLong(1, entity.productId);
                if (entity.productName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.productName);
                }
                if (entity.productDescription == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.productDescription);
                }
                if (entity.productType == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.productType);
                }
                if (entity.unitOfSale == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.unitOfSale);
                }
                if (entity.unitSubType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.unitSubType);
                }
                // Amounts are boxed Doubles, so the null check must come before bindDouble unboxes
                // them; the same holds for the discount, tax and charge amounts below.
                if (entity.unitPrice == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, entity.unitPrice);
                }
                // noOfUnitPerSale is bound with no null branch, so it always stores a number.
                statement.bindLong(8, entity.noOfUnitPerSale);
                if (entity.productComponents == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.productComponents);
                }
                if (entity.productRestriction == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.productRestriction);
                }
                if (entity.currency == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.currency);
                }
                if (entity.discountAmount == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, entity.discountAmount);
                }
                // Five tax and five charge slots follow, each a name at an odd index and its
                // amount at the next even one, from 13 to 32.
                if (entity.tax1Name == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.tax1Name);
                }
                if (entity.tax1Amount == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, entity.tax1Amount);
                }
                if (entity.tax2Name == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.tax2Name);
                }
                if (entity.tax2Amount == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, entity.tax2Amount);
                }
                if (entity.tax3Name == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.tax3Name);
                }
                if (entity.tax3Amount == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, entity.tax3Amount);
                }
                if (entity.tax4Name == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.tax4Name);
                }
                if (entity.tax4Amount == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindDouble(20, entity.tax4Amount);
                }
                if (entity.tax5Name == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.tax5Name);
                }
                if (entity.tax5Amount == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindDouble(22, entity.tax5Amount);
                }
                if (entity.charge1Name == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.charge1Name);
                }
                if (entity.charge1Amount == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindDouble(24, entity.charge1Amount);
                }
                if (entity.charge2Name == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.charge2Name);
                }
                if (entity.charge2Amount == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindDouble(26, entity.charge2Amount);
                }
                if (entity.charge3Name == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.charge3Name);
                }
                if (entity.charge3Amount == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindDouble(28, entity.charge3Amount);
                }
                if (entity.charge4Name == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.charge4Name);
                }
                if (entity.charge4Amount == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindDouble(30, entity.charge4Amount);
                }
                if (entity.charge5Name == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.charge5Name);
                }
                if (entity.charge5Amount == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindDouble(32, entity.charge5Amount);
                }
                // The boolean is stored as 1 or 0, the form the soft-delete statements write and
                // the reads filter on.
                final int tmp = entity.isSoftDeleted ? 1 : 0;
                statement.bindLong(33, tmp);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ProductInfo>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw and undo this statement; inside
                // update() that exception also skips setTransactionSuccessful, so the transaction
                // rolls back. The WHERE key is a 34th parameter after the 33 SET values.
                return  "UPDATE OR ABORT `PRODUCT_INFO` SET `PRODUCT_ID` = ?,`PRODUCT_NAME` = ?,`PRODUCT_DESCRIPTION` = ?,`PRODUCT_TYPE` = ?,`UNIT_OF_SALE` = ?,`UNIT_SUB_TYPE` = ?,`UNIT_PRICE` = ?,`NO_OF_UNIT_PER_SALE` = ?,`PRODUCT_COMPONENTS` = ?,`PRODUCT_RESTRICTION` = ?,`CURRENCY` = ?,`DISCOUNT_AMOUNT` = ?,`TAX1_NAME` = ?,`TAX1_AMOUNT` = ?,`TAX2_NAME` = ?,`TAX2_AMOUNT` = ?,`TAX3_NAME` = ?,`TAX3_AMOUNT` = ?,`TAX4_NAME` = ?,`TAX4_AMOUNT` = ?,`TAX5_NAME` = ?,`TAX5_AMOUNT` = ?,`CHARGE1_NAME` = ?,`CHARGE1_AMOUNT` = ?,`CHARGE2_NAME` = ?,`CHARGE2_AMOUNT` = ?,`CHARGE3_NAME` = ?,`CHARGE3_AMOUNT` = ?,`CHARGE4_NAME` = ?,`CHARGE4_AMOUNT` = ?,`CHARGE5_NAME` = ?,`CHARGE5_AMOUNT` = ?,`IS_SOFT_DELETED` = ? WHERE `PRODUCT_ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProductInfo value) {
                ProductInfo entity = (ProductInfo) value;
                // Parameter 1 sets PRODUCT_ID to the same value the WHERE clause matches, so the
                // key never changes: for productId 7 the statement is SET PRODUCT_ID = 7, ...
                // WHERE PRODUCT_ID = 7.
                statement.bindLong(1, entity.productId);
                if (entity.productName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.productName);
                }
                if (entity.productDescription == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.productDescription);
                }
                if (entity.productType == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.productType);
                }
                if (entity.unitOfSale == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.unitOfSale);
                }
                if (entity.unitSubType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.unitSubType);
                }
                if (entity.unitPrice == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, entity.unitPrice);
                }
                statement.bindLong(8, entity.noOfUnitPerSale);
                if (entity.productComponents == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.productComponents);
                }
                if (entity.productRestriction == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.productRestriction);
                }
                if (entity.currency == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.currency);
                }
                if (entity.discountAmount == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, entity.discountAmount);
                }
                if (entity.tax1Name == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.tax1Name);
                }
                if (entity.tax1Amount == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, entity.tax1Amount);
                }
                if (entity.tax2Name == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.tax2Name);
                }
                if (entity.tax2Amount == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, entity.tax2Amount);
                }
                if (entity.tax3Name == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.tax3Name);
                }
                if (entity.tax3Amount == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, entity.tax3Amount);
                }
                if (entity.tax4Name == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.tax4Name);
                }
                if (entity.tax4Amount == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindDouble(20, entity.tax4Amount);
                }
                if (entity.tax5Name == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.tax5Name);
                }
                if (entity.tax5Amount == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindDouble(22, entity.tax5Amount);
                }
                if (entity.charge1Name == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.charge1Name);
                }
                if (entity.charge1Amount == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindDouble(24, entity.charge1Amount);
                }
                if (entity.charge2Name == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.charge2Name);
                }
                if (entity.charge2Amount == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindDouble(26, entity.charge2Amount);
                }
                if (entity.charge3Name == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.charge3Name);
                }
                if (entity.charge3Amount == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindDouble(28, entity.charge3Amount);
                }
                if (entity.charge4Name == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.charge4Name);
                }
                if (entity.charge4Amount == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindDouble(30, entity.charge4Amount);
                }
                if (entity.charge5Name == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.charge5Name);
                }
                if (entity.charge5Amount == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindDouble(32, entity.charge5Amount);
                }
                final int tmp = entity.isSoftDeleted ? 1 : 0;
                statement.bindLong(33, tmp);
                // Parameter 34 is the WHERE key; a product id with no matching row updates nothing
                // and raises no error.
                statement.bindLong(34, entity.productId);
            }
        };
        this.softDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only the flag changes; the row and its other columns stay, and a row already
                // flagged is simply set to 1 again.
                return "UPDATE product_info SET IS_SOFT_DELETED = 1 WHERE PRODUCT_ID = ?";
            }
        };
    }

    @Override
    public long add(final ProductInfo value) {
        // Room's guard against blocking database access from a coroutine context that inherited a
        // suspending transaction; it throws in that case.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the inserted row id, or -1 when OR IGNORE skipped the row.
            long _result = insertAdapter.insertAndReturnId(value);
            // Marked successful only after the insert returns; if it throws, endTransaction in the
            // finally block rolls the transaction back.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final ProductInfo value) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the changed-row count, which is discarded here; a product whose id
            // has no row changes nothing and raises nothing.
            updateAdapter.handle(value);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void softDelete(final int id) {
        database.assertNotSuspendingTransaction();
        // The cached statement is acquired and bound before the transaction starts and handed back
        // in the finally block, after endTransaction, whether or not the update succeeded.
        final SupportSQLiteStatement _stmt = softDeleteStatement.acquire();
        _stmt.bindLong(1, id);
        database.beginTransaction();
        try {
            // The changed-row count is not checked: an unknown id updates zero rows without an
            // error.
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
        // For ids [4, 9] the SQL ends IN (?,?) and the loop below binds 4 to parameter 1 and 9 to
        // parameter 2.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE product_info SET IS_SOFT_DELETED = 1 WHERE PRODUCT_ID IN (");
        // An empty list yields IN (), which SQLite accepts and which matches no rows, so nothing
        // is updated. Each id uses one parameter, so a list longer than SQLite's bound-parameter
        // limit makes compileStatement fail.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // Compiled fresh on each call, since the placeholder count depends on the list size and a
        // single cached SharedSQLiteStatement cannot fit every size.
        final SupportSQLiteStatement _stmt = database.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null id binds NULL, and PRODUCT_ID IN (NULL) never matches, so null entries have
            // no effect.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // All binding happens before the transaction; only execution is inside it, and a failure
        // leaves the transaction unmarked so endTransaction rolls it back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<ProductInfo>> getProductList() {
        // Soft-deleted rows are excluded here, so a product leaves this list as soon as either
        // delete method sets its flag.
        final String _sql = "SELECT * FROM product_info WHERE IS_SOFT_DELETED = 0";
        // Acquired from Room's query pool with zero arguments; ProductListLoader keeps it and
        // releases it when the loader is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The invalidation tracker watches product_info and re-runs ProductListLoader while the
        // LiveData is active and the table changes, including after the soft deletes above; false
        // means the loader runs outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"product_info"}, false, new ProductListLoader(this, _statement));
    }

    @Override
    public LiveData<ProductInfo> getProductById(final int productId) {
        // Matches one id among rows not soft-deleted, so a deleted product yields no row.
        final String _sql = "SELECT * FROM product_info WHERE PRODUCT_ID = ? AND IS_SOFT_DELETED = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The int id is bound as a long before the query is handed off; the bound value stays
        // fixed for the life of this LiveData.
        _statement.bindLong(1, productId);
        // Watches the same table as getProductList, so any write to product_info, not only one to
        // this product, makes ProductCallable run again.
        return database.getInvalidationTracker().createLiveData(new String[]{"product_info"}, false, new ProductCallable(this, _statement));
    }
}
