package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Returns one ProductInfo per result row, in cursor order, including rows flagged IS_SOFT_DELETED
 * unless the query filters them out. An empty result gives an empty list, never null.
 */
public class ProductListLoader implements Callable {

    public final RoomSQLiteQuery queryStatement;
    /**
     * This reads productDao.database, so it is tied to ProductDaoImpl rather than to the
     * ProductDao interface.
     */
    public final ProductDaoImpl productDao;

    public ProductListLoader(ProductDaoImpl productDao, RoomSQLiteQuery queryStatement) {
        this.productDao = productDao;
        this.queryStatement = queryStatement;
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(productDao.database, queryStatement, false, null);
        try {
            // Columns are looked up by name, unlike the positional binding in ProductDaoImpl, so
            // only the names have to match the table.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "PRODUCT_ID");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "PRODUCT_NAME");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "PRODUCT_DESCRIPTION");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "PRODUCT_TYPE");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "UNIT_OF_SALE");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "UNIT_SUB_TYPE");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "UNIT_PRICE");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "NO_OF_UNIT_PER_SALE");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "PRODUCT_COMPONENTS");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "PRODUCT_RESTRICTION");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "CURRENCY");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "DISCOUNT_AMOUNT");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "TAX1_NAME");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "TAX1_AMOUNT");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "TAX2_NAME");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "TAX2_AMOUNT");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "TAX3_NAME");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "TAX3_AMOUNT");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "TAX4_NAME");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "TAX4_AMOUNT");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "TAX5_NAME");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "TAX5_AMOUNT");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE1_NAME");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE1_AMOUNT");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE2_NAME");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE2_AMOUNT");
            final int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE3_NAME");
            final int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE3_AMOUNT");
            final int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE4_NAME");
            final int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE4_AMOUNT");
            final int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE5_NAME");
            final int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE5_AMOUNT");
            final int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "IS_SOFT_DELETED");

            // The list is sized to the row count so adding items doesn't grow it.
            final List<ProductInfo> _result = new ArrayList<ProductInfo>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row, and the body
            // never runs for an empty result.
            while (cursor.moveToNext()) {
                final ProductInfo _item;
                _item = new ProductInfo();
                _item.productId = cursor.getInt(columnIndexOrThrow);
                _item.productName = cursor.getString(columnIndexOrThrow2);
                _item.productDescription = cursor.getString(columnIndexOrThrow3);
                _item.productType = cursor.getString(columnIndexOrThrow4);
                _item.unitOfSale = cursor.getString(columnIndexOrThrow5);
                _item.unitSubType = cursor.getString(columnIndexOrThrow6);
                // getDouble returns 0.0 for NULL, so every nullable amount is checked with isNull
                // first. A missing price, tax or charge stays null and the binders write it back
                // as NULL.
                final Double _tmp;
                if (cursor.isNull(columnIndexOrThrow7)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getDouble(columnIndexOrThrow7);
                }
                _item.unitPrice = _tmp;
                // There is no null check here: a NULL count becomes 0.
                _item.noOfUnitPerSale = cursor.getInt(columnIndexOrThrow8);
                _item.productComponents = cursor.getString(columnIndexOrThrow9);
                _item.productRestriction = cursor.getString(columnIndexOrThrow10);
                // This goes through setCurrency rather than the field, unlike every other column,
                // while the binders read the field directly.
                _item.setCurrency(cursor.getString(columnIndexOrThrow11));
                final Double _tmp_1;
                if (cursor.isNull(columnIndexOrThrow12)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getDouble(columnIndexOrThrow12);
                }
                _item.discountAmount = _tmp_1;
                // getString returns null for a NULL column, so the name fields need no separate
                // check.
                _item.tax1Name = cursor.getString(columnIndexOrThrow13);
                final Double _tmp_2;
                if (cursor.isNull(columnIndexOrThrow14)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = cursor.getDouble(columnIndexOrThrow14);
                }
                _item.tax1Amount = _tmp_2;
                _item.tax2Name = cursor.getString(columnIndexOrThrow15);
                final Double _tmp_3;
                if (cursor.isNull(columnIndexOrThrow16)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = cursor.getDouble(columnIndexOrThrow16);
                }
                _item.tax2Amount = _tmp_3;
                _item.tax3Name = cursor.getString(columnIndexOrThrow17);
                final Double _tmp_4;
                if (cursor.isNull(columnIndexOrThrow18)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = cursor.getDouble(columnIndexOrThrow18);
                }
                _item.tax3Amount = _tmp_4;
                _item.tax4Name = cursor.getString(columnIndexOrThrow19);
                final Double _tmp_5;
                if (cursor.isNull(columnIndexOrThrow20)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = cursor.getDouble(columnIndexOrThrow20);
                }
                _item.tax4Amount = _tmp_5;
                _item.tax5Name = cursor.getString(columnIndexOrThrow21);
                final Double _tmp_6;
                if (cursor.isNull(columnIndexOrThrow22)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = cursor.getDouble(columnIndexOrThrow22);
                }
                _item.tax5Amount = _tmp_6;
                _item.charge1Name = cursor.getString(columnIndexOrThrow23);
                final Double _tmp_7;
                if (cursor.isNull(columnIndexOrThrow24)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = cursor.getDouble(columnIndexOrThrow24);
                }
                _item.charge1Amount = _tmp_7;
                _item.charge2Name = cursor.getString(columnIndexOrThrow25);
                final Double _tmp_8;
                if (cursor.isNull(columnIndexOrThrow26)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = cursor.getDouble(columnIndexOrThrow26);
                }
                _item.charge2Amount = _tmp_8;
                _item.charge3Name = cursor.getString(columnIndexOrThrow27);
                final Double _tmp_9;
                if (cursor.isNull(columnIndexOrThrow28)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = cursor.getDouble(columnIndexOrThrow28);
                }
                _item.charge3Amount = _tmp_9;
                _item.charge4Name = cursor.getString(columnIndexOrThrow29);
                final Double _tmp_10;
                if (cursor.isNull(columnIndexOrThrow30)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = cursor.getDouble(columnIndexOrThrow30);
                }
                _item.charge4Amount = _tmp_10;
                _item.charge5Name = cursor.getString(columnIndexOrThrow31);
                final Double _tmp_11;
                if (cursor.isNull(columnIndexOrThrow32)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = cursor.getDouble(columnIndexOrThrow32);
                }
                _item.charge5Amount = _tmp_11;
                final int _tmp_12;
                _tmp_12 = cursor.getInt(columnIndexOrThrow33);
                // This matches the binders' 1/0 encoding; any non-zero value reads as true.
                _item.isSoftDeleted = _tmp_12 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed even when a read throws partway, and the partly built list is
            // then discarded.
            cursor.close();
        }
    }

    /**
     * This runs only when this loader is garbage-collected, not after call(), so call() can run
     * again with the same statement until then.
     */
    @Override
    public void finalize() {
        queryStatement.release();
    }

}
