/*
 * Runs a prepared product query and maps every row of the result into a ProductInfo, returning
 * them as a list in cursor order; an empty result gives an empty list, never null. getProductList
 * in ProductDaoImpl passes it, with the query and the DAO itself, to Room's LiveData, which calls
 * call() again each time product_info changes, so the same bound query is executed many times. The
 * loader reaches the database through the DAO's field and releases the query only in finalize.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A raw Callable: call() returns Object, and what it actually returns is a List of ProductInfo,
 * which callers must cast.
 */
public class ProductListLoader implements Callable {

    /**
     * Already bound by the creator; reused on every call and released only in finalize.
     */
    public final RoomSQLiteQuery queryStatement;
    /**
     * Used only for its database field, the connection the cursor is opened on.
     */
    public final ProductDaoImpl productDao;

    public ProductListLoader(ProductDaoImpl productDao, RoomSQLiteQuery queryStatement) {
        this.productDao = productDao;
        this.queryStatement = queryStatement;
    }

    @Override
    public Object call() {
        // false skips copying the cursor into memory and null means no cancellation signal; the
        // cursor is closed in the finally block.
        Cursor cursor = DBUtil.query(productDao.database, queryStatement, false, null);
        try {
            // All 33 column indexes are resolved by name once before the loop, so each row is read
            // by position; getColumnIndexOrThrow throws IllegalArgumentException if the result
            // lacks any of them, which a SELECT * over product_info avoids as long as the table
            // keeps these columns.
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(cursor, "PRODUCT_ID");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(cursor, "PRODUCT_NAME");
            final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(cursor, "PRODUCT_DESCRIPTION");
            final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(cursor, "PRODUCT_TYPE");
            final int _cursorIndexOfUnitOfSale = CursorUtil.getColumnIndexOrThrow(cursor, "UNIT_OF_SALE");
            final int _cursorIndexOfUnitSubType = CursorUtil.getColumnIndexOrThrow(cursor, "UNIT_SUB_TYPE");
            final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(cursor, "UNIT_PRICE");
            final int _cursorIndexOfNoOfUnitPerSale = CursorUtil.getColumnIndexOrThrow(cursor, "NO_OF_UNIT_PER_SALE");
            final int _cursorIndexOfProductComponents = CursorUtil.getColumnIndexOrThrow(cursor, "PRODUCT_COMPONENTS");
            final int _cursorIndexOfProductRestriction = CursorUtil.getColumnIndexOrThrow(cursor, "PRODUCT_RESTRICTION");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "CURRENCY");
            final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(cursor, "DISCOUNT_AMOUNT");
            final int _cursorIndexOfTax1Name = CursorUtil.getColumnIndexOrThrow(cursor, "TAX1_NAME");
            final int _cursorIndexOfTax1Amount = CursorUtil.getColumnIndexOrThrow(cursor, "TAX1_AMOUNT");
            final int _cursorIndexOfTax2Name = CursorUtil.getColumnIndexOrThrow(cursor, "TAX2_NAME");
            final int _cursorIndexOfTax2Amount = CursorUtil.getColumnIndexOrThrow(cursor, "TAX2_AMOUNT");
            final int _cursorIndexOfTax3Name = CursorUtil.getColumnIndexOrThrow(cursor, "TAX3_NAME");
            final int _cursorIndexOfTax3Amount = CursorUtil.getColumnIndexOrThrow(cursor, "TAX3_AMOUNT");
            final int _cursorIndexOfTax4Name = CursorUtil.getColumnIndexOrThrow(cursor, "TAX4_NAME");
            final int _cursorIndexOfTax4Amount = CursorUtil.getColumnIndexOrThrow(cursor, "TAX4_AMOUNT");
            final int _cursorIndexOfTax5Name = CursorUtil.getColumnIndexOrThrow(cursor, "TAX5_NAME");
            final int _cursorIndexOfTax5Amount = CursorUtil.getColumnIndexOrThrow(cursor, "TAX5_AMOUNT");
            final int _cursorIndexOfCharge1Name = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE1_NAME");
            final int _cursorIndexOfCharge1Amount = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE1_AMOUNT");
            final int _cursorIndexOfCharge2Name = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE2_NAME");
            final int _cursorIndexOfCharge2Amount = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE2_AMOUNT");
            final int _cursorIndexOfCharge3Name = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE3_NAME");
            final int _cursorIndexOfCharge3Amount = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE3_AMOUNT");
            final int _cursorIndexOfCharge4Name = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE4_NAME");
            final int _cursorIndexOfCharge4Amount = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE4_AMOUNT");
            final int _cursorIndexOfCharge5Name = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE5_NAME");
            final int _cursorIndexOfCharge5Amount = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE5_AMOUNT");
            final int _cursorIndexOfIsSoftDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "IS_SOFT_DELETED");

