/*
 * Loads the rows of an invoice list for a Room query. call runs the caller-bound statement and
 * maps every row, in cursor order, into an InvoiceListItem that carries invoice columns together
 * with business and contact columns such as COMPANY_LOGO, FIRST_NAME and ZIPCODE. Date columns go
 * from epoch seconds through the DAO's dateConverter, with NULL kept as null. The statement is
 * reused across calls and released only at finalization.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.time.Instant;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class InvoiceSummaryLoader implements Callable<List<InvoiceListItem>> {

  /**
   * Provides the RoomDatabase to query and the dateConverter for the three date columns.
   */
  public final InvoiceDaoImpl database;

  public final RoomSQLiteQuery statement;

  public InvoiceSummaryLoader(InvoiceDaoImpl database, RoomSQLiteQuery statement) {
    this.database = database;
    this.statement = statement;
  }

  /**
   * The statement's release() runs only at finalization, never inside call().
   */
  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public List<InvoiceListItem> call() {
    // Runs the bound statement without copying the cursor and without a cancellation signal.
    Cursor cursor = DBUtil.query(database.database, statement, false, null);
    try {
      // All 19 columns are resolved by name before iteration starts, so a SELECT that lacks any of
      // them throws IllegalArgumentException before a single row is read.
      int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_SEQ_NUM");
      int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_ID");
      int _cursorIndexOfInvoiceDate = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_DATE");
      int _cursorIndexOfInvoiceCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_CURRENCY");
      int _cursorIndexOfInvoiceType = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_TYPE");
      int _cursorIndexOfInvoiceName = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_NAME");
      int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "DUE_DATE");
      int _cursorIndexOfInvoiceStatus = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_STATUS");
      int _cursorIndexOfInvoiceDescription = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_DESCRIPTION");
      int _cursorIndexOfTotalAmtIncl = CursorUtil.getColumnIndexOrThrow(cursor, "TOTAL_AMT_INCL");
      int _cursorIndexOfTotalPaymentReceived = CursorUtil.getColumnIndexOrThrow(cursor, "TOTAL_PYMT_RECEIVED");
      int _cursorIndexOfOutstandingPayment = CursorUtil.getColumnIndexOrThrow(cursor, "OUTSTANDING_PAYMENT");
      int _cursorIndexOfLastPaymentDate = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_PAYMENT_DATE");
      int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndexOrThrow(cursor, "COMPANY_LOGO");
      int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_NAME");
      int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "FIRST_NAME");
      int _cursorIndexOfKeyPersonalName = CursorUtil.getColumnIndexOrThrow(cursor, "KEY_PERSONAL_NAME");
      int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(cursor, "ZIPCODE");
      int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "COUNTRY");
      // Sized to the row count up front; an empty result returns an empty list, not null.
      final List<InvoiceListItem> _result = new ArrayList<InvoiceListItem>(cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once, e.g. 3
      // rows give 3 items in query order.
      while (cursor.moveToNext()) {
        final InvoiceListItem _item;
        final int _tmpSequenceNumber;
        // The sequence number is read as a primitive int, with no null check.
        _tmpSequenceNumber = cursor.getInt(_cursorIndexOfSequenceNumber);
        final String _tmpInvoiceId;
        _tmpInvoiceId = cursor.getString(_cursorIndexOfInvoiceId);
        final Long _tmpInvoiceDate;
        if (cursor.isNull(_cursorIndexOfInvoiceDate)) {
          _tmpInvoiceDate = null;
        } else {
          _tmpInvoiceDate = cursor.getLong(_cursorIndexOfInvoiceDate);
        }
        final Instant _tmpInvoiceDate_1;
        _tmpInvoiceDate_1 = database.dateConverter.fromEpochSeconds(_tmpInvoiceDate);
        final String _tmpInvoiceCurrency;
        _tmpInvoiceCurrency = cursor.getString(_cursorIndexOfInvoiceCurrency);
        final String _tmpInvoiceType;
        _tmpInvoiceType = cursor.getString(_cursorIndexOfInvoiceType);
        final String _tmpInvoiceName;
        _tmpInvoiceName = cursor.getString(_cursorIndexOfInvoiceName);
        final Long _tmpDueDate;
        if (cursor.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null;
        } else {
          _tmpDueDate = cursor.getLong(_cursorIndexOfDueDate);
        }
        final Instant _tmpDueDate_1;
        _tmpDueDate_1 = database.dateConverter.fromEpochSeconds(_tmpDueDate);
        final String _tmpStatus;
        _tmpStatus = cursor.getString(_cursorIndexOfInvoiceStatus);
        final String _tmpDescription;
        _tmpDescription = cursor.getString(_cursorIndexOfInvoiceDescription);
        final double _tmpTotalAmount;
        // The item's total amount is taken from the TOTAL_AMT_INCL column.
        _tmpTotalAmount = cursor.getDouble(_cursorIndexOfTotalAmtIncl);
        final double _tmpTotalPaymentReceived;
        _tmpTotalPaymentReceived = cursor.getDouble(_cursorIndexOfTotalPaymentReceived);
        final double _tmpOutstandingPayment;
        _tmpOutstandingPayment = cursor.getDouble(_cursorIndexOfOutstandingPayment);
        final Long _tmpLastPaymentDate;
        if (cursor.isNull(_cursorIndexOfLastPaymentDate)) {
          _tmpLastPaymentDate = null;
        } else {
          _tmpLastPaymentDate = cursor.getLong(_cursorIndexOfLastPaymentDate);
        }
        final Instant _tmpLastPaymentDate_1;
        _tmpLastPaymentDate_1 = database.dateConverter.fromEpochSeconds(_tmpLastPaymentDate);
        final String _tmpCompanyLogo;
        _tmpCompanyLogo = cursor.getString(_cursorIndexOfCompanyLogo);
        final String _tmpBusinessName;
        _tmpBusinessName = cursor.getString(_cursorIndexOfBusinessName);
        final String _tmpFirstName;
        _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
        final String _tmpKeyPersonalName;
        _tmpKeyPersonalName = cursor.getString(_cursorIndexOfKeyPersonalName);
        final String _tmpZipCode;
        _tmpZipCode = cursor.getString(_cursorIndexOfZipCode);
        final String _tmpCountry;
        _tmpCountry = cursor.getString(_cursorIndexOfCountry);
        // The constructor is positional and its order differs from the read order: name comes
        // before id, description before type, status after the total amount, and country before
        // zip code. A swap between arguments of the same type would compile without notice.
        _item = new InvoiceListItem(_tmpSequenceNumber,_tmpInvoiceName,_tmpInvoiceId,_tmpInvoiceDate_1,_tmpInvoiceCurrency,_tmpDueDate_1,_tmpDescription,_tmpInvoiceType,_tmpTotalAmount,_tmpStatus,_tmpTotalPaymentReceived,_tmpOutstandingPayment,_tmpLastPaymentDate_1,_tmpCompanyLogo,_tmpBusinessName,_tmpFirstName,_tmpKeyPersonalName,_tmpCountry,_tmpZipCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor on every exit, including a failed column lookup.
      cursor.close();
    }
  }
}
