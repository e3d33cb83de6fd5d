/*
 * Runs a prepared Room query for products and turns the first result row, if any, into a
 * ProductInfo. call() opens a cursor on the database held by the given ProductDaoImpl, resolves
 * every needed column index by name, copies the first row's values and closes the cursor. The
 * query object itself is released only when this callable is finalized.
 */
package app.invoice.dao;

import androidx.room.util.DBUtil;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * A raw Callable, so call() returns Object: either a filled ProductInfo or null when the query
 * yields no rows.
 */
public class ProductCallable implements Callable
{
  public final RoomSQLiteQuery query;
  public final ProductDaoImpl database;

  public ProductCallable(ProductDaoImpl database, RoomSQLiteQuery query)
  {
    this.database = database;
    this.query = query;
  }

  /**
   * Releasing in finalize ties the query's lifetime to this object, so call() can run more than
   * once on the same query until the garbage collector reclaims it.
   */
  @Override
  public void finalize()
  {
    query.release();
  }

  @Override
  public Object call()
  {
    ProductInfo product = null;
    // The false argument asks DBUtil not to copy the cursor into memory, and null means no
    // cancellation signal. The returned cursor is therefore live and must be closed here.
    final Cursor cursor = DBUtil.query(database.database, query, false, null);

    try {
      // All indexes are resolved before moveToFirst. A result missing any of these columns
      // therefore throws IllegalArgumentException even when no row matches.
      final int productId = getColumnIndexOrThrow(cursor, "PRODUCT_ID");
      final int productName = getColumnIndexOrThrow(cursor, "PRODUCT_NAME");
      final int productDescription = getColumnIndexOrThrow(cursor, "PRODUCT_DESCRIPTION");
      final int productType = getColumnIndexOrThrow(cursor, "PRODUCT_TYPE");
      final int unitOfSale = getColumnIndexOrThrow(cursor, "UNIT_OF_SALE");
      final int unitSubType = getColumnIndexOrThrow(cursor, "UNIT_SUB_TYPE");
      final int unitPrice = getColumnIndexOrThrow(cursor, "UNIT_PRICE");
      final int noOfUnitPerSale = getColumnIndexOrThrow(cursor, "NO_OF_UNIT_PER_SALE");
      final int productComponents = getColumnIndexOrThrow(cursor, "PRODUCT_COMPONENTS");
      final int productRestriction = getColumnIndexOrThrow(cursor, "PRODUCT_RESTRICTION");

      final int currency = getColumnIndexOrThrow(cursor, "CURRENCY");
      final int discountAmount = getColumnIndexOrThrow(cursor, "DISCOUNT_AMOUNT");

      final int tax1Name = getColumnIndexOrThrow(cursor, "TAX1_NAME");
      final int tax1Amount = getColumnIndexOrThrow(cursor, "TAX1_AMOUNT");
      final int tax2Name = getColumnIndexOrThrow(cursor, "TAX2_NAME");
      final int tax2Amount = getColumnIndexOrThrow(cursor, "TAX2_AMOUNT");
      final int tax3Name = getColumnIndexOrThrow(cursor, "TAX3_NAME");
      final int tax3Amount = getColumnIndexOrThrow(cursor, "TAX3_AMOUNT");
      final int tax4Name = getColumnIndexOrThrow(cursor, "TAX4_NAME");
      final int tax4Amount = getColumnIndexOrThrow(cursor, "TAX4_AMOUNT");
      final int tax5Name = getColumnIndexOrThrow(cursor, "TAX5_NAME");
      final int tax5Amount = getColumnIndexOrThrow(cursor, "TAX5_AMOUNT");

      final int charge1Name = getColumnIndexOrThrow(cursor, "CHARGE1_NAME");
      final int charge1Amount = getColumnIndexOrThrow(cursor, "CHARGE1_AMOUNT");
      final int charge2Name = getColumnIndexOrThrow(cursor, "CHARGE2_NAME");
      final int charge2Amount = getColumnIndexOrThrow(cursor, "CHARGE2_AMOUNT");
      final int charge3Name = getColumnIndexOrThrow(cursor, "CHARGE3_NAME");
      final int charge3Amount = getColumnIndexOrThrow(cursor, "CHARGE3_AMOUNT");
      final int charge4Name = getColumnIndexOrThrow(cursor, "CHARGE4_NAME");
      final int charge4Amount = getColumnIndexOrThrow(cursor, "CHARGE4_AMOUNT");
      final int charge5Name = getColumnIndexOrThrow(cursor, "CHARGE5_NAME");
      final int charge5Amount = getColumnIndexOrThrow(cursor, "CHARGE5_AMOUNT");

      final int isSoftDeleted = getColumnIndexOrThrow(cursor, "IS_SOFT_DELETED");

      // Only the first row is read. Further rows are ignored, and an empty result leaves product
      // null.
      if (cursor.moveToFirst()) {
        product = new ProductInfo();

        product.productId = cursor.getInt(productId);
        product.productName = cursor.getString(productName);
        product.productDescription = cursor.getString(productDescription);
        product.productType = cursor.getString(productType);
        product.unitOfSale = cursor.getString(unitOfSale);
        product.unitSubType = cursor.getString(unitSubType);
        // Nullable numeric columns are tested with isNull first because getDouble has no way to
        // report SQL NULL, so a NULL price arrives as null.
        product.unitPrice = cursor.isNull(unitPrice) ? null : cursor.getDouble(unitPrice);
        // noOfUnitPerSale, like productId, is read with getInt and no null check, so the field
        // always receives a plain int.
        product.noOfUnitPerSale = cursor.getInt(noOfUnitPerSale);
        product.productComponents = cursor.getString(productComponents);
        product.productRestriction = cursor.getString(productRestriction);

        // Currency goes through the setter rather than a field assignment, unlike every other
        // column.
        product.setCurrency(cursor.getString(currency));
        product.discountAmount =
            cursor.isNull(discountAmount) ? null : cursor.getDouble(discountAmount);

        product.tax1Name = cursor.getString(tax1Name);
        // Each tax and charge slot pairs a name with an amount. The amount uses the same isNull
        // guard, so an unused slot keeps a null amount.
        product.tax1Amount = cursor.isNull(tax1Amount) ? null : cursor.getDouble(tax1Amount);
        product.tax2Name = cursor.getString(tax2Name);
        product.tax2Amount = cursor.isNull(tax2Amount) ? null : cursor.getDouble(tax2Amount);
        product.tax3Name = cursor.getString(tax3Name);
        product.tax3Amount = cursor.isNull(tax3Amount) ? null : cursor.getDouble(tax3Amount);
        product.tax4Name = cursor.getString(tax4Name);
        product.tax4Amount = cursor.isNull(tax4Amount) ? null : cursor.getDouble(tax4Amount);
        product.tax5Name = cursor.getString(tax5Name);
        product.tax5Amount = cursor.isNull(tax5Amount) ? null : cursor.getDouble(tax5Amount);

        product.charge1Name = cursor.getString(charge1Name);
        product.charge1Amount = cursor.isNull(charge1Amount) ? null : cursor.getDouble(charge1Amount);
        product.charge2Name = cursor.getString(charge2Name);
        product.charge2Amount = cursor.isNull(charge2Amount) ? null : cursor.getDouble(charge2Amount);
        product.charge3Name = cursor.getString(charge3Name);
        product.charge3Amount = cursor.isNull(charge3Amount) ? null : cursor.getDouble(charge3Amount);
        product.charge4Name = cursor.getString(charge4Name);
        product.charge4Amount = cursor.isNull(charge4Amount) ? null : cursor.getDouble(charge4Amount);
        product.charge5Name = cursor.getString(charge5Name);
        product.charge5Amount = cursor.isNull(charge5Amount) ? null : cursor.getDouble(charge5Amount);

        // The flag is stored as an integer. Any nonzero value, for example 1, reads as true, and 0
        // reads as false.
        product.isSoftDeleted = ((cursor.getInt(isSoftDeleted)) != 0);
      }
    } finally {
      // Closing in finally frees the cursor even when a column lookup or read throws. The query
      // stays unreleased for later calls.
      cursor.close();
    }

    return product;
  }
}