            // Presized to the row count; when the query returns no rows the loop never runs and an
            // empty list comes back.
            final List<ProductInfo> _result = new ArrayList<ProductInfo>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances it and ends the
            // loop after the last row.
            while (cursor.moveToNext()) {
                final ProductInfo _item;
                // A fresh object per row, so list entries share no state.
                _item = new ProductInfo();
                // Read with getInt, so the id in the object is an int even though writes bind it
                // as a long.
                _item.productId = cursor.getInt(_cursorIndexOfProductId);
                _item.productName = cursor.getString(_cursorIndexOfProductName);
                _item.productDescription = cursor.getString(_cursorIndexOfProductDescription);
                _item.productType = cursor.getString(_cursorIndexOfProductType);
                _item.unitOfSale = cursor.getString(_cursorIndexOfUnitOfSale);
                _item.unitSubType = cursor.getString(_cursorIndexOfUnitSubType);
                // NULL is tested first so an absent price stays null in the boxed Double instead
                // of becoming whatever getDouble returns for NULL; every amount column below
                // follows this pattern.
                final Double _tmp;
                if (cursor.isNull(_cursorIndexOfUnitPrice)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getDouble(_cursorIndexOfUnitPrice);
                }
                _item.unitPrice = _tmp;
                // noOfUnitPerSale has no NULL check; since the field is a primitive, a stored NULL
                // is read as whatever getInt yields for NULL.
                _item.noOfUnitPerSale = cursor.getInt(_cursorIndexOfNoOfUnitPerSale);
                _item.productComponents = cursor.getString(_cursorIndexOfProductComponents);
                _item.productRestriction = cursor.getString(_cursorIndexOfProductRestriction);
                // Currency is the only column assigned through a setter, setCurrency, rather than
                // by direct field write, so any logic in that setter applies on every load.
                _item.setCurrency(cursor.getString(_cursorIndexOfCurrency));
                final Double _tmp_1;
                if (cursor.isNull(_cursorIndexOfDiscountAmount)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getDouble(_cursorIndexOfDiscountAmount);
                }
                _item.discountAmount = _tmp_1;
                // The tax and charge pairs are read in column order: the name by getString, which
                // gives null for NULL, then the amount through a null-checked Double.
                _item.tax1Name = cursor.getString(_cursorIndexOfTax1Name);
                final Double _tmp_2;
                if (cursor.isNull(_cursorIndexOfTax1Amount)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = cursor.getDouble(_cursorIndexOfTax1Amount);
                }
                _item.tax1Amount = _tmp_2;
                _item.tax2Name = cursor.getString(_cursorIndexOfTax2Name);
                final Double _tmp_3;
                if (cursor.isNull(_cursorIndexOfTax2Amount)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = cursor.getDouble(_cursorIndexOfTax2Amount);
                }
                _item.tax2Amount = _tmp_3;
                _item.tax3Name = cursor.getString(_cursorIndexOfTax3Name);
                final Double _tmp_4;
                if (cursor.isNull(_cursorIndexOfTax3Amount)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = cursor.getDouble(_cursorIndexOfTax3Amount);
                }
                _item.tax3Amount = _tmp_4;
                _item.tax4Name = cursor.getString(_cursorIndexOfTax4Name);
                final Double _tmp_5;
                if (cursor.isNull(_cursorIndexOfTax4Amount)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = cursor.getDouble(_cursorIndexOfTax4Amount);
                }
                _item.tax4Amount = _tmp_5;
                _item.tax5Name = cursor.getString(_cursorIndexOfTax5Name);
                final Double _tmp_6;
                if (cursor.isNull(_cursorIndexOfTax5Amount)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = cursor.getDouble(_cursorIndexOfTax5Amount);
                }
                _item.tax5Amount = _tmp_6;
                _item.charge1Name = cursor.getString(_cursorIndexOfCharge1Name);
                final Double _tmp_7;
                if (cursor.isNull(_cursorIndexOfCharge1Amount)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = cursor.getDouble(_cursorIndexOfCharge1Amount);
                }
                _item.charge1Amount = _tmp_7;
                _item.charge2Name = cursor.getString(_cursorIndexOfCharge2Name);
                final Double _tmp_8;
                if (cursor.isNull(_cursorIndexOfCharge2Amount)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = cursor.getDouble(_cursorIndexOfCharge2Amount);
                }
                _item.charge2Amount = _tmp_8;
                _item.charge3Name = cursor.getString(_cursorIndexOfCharge3Name);
                final Double _tmp_9;
                if (cursor.isNull(_cursorIndexOfCharge3Amount)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = cursor.getDouble(_cursorIndexOfCharge3Amount);
                }
                _item.charge3Amount = _tmp_9;
                _item.charge4Name = cursor.getString(_cursorIndexOfCharge4Name);
                final Double _tmp_10;
                if (cursor.isNull(_cursorIndexOfCharge4Amount)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = cursor.getDouble(_cursorIndexOfCharge4Amount);
                }
                _item.charge4Amount = _tmp_10;
                _item.charge5Name = cursor.getString(_cursorIndexOfCharge5Name);
                final Double _tmp_11;
                if (cursor.isNull(_cursorIndexOfCharge5Amount)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = cursor.getDouble(_cursorIndexOfCharge5Amount);
                }
                _item.charge5Amount = _tmp_11;
                final int _tmp_12;
                _tmp_12 = cursor.getInt(_cursorIndexOfIsSoftDeleted);
                // Any nonzero value counts as deleted, matching the 1 that the soft-delete
                // statements write; with the query from getProductList, which keeps only
                // IS_SOFT_DELETED = 0, this is false for every row.
                _item.isSoftDeleted = _tmp_12 != 0;
                // Rows are appended in cursor order; the query has no ORDER BY, so the order is
                // whatever SQLite returns.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if a column lookup throws, so the cursor never stays open.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the query to Room's pool only when the garbage collector finalizes this loader,
        // which keeps it bound for every re-run the LiveData triggers.
        queryStatement.release();
    }

}
