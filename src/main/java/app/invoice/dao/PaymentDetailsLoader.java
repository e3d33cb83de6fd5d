/*
 * Callable that runs a prepared Room query for payment details and builds at most one
 * InvoicePaymentDetails from the first row, or returns null when there is no row. Every column
 * index is looked up first, so a missing column fails before any value is read. Nullable number
 * columns become null Doubles or a null Long, and the received date goes through the DAO's
 * dateConverter. The sequence numbers and the soft-delete flag are set on the object after
 * construction.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.time.Instant;

import java.util.concurrent.Callable;

public class PaymentDetailsLoader implements Callable<InvoicePaymentDetails> {
    /**
     * Supplies both the database that the query runs on and the dateConverter used for the
     * received date.
     */
    public final InvoicePaymentDao dao;
    /**
     * Released in finalize, so it has to stay valid for every call made on this loader before
     * collection.
     */
    public final RoomSQLiteQuery query;


    @Override
    public void finalize() {
        // The release waits for garbage collection, so a loader kept alive holds its query for as
        // long as it lives.
        query.release();
    }


    /**
     * The loader keeps the query given here for its whole life, so call can run it more than once.
     */
    public PaymentDetailsLoader(InvoicePaymentDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Each call runs the query afresh and returns a new object, or null, from the first row only.
     */
    @Override
    public InvoicePaymentDetails call() {
        // The rows are read without being copied into memory first, and there is no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Names must match the result columns exactly as written. A renamed column in the
            // query or the entity makes the first lookup that misses throw
            // IllegalArgumentException, before the cursor moves.
            final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "INVOICE_ID");
            final int _cursorIndexOfPaymentReference = CursorUtil.getColumnIndexOrThrow(_cursor, "PYMT_REFERENCE");
            final int _cursorIndexOfPaymentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "PYMT_DESCRIPTION");
            final int _cursorIndexOfPaymentReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PYMT_RECEIVED_DATE");
            final int _cursorIndexOfPaymentReceivedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "PYMT_RECEIVED_AMOUNT");
            final int _cursorIndexOfPaymentCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "PYMT_CURRENCY");
            final int _cursorIndexOfInvoiceCurPaymentEquiv = CursorUtil.getColumnIndexOrThrow(_cursor, "INVOICE_CURRENCY_EQUIVALENT");
            // The three split columns hold how a payment is divided between invoice, tax and
            // charges; each can be NULL.
            final int _cursorIndexOfSplitForInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SPLIT_FOR_INVOICE");
            final int _cursorIndexOfSplitForTaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SPLIT_FOR_TAX");
            final int _cursorIndexOfSplitForChargesAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SPLIT_FOR_CHARGES");
            // Tax and charge columns come in five name and amount pairs, numbered 1 to 5, and each
            // pair is read the same way below.
            final int _cursorIndexOfTax1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "TAX1_NAME");
            final int _cursorIndexOfTax1Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "TAX1_AMOUNT");
            final int _cursorIndexOfTax2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "TAX2_NAME");
            final int _cursorIndexOfTax2Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "TAX2_AMOUNT");
            final int _cursorIndexOfTax3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "TAX3_NAME");
            final int _cursorIndexOfTax3Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "TAX3_AMOUNT");
            final int _cursorIndexOfTax4Name = CursorUtil.getColumnIndexOrThrow(_cursor, "TAX4_NAME");
            final int _cursorIndexOfTax4Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "TAX4_AMOUNT");
            final int _cursorIndexOfTax5Name = CursorUtil.getColumnIndexOrThrow(_cursor, "TAX5_NAME");
            final int _cursorIndexOfTax5Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "TAX5_AMOUNT");
            final int _cursorIndexOfCharge1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "CHARGE1_NAME");
            final int _cursorIndexOfCharge1Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "CHARGE1_AMOUNT");
            final int _cursorIndexOfCharge2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "CHARGE2_NAME");
            final int _cursorIndexOfCharge2Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "CHARGE2_AMOUNT");
            final int _cursorIndexOfCharge3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "CHARGE3_NAME");
            final int _cursorIndexOfCharge3Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "CHARGE3_AMOUNT");
            final int _cursorIndexOfCharge4Name = CursorUtil.getColumnIndexOrThrow(_cursor, "CHARGE4_NAME");
            final int _cursorIndexOfCharge4Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "CHARGE4_AMOUNT");
            final int _cursorIndexOfCharge5Name = CursorUtil.getColumnIndexOrThrow(_cursor, "CHARGE5_NAME");
            final int _cursorIndexOfCharge5Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "CHARGE5_AMOUNT");
            // The two sequence columns and the soft-delete column are not passed to the
            // constructor; they are assigned after the object is built.
            final int _cursorIndexOfPymtSeqNum = CursorUtil.getColumnIndexOrThrow(_cursor, "PYMT_SEQ_NUM");
            final int _cursorIndexOfInvoiceSeqNum = CursorUtil.getColumnIndexOrThrow(_cursor, "INVOICE_SEQ_NUM");
            final int _cursorIndexOfIsSoftDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SOFT_DELETED");
            final InvoicePaymentDetails _result;
            // Only the first row is used; any further rows are ignored, and an empty cursor gives
            // a null result.
            if(_cursor.moveToFirst()) {
                final String _tmpInvoiceId;
                // Text columns are read with no null check, so a NULL text value can reach the
                // object as null on SQLite-backed cursors.
                _tmpInvoiceId = _cursor.getString(_cursorIndexOfInvoiceId);
                final String _tmpPaymentReference;
                _tmpPaymentReference = _cursor.getString(_cursorIndexOfPaymentReference);
                final String _tmpPaymentDescription;
                _tmpPaymentDescription = _cursor.getString(_cursorIndexOfPaymentDescription);
                final Long _tmp;
                // The isNull test keeps a NULL date apart from zero, because getLong on a NULL
                // column returns 0 on SQLite.
                if (_cursor.isNull(_cursorIndexOfPaymentReceivedDate)) {
                    _tmp = null;
                }
                else {
                    _tmp = _cursor.getLong(_cursorIndexOfPaymentReceivedDate);
                }
                final Instant _tmpPaymentReceivedDate;
                // The epoch-seconds value, or null, is handed to the converter, which decides the
                // Instant, or null, that is stored.
                _tmpPaymentReceivedDate = dao.dateConverter.fromEpochSeconds(_tmp);
                final Double _tmpPaymentReceivedAmount;
                // Each nullable amount follows the same pattern: NULL becomes a null Double and
                // any stored number is read with getDouble, so 0.0 and NULL stay distinct.
                if (_cursor.isNull(_cursorIndexOfPaymentReceivedAmount)) {
                    _tmpPaymentReceivedAmount = null;
                }
                else {
                    _tmpPaymentReceivedAmount = _cursor.getDouble(_cursorIndexOfPaymentReceivedAmount);
                }
                final String _tmpPaymentCurrency;
                _tmpPaymentCurrency = _cursor.getString(_cursorIndexOfPaymentCurrency);
                final String _tmpInvoiceCurPaymentEquiv;
                // The invoice-currency equivalent is read as text, not as a number like the
                // received amount.
                _tmpInvoiceCurPaymentEquiv = _cursor.getString(_cursorIndexOfInvoiceCurPaymentEquiv);
                final Double _tmpSplitForInvoiceAmount;
                if (_cursor.isNull(_cursorIndexOfSplitForInvoiceAmount)) {
                    _tmpSplitForInvoiceAmount = null;
                }
                else {
                    _tmpSplitForInvoiceAmount = _cursor.getDouble(_cursorIndexOfSplitForInvoiceAmount);
                }
                final Double _tmpSplitForTaxAmount;
                if (_cursor.isNull(_cursorIndexOfSplitForTaxAmount)) {
                    _tmpSplitForTaxAmount = null;
                }
                else {
                    _tmpSplitForTaxAmount = _cursor.getDouble(_cursorIndexOfSplitForTaxAmount);
                }
                final Double _tmpSplitForChargesAmount;
                if (_cursor.isNull(_cursorIndexOfSplitForChargesAmount)) {
                    _tmpSplitForChargesAmount = null;
                }
                else {
                    _tmpSplitForChargesAmount = _cursor.getDouble(_cursorIndexOfSplitForChargesAmount);
                }
                // Each name is read as plain text and each amount keeps NULL as null, so a tax
                // slot can have a name without an amount, or the reverse.
                final String _tmpTax1Name;
                _tmpTax1Name = _cursor.getString(_cursorIndexOfTax1Name);
                final Double _tmpTax1Amount;
                if (_cursor.isNull(_cursorIndexOfTax1Amount)) {
                    _tmpTax1Amount = null;
                }
                else {
                    _tmpTax1Amount = _cursor.getDouble(_cursorIndexOfTax1Amount);
                }
                final String _tmpTax2Name;
                _tmpTax2Name = _cursor.getString(_cursorIndexOfTax2Name);
                final Double _tmpTax2Amount;
                if (_cursor.isNull(_cursorIndexOfTax2Amount)) {
                    _tmpTax2Amount = null;
                }
                else {
                    _tmpTax2Amount = _cursor.getDouble(_cursorIndexOfTax2Amount);
                }
                final String _tmpTax3Name;
                _tmpTax3Name = _cursor.getString(_cursorIndexOfTax3Name);
                final Double _tmpTax3Amount;
                if (_cursor.isNull(_cursorIndexOfTax3Amount)) {
                    _tmpTax3Amount = null;
                }
                else {
                    _tmpTax3Amount = _cursor.getDouble(_cursorIndexOfTax3Amount);
                }
                final String _tmpTax4Name;
                _tmpTax4Name = _cursor.getString(_cursorIndexOfTax4Name);
                final Double _tmpTax4Amount;
                if (_cursor.isNull(_cursorIndexOfTax4Amount)) {
                    _tmpTax4Amount = null;
                }
                else {
                    _tmpTax4Amount = _cursor.getDouble(_cursorIndexOfTax4Amount);
                }
                final String _tmpTax5Name;
                _tmpTax5Name = _cursor.getString(_cursorIndexOfTax5Name);
                final Double _tmpTax5Amount;
                if (_cursor.isNull(_cursorIndexOfTax5Amount)) {
                    _tmpTax5Amount = null;
                }
                else {
                    _tmpTax5Amount = _cursor.getDouble(_cursorIndexOfTax5Amount);
                }
                // Charge pairs use the same rules as tax pairs: text names without a null check,
                // nullable Double amounts.
                final String _tmpCharge1Name;
                _tmpCharge1Name = _cursor.getString(_cursorIndexOfCharge1Name);
                final Double _tmpCharge1Amount;
                if (_cursor.isNull(_cursorIndexOfCharge1Amount)) {
                    _tmpCharge1Amount = null;
                }
                else {
                    _tmpCharge1Amount = _cursor.getDouble(_cursorIndexOfCharge1Amount);
                }
                final String _tmpCharge2Name;
                _tmpCharge2Name = _cursor.getString(_cursorIndexOfCharge2Name);
                final Double _tmpCharge2Amount;
                if (_cursor.isNull(_cursorIndexOfCharge2Amount)) {
                    _tmpCharge2Amount = null;
                }
                else {
                    _tmpCharge2Amount = _cursor.getDouble(_cursorIndexOfCharge2Amount);
                }
                final String _tmpCharge3Name;
                _tmpCharge3Name = _cursor.getString(_cursorIndexOfCharge3Name);
                final Double _tmpCharge3Amount;
                if (_cursor.isNull(_cursorIndexOfCharge3Amount)) {
                    _tmpCharge3Amount = null;
                }
                else {
                    _tmpCharge3Amount = _cursor.getDouble(_cursorIndexOfCharge3Amount);
                }
                final String _tmpCharge4Name;
                _tmpCharge4Name = _cursor.getString(_cursorIndexOfCharge4Name);
                final Double _tmpCharge4Amount;
                if (_cursor.isNull(_cursorIndexOfCharge4Amount)) {
                    _tmpCharge4Amount = null;
                }
                else {
                    _tmpCharge4Amount = _cursor.getDouble(_cursorIndexOfCharge4Amount);
                }
                final String _tmpCharge5Name;
                _tmpCharge5Name = _cursor.getString(_cursorIndexOfCharge5Name);
                final Double _tmpCharge5Amount;
                if (_cursor.isNull(_cursorIndexOfCharge5Amount)) {
                    _tmpCharge5Amount = null;
                }
                else {
                    _tmpCharge5Amount = _cursor.getDouble(_cursorIndexOfCharge5Amount);
                }
                // The argument order must match the constructor: identifiers and text first, then
                // the date, the amount, the currencies, the splits, and then the five tax pairs
                // and five charge pairs. Swapping two Doubles or two Strings still compiles but
                // stores the wrong values.
                _result = new InvoicePaymentDetails(_tmpInvoiceId,_tmpPaymentReference,_tmpPaymentDescription,_tmpPaymentReceivedDate,_tmpPaymentReceivedAmount,_tmpPaymentCurrency,_tmpInvoiceCurPaymentEquiv,_tmpSplitForInvoiceAmount,_tmpSplitForTaxAmount,_tmpSplitForChargesAmount,_tmpTax1Name,_tmpTax1Amount,_tmpTax2Name,_tmpTax2Amount,_tmpTax3Name,_tmpTax3Amount,_tmpTax4Name,_tmpTax4Amount,_tmpTax5Name,_tmpTax5Amount,_tmpCharge1Name,_tmpCharge1Amount,_tmpCharge2Name,_tmpCharge2Amount,_tmpCharge3Name,_tmpCharge3Amount,_tmpCharge4Name,_tmpCharge4Amount,_tmpCharge5Name,_tmpCharge5Amount);
                // getInt returns 0 for a NULL column on SQLite, so a missing sequence number reads
                // as 0.
                _result.paymentSeqNum = _cursor.getInt(_cursorIndexOfPymtSeqNum);
                _result.invoiceSeqNum = _cursor.getInt(_cursorIndexOfInvoiceSeqNum);
                final int _tmpIsSoftDeleted;
                _tmpIsSoftDeleted = _cursor.getInt(_cursorIndexOfIsSoftDeleted);
                // Any non-zero integer counts as soft-deleted: 1 or 2 gives true, and only 0 gives
                // false.
                _result.softDeleted = _tmpIsSoftDeleted!=0;
            }
            else {
                _result = null;
            }
            return _result;
        } finally {
            // Closed on every path, including when a column lookup or a read throws.
            _cursor.close();
        }
    }
}
