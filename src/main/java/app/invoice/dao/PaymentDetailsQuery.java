/*
 * Runs one prepared Room query and maps each row of the resulting cursor to an
 * InvoicePaymentDetails, returning them from call() as an ArrayList. The owning InvoicePaymentDao
 * and the query are supplied at construction. call() opens the cursor on the DAO's database and
 * turns the stored receipt date into an Instant through the DAO's date converter. Column positions
 * are resolved by name once, before the row loop. The cursor is closed in a finally block whether
 * mapping succeeds or throws. The statement is released only in finalize, so nothing here stops
 * call() from running more than once.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.time.Instant;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable, so call() is typed as returning Object even though it returns only
 * an ArrayList of InvoicePaymentDetails.
 */
public class PaymentDetailsQuery implements Callable
{
    /**
     * Supplies both the database the query runs on and the date converter used for each row.
     */
    public final InvoicePaymentDao dao;
    /**
     * Holds the SQL and its bound arguments. It stays in use for every call() until finalize
     * releases it.
     */
    public final RoomSQLiteQuery statement;

    @Override
    public void finalize()
    {
        // Returns the query to Room's shared pool. This is tied to garbage collection, not to the
        // end of call().
        statement.release();
    }

    public PaymentDetailsQuery(InvoicePaymentDao dao, RoomSQLiteQuery statement)
    {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call()
    {
        // Opened outside the try block, so if the query itself throws there is no cursor to close.
        // The false argument asks DBUtil not to copy the cursor, and null means no cancellation
        // signal.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        ArrayList<InvoicePaymentDetails> list;
        try
        {
            // All 33 lookups run before any row is read. A missing column throws at once, and the
            // finally block still closes the cursor.
            int invoiceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_ID");
            int referenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PYMT_REFERENCE");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PYMT_DESCRIPTION");
            int receivedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PYMT_RECEIVED_DATE");
            int receivedAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PYMT_RECEIVED_AMOUNT");
            int paymentCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PYMT_CURRENCY");
            int currencyEquivalentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_CURRENCY_EQUIVALENT");
            int splitForInvoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SPLIT_FOR_INVOICE");
            int splitForTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SPLIT_FOR_TAX");
            int splitForChargesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SPLIT_FOR_CHARGES");
            int tax1NameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TAX1_NAME");
            int tax1AmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TAX1_AMOUNT");
            int tax2NameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TAX2_NAME");
            int tax2AmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TAX2_AMOUNT");
            int tax3NameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TAX3_NAME");
            int tax3AmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TAX3_AMOUNT");
            int tax4NameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TAX4_NAME");
            int tax4AmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TAX4_AMOUNT");
            int tax5NameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TAX5_NAME");
            int tax5AmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TAX5_AMOUNT");
            int charge1NameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE1_NAME");
            int charge1AmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE1_AMOUNT");
            int charge2NameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE2_NAME");
            int charge2AmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE2_AMOUNT");
            int charge3NameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE3_NAME");
            int charge3AmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE3_AMOUNT");
            int charge4NameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE4_NAME");
            int charge4AmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE4_AMOUNT");
            int charge5NameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE5_NAME");
            int charge5AmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CHARGE5_AMOUNT");
            int paymentSeqNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PYMT_SEQ_NUM");
            int invoiceSeqNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "INVOICE_SEQ_NUM");
            int softDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "IS_SOFT_DELETED");
            // Sized to the row count, so adding the rows never grows the list.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext())
            {
                String invoiceId = cursor.getString(invoiceIdIndex);
                String reference = cursor.getString(referenceIndex);
                String description = cursor.getString(descriptionIndex);
                Long receivedDate;
                // Checks for SQL NULL first, so a missing date reaches the converter as a null
                // Long instead of being read as a number.
                if (cursor.isNull(receivedDateIndex))
                {
                    receivedDate = null;
                } else
                {
                    receivedDate = cursor.getLong(receivedDateIndex);
                }
                // The converter receives the nullable Long as read, including null.
                Instant instant = dao.dateConverter.fromEpochSeconds(receivedDate);
                // Each nullable numeric column is checked with isNull before getDouble, so a SQL
                // NULL stays null in the result instead of being read as a number.
                Double receivedAmount = cursor.isNull(receivedAmountIndex) ? null : Double.valueOf(cursor.getDouble(receivedAmountIndex));
                String paymentCurrency = cursor.getString(paymentCurrencyIndex);
                String currencyEquivalent = cursor.getString(currencyEquivalentIndex);
                Double splitForInvoice = cursor.isNull(splitForInvoiceIndex) ? null : Double.valueOf(cursor.getDouble(splitForInvoiceIndex));
                Double splitForTax = cursor.isNull(splitForTaxIndex) ? null : Double.valueOf(cursor.getDouble(splitForTaxIndex));
                Double splitForCharges = cursor.isNull(splitForChargesIndex) ? null : Double.valueOf(cursor.getDouble(splitForChargesIndex));
                // The five tax and five charge columns come in name/amount pairs, each handled the
                // same way: the name is read as a string and the amount keeps its null.
                String tax1Name = cursor.getString(tax1NameIndex);
                Double tax1Amount;
                if (cursor.isNull(tax1AmountIndex))
                {
                    tax1Amount = null;
                } else
                {
                    tax1Amount = cursor.getDouble(tax1AmountIndex);
                }
                String tax2Name = cursor.getString(tax2NameIndex);
                Double tax2Amount;
                if (cursor.isNull(tax2AmountIndex))
                {
                    tax2Amount = null;
                } else
                {
                    tax2Amount = cursor.getDouble(tax2AmountIndex);
                }
                String tax3Name = cursor.getString(tax3NameIndex);
                Double tax3Amount;
                if (cursor.isNull(tax3AmountIndex))
                {
                    tax3Amount = null;
                } else
                {
                    tax3Amount = cursor.getDouble(tax3AmountIndex);
                }
                String tax4Name = cursor.getString(tax4NameIndex);
                Double tax4Amount;
                if (cursor.isNull(tax4AmountIndex))
                {
                    tax4Amount = null;
                } else
                {
                    tax4Amount = cursor.getDouble(tax4AmountIndex);
                }
                String tax5Name = cursor.getString(tax5NameIndex);
                Double tax5Amount;
                if (cursor.isNull(tax5AmountIndex))
                {
                    tax5Amount = null;
                } else
                {
                    tax5Amount = cursor.getDouble(tax5AmountIndex);
                }
                String charge1Name = cursor.getString(charge1NameIndex);
                Double charge1Amount;
                if (cursor.isNull(charge1AmountIndex))
                {
                    charge1Amount = null;
                } else
                {
                    charge1Amount = cursor.getDouble(charge1AmountIndex);
                }
                String charge2Name = cursor.getString(charge2NameIndex);
                Double charge2Amount;
                if (cursor.isNull(charge2AmountIndex))
                {
                    charge2Amount = null;
                } else
                {
                    charge2Amount = cursor.getDouble(charge2AmountIndex);
                }
                String charge3Name = cursor.getString(charge3NameIndex);
                Double charge3Amount;
                if (cursor.isNull(charge3AmountIndex))
                {
                    charge3Amount = null;
                } else
                {
                    charge3Amount = cursor.getDouble(charge3AmountIndex);
                }
                String charge4Name = cursor.getString(charge4NameIndex);
                Double charge4Amount;
                if (cursor.isNull(charge4AmountIndex))
                {
                    charge4Amount = null;
                } else
                {
                    charge4Amount = cursor.getDouble(charge4AmountIndex);
                }
                String charge5Name = cursor.getString(charge5NameIndex);
                Double charge5Amount;
                if (cursor.isNull(charge5AmountIndex))
                {
                    charge5Amount = null;
                } else
                {
                    charge5Amount = cursor.getDouble(charge5AmountIndex);
                }
                // The 30 arguments must follow the constructor's parameter order. Two seq-number
                // fields and the soft-delete flag are not parameters and are set on the next
                // lines.
                InvoicePaymentDetails details = new InvoicePaymentDetails(invoiceId, reference, description, instant, receivedAmount, paymentCurrency, currencyEquivalent, splitForInvoice, splitForTax, splitForCharges, tax1Name, tax1Amount, tax2Name, tax2Amount, tax3Name, tax3Amount, tax4Name, tax4Amount, tax5Name, tax5Amount, charge1Name, charge1Amount, charge2Name, charge2Amount, charge3Name, charge3Amount, charge4Name, charge4Amount, charge5Name, charge5Amount);
                // Read with getInt and no null check, unlike the amount columns.
                details.paymentSeqNum = cursor.getInt(paymentSeqNumIndex);
                details.invoiceSeqNum = cursor.getInt(invoiceSeqNumIndex);
                boolean flag = false;
                // Any non-zero stored value counts as deleted: 1 or 2 give true, 0 gives false.
                if (cursor.getInt(softDeletedIndex) != 0)
                    flag = true;
                details.softDeleted = flag;
                list.add(details);
            }
        }
        finally
        {
            // Runs on both success and failure, so the cursor is closed even when a column lookup
            // or a row mapping throws.
            cursor.close();
        }
        // Reached only when every row mapped, so a query with no rows returns an empty list.
        return list;
    }
}
