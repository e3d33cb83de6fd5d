/*
 * Loads one Invoice for a Room query. call runs the statement the caller has already bound, maps
 * the first row's columns by name into an Invoice, and returns null when there is no row. Date
 * columns stored as epoch seconds go through the DAO's dateConverter, and the nullable id and date
 * columns stay null instead of becoming numbers. The same statement serves every call and is
 * released only in finalize, so the loader can run more than once.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.time.Instant;

import java.util.concurrent.Callable;

public class InvoiceDetailLoader implements Callable<Invoice> {

  /**
   * Supplies both the RoomDatabase the query runs on and the dateConverter used for each date
   * column.
   */
  public final InvoiceDaoImpl database;

  /**
   * Bound by the caller before this loader is built; call only reads it, so every run uses the
   * same bindings.
   */
  public final RoomSQLiteQuery statement;

  public InvoiceDetailLoader(InvoiceDaoImpl database, RoomSQLiteQuery statement) {
    this.database = database;
    this.statement = statement;
  }

  /**
   * call() never calls release() on the statement. That call happens only when this loader is finalized,
   * so the statement outlives every call().
   */
  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public Invoice call() {
    // maybeCopy is false and no cancellation signal is given, so the cursor is returned without
    // being copied and the query cannot be cancelled from here.
    Cursor cursor = DBUtil.query(database.database, statement, false, null);
    try {
      // Each index is looked up by column name once, before any row is read; a column missing from
      // the result throws IllegalArgumentException, so the SELECT must return all 25 of these
      // names.
      int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(cursor, "CUSTOMER_ID");
      int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_ID");
      int _cursorIndexOfInvoiceName = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_NAME");
      int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_ID");
      int _cursorIndexOfInvoiceDate = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_DATE");
      int _cursorIndexOfInvoiceCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_CURRENCY");
      int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "CREATED_DATE");
      int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "DUE_DATE");
      int _cursorIndexOfInvoiceDescription = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_DESCRIPTION");
      int _cursorIndexOfInvoiceType = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_TYPE");
      int _cursorIndexOfInvoiceCycle = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_CYCLE");
      int _cursorIndexOfPurchaseOrderRef = CursorUtil.getColumnIndexOrThrow(cursor, "PURCHASE_ORDER_REF");
      int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "CURRENCY");
      int _cursorIndexOfTotalInvoiceAmt = CursorUtil.getColumnIndexOrThrow(cursor, "TOTAL_INVOICE_AMT");
      int _cursorIndexOfTotalTaxAmt = CursorUtil.getColumnIndexOrThrow(cursor, "TOTAL_TAX_AMT");
      int _cursorIndexOfTotalCharges = CursorUtil.getColumnIndexOrThrow(cursor, "TOTAL_CHARGES");
      int _cursorIndexOfTotalDiscount = CursorUtil.getColumnIndexOrThrow(cursor, "TOTAL_DISCOUNT");
      int _cursorIndexOfTotalAmtIncl = CursorUtil.getColumnIndexOrThrow(cursor, "TOTAL_AMT_INCL");
      int _cursorIndexOfInvoiceStatus = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_STATUS");
      int _cursorIndexOfTotalPaymentReceived = CursorUtil.getColumnIndexOrThrow(cursor, "TOTAL_PYMT_RECEIVED");
      int _cursorIndexOfOutstandingPayment = CursorUtil.getColumnIndexOrThrow(cursor, "OUTSTANDING_PAYMENT");
      int _cursorIndexOfInvoiceNotes = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_NOTES");
      int _cursorIndexOfLastPaymentDate = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_PAYMENT_DATE");
      int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_SEQ_NUM");
      int _cursorIndexOfSoftDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "IS_SOFT_DELETED");
      final Invoice _result;
      // Only the first row is mapped; any further rows are ignored, and an empty result goes to
      // the null branch.
      if (cursor.moveToFirst()) {
        final Integer _tmpCustomerId;
        // The isNull check comes first so that a NULL column becomes a null Integer rather than
        // whatever getInt returns for NULL.
        if (cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = cursor.getInt(_cursorIndexOfCustomerId);
        }
        final Integer _tmpBusinessId;
        if (cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = cursor.getInt(_cursorIndexOfBusinessId);
        }
        final String _tmpInvoiceName;
        _tmpInvoiceName = cursor.getString(_cursorIndexOfInvoiceName);
        final String _tmpInvoiceId;
        _tmpInvoiceId = cursor.getString(_cursorIndexOfInvoiceId);
        // Each date is first read as a raw epoch-second Long, with NULL kept as null, and only
        // then converted.
        final Long _tmpInvoiceDate;
        if (cursor.isNull(_cursorIndexOfInvoiceDate)) {
          _tmpInvoiceDate = null;
        } else {
          _tmpInvoiceDate = cursor.getLong(_cursorIndexOfInvoiceDate);
        }
        final Instant _tmpInvoiceDate_1;
        // fromEpochSeconds passes null through and otherwise counts whole seconds from the epoch,
        // e.g. 86400 becomes 1970-01-02T00:00:00Z.
        _tmpInvoiceDate_1 = database.dateConverter.fromEpochSeconds(_tmpInvoiceDate);
        final String _tmpInvoiceCurrency;
        _tmpInvoiceCurrency = cursor.getString(_cursorIndexOfInvoiceCurrency);
        final Long _tmpCreatedDate;
        if (cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = cursor.getLong(_cursorIndexOfCreatedDate);
        }
        final Instant _tmpCreatedDate_1;
        _tmpCreatedDate_1 = database.dateConverter.fromEpochSeconds(_tmpCreatedDate);
        final Long _tmpDueDate;
        if (cursor.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null;
        } else {
          _tmpDueDate = cursor.getLong(_cursorIndexOfDueDate);
        }
        final Instant _tmpDueDate_1;
        _tmpDueDate_1 = database.dateConverter.fromEpochSeconds(_tmpDueDate);
        final String _tmpInvoiceDescription;
        _tmpInvoiceDescription = cursor.getString(_cursorIndexOfInvoiceDescription);
        final String _tmpInvoiceType;
        _tmpInvoiceType = cursor.getString(_cursorIndexOfInvoiceType);
        final String _tmpInvoiceCycle;
        _tmpInvoiceCycle = cursor.getString(_cursorIndexOfInvoiceCycle);
        final String _tmpPurchaseOrderRef;
        _tmpPurchaseOrderRef = cursor.getString(_cursorIndexOfPurchaseOrderRef);
        final String _tmpCurrency;
        _tmpCurrency = cursor.getString(_cursorIndexOfCurrency);
        final double _tmpTotalInvoiceAmount;
        // The amount columns are read straight as primitive doubles, with no null check, unlike
        // the ids and dates.
        _tmpTotalInvoiceAmount = cursor.getDouble(_cursorIndexOfTotalInvoiceAmt);
        final double _tmpTotalTax;
        _tmpTotalTax = cursor.getDouble(_cursorIndexOfTotalTaxAmt);
        final double _tmpTotalCharges;
        _tmpTotalCharges = cursor.getDouble(_cursorIndexOfTotalCharges);
        final double _tmpTotalDiscount;
        _tmpTotalDiscount = cursor.getDouble(_cursorIndexOfTotalDiscount);
        final double _tmpTotalAmountIncl;
        _tmpTotalAmountIncl = cursor.getDouble(_cursorIndexOfTotalAmtIncl);
        final String _tmpInvoiceStatus;
        _tmpInvoiceStatus = cursor.getString(_cursorIndexOfInvoiceStatus);
        final double _tmpTotalPaymentReceived;
        _tmpTotalPaymentReceived = cursor.getDouble(_cursorIndexOfTotalPaymentReceived);
        final double _tmpOutstandingPayment;
        _tmpOutstandingPayment = cursor.getDouble(_cursorIndexOfOutstandingPayment);
        final String _tmpInvoiceNotes;
        _tmpInvoiceNotes = cursor.getString(_cursorIndexOfInvoiceNotes);
        final Long _tmpLastPaymentDate;
        if (cursor.isNull(_cursorIndexOfLastPaymentDate)) {
          _tmpLastPaymentDate = null;
        } else {
          _tmpLastPaymentDate = cursor.getLong(_cursorIndexOfLastPaymentDate);
        }
        final Instant _tmpLastPaymentDate_1;
        _tmpLastPaymentDate_1 = database.dateConverter.fromEpochSeconds(_tmpLastPaymentDate);
        // The Invoice constructor takes 23 positional arguments, so this order must match its
        // parameter order exactly; swapping two String arguments such as invoiceName and invoiceId
        // would still compile and quietly mix up the values.
        _result = new Invoice(_tmpCustomerId,_tmpBusinessId,_tmpInvoiceName,_tmpInvoiceId,_tmpInvoiceDate_1,_tmpInvoiceCurrency,_tmpCreatedDate_1,_tmpDueDate_1,_tmpInvoiceDescription,_tmpInvoiceType,_tmpInvoiceCycle,_tmpPurchaseOrderRef,_tmpCurrency,_tmpTotalInvoiceAmount,_tmpTotalTax,_tmpTotalCharges,_tmpTotalDiscount,_tmpTotalAmountIncl,_tmpInvoiceStatus,_tmpTotalPaymentReceived,_tmpOutstandingPayment,_tmpInvoiceNotes,_tmpLastPaymentDate_1);
        // The sequence number and the soft-delete flag are not constructor parameters, so they are
        // set on the built object afterwards.
        _result.invoiceSeqNum = cursor.getInt(_cursorIndexOfSequenceNumber);
        final boolean _tmpSoftDeleted;
        // SQLite stores this flag as an integer; any non-zero value reads as true, e.g. 1 gives
        // true and 0 gives false.
        _tmpSoftDeleted = cursor.getInt(_cursorIndexOfSoftDeleted) != 0;
        _result.isSoftDeleted = _tmpSoftDeleted;
      } else {
        // No matching row, so the caller gets null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit, including when a column lookup throws, so the cursor is closed in each
      // case.
      cursor.close();
    }
  }
}
