/*
 * Maps invoice payment records to the INVOICE_PAYMENT_DETAILS table and keeps the totals on the
 * INVOICE table in step with them. The constructor builds, against the given RoomDatabase, one
 * insert adapter, one update adapter and two shared UPDATE statements. The adapters turn each
 * entity into 33 positional parameters, and the shared statements recompute invoice-level figures
 * from the payment rows. updatePaymentSummary refreshes the last payment date and the total
 * received. updateOutstandingPayment derives the outstanding amount from that stored total, so the
 * summary must run first for the outstanding figure to reflect the latest payments.
 */
package app.invoice.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InvoicePaymentDao implements InvoicePaymentDetailsDao {
  /**
   * Shared by both adapters to turn the received date into epoch seconds before binding; a null
   * result is bound as SQL NULL.
   */
  public final InstantConverter dateConverter = new InstantConverter();

  /**
   * Every adapter and shared statement is compiled against this database, and the two update
   * methods open their transactions on it.
   */
  public final RoomDatabase database;

  /**
   * INSERT OR REPLACE means a new row whose key or unique columns clash with an existing row
   * deletes that row and takes its place instead of failing.
   */
  public final EntityInsertionAdapter<InvoicePaymentDetails> insertionAdapter;

  /**
   * Writes all 33 columns of an existing row, found by its payment sequence number; OR ABORT makes
   * a constraint violation cancel the statement rather than replace rows.
   */
  public final EntityDeletionOrUpdateAdapter<InvoicePaymentDetails> updateAdapter;

  public final SharedSQLiteStatement paymentSummaryUpdate;

  public final SharedSQLiteStatement outstandingUpdate;

  public InvoicePaymentDao(RoomDatabase database) {
    this.database = database;
    insertionAdapter = new EntityInsertionAdapter<InvoicePaymentDetails>(database) {
      @Override
      public String createQuery() {
        // The 31st placeholder is wrapped in nullif(?, 0), so a payment sequence number of 0 is
        // stored as NULL rather than 0; every other column takes its bound value unchanged.
        return "INSERT OR REPLACE INTO `INVOICE_PAYMENT_DETAILS` (`INVOICE_ID`,`PYMT_REFERENCE`,`PYMT_DESCRIPTION`,`PYMT_RECEIVED_DATE`,`PYMT_RECEIVED_AMOUNT`,`PYMT_CURRENCY`,`INVOICE_CURRENCY_EQUIVALENT`,`SPLIT_FOR_INVOICE`,`SPLIT_FOR_TAX`,`SPLIT_FOR_CHARGES`,`TAX1_NAME`,`TAX1_AMOUNT`,`TAX2_NAME`,`TAX2_AMOUNT`,`TAX3_NAME`,`TAX3_AMOUNT`,`TAX4_NAME`,`TAX4_AMOUNT`,`TAX5_NAME`,`TAX5_AMOUNT`,`CHARGE1_NAME`,`CHARGE1_AMOUNT`,`CHARGE2_NAME`,`CHARGE2_AMOUNT`,`CHARGE3_NAME`,`CHARGE3_AMOUNT`,`CHARGE4_NAME`,`CHARGE4_AMOUNT`,`CHARGE5_NAME`,`CHARGE5_AMOUNT`,`PYMT_SEQ_NUM`,`INVOICE_SEQ_NUM`,`IS_SOFT_DELETED`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvoicePaymentDetails entity) {
        if (entity.getInvoiceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getInvoiceId());
        }
        if (entity.getPaymentReference() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getPaymentReference());
        }
        if (entity.getPaymentDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getPaymentDescription());
        }
        final Long _tmp = dateConverter.toEpochSeconds(entity.getPaymentReceivedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (entity.getPaymentReceivedAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, entity.getPaymentReceivedAmount());
        }
        if (entity.getPaymentCurrency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getPaymentCurrency());
        }
        if (entity.getInvoiceCurrencyEquivalent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getInvoiceCurrencyEquivalent());
        }
        if (entity.getSplitForInvoice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, entity.getSplitForInvoice());
        }
        if (entity.getSplitForTax() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, entity.getSplitForTax());
        }
        if (entity.getSplitForCharges() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, entity.getSplitForCharges());
        }
        if (entity.getTax1Name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getTax1Name());
        }
        if (entity.getTax1Amount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, entity.getTax1Amount());
        }
        if (entity.getTax2Name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getTax2Name());
        }
        if (entity.getTax2Amount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, entity.getTax2Amount());
        }
        if (entity.getTax3Name() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getTax3Name());
        }
        if (entity.getTax3Amount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, entity.getTax3Amount());
        }
        if (entity.getTax4Name() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getTax4Name());
        }
        if (entity.getTax4Amount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, entity.getTax4Amount());
        }
        if (entity.getTax5Name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getTax5Name());
        }
        if (entity.getTax5Amount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, entity.getTax5Amount());
        }
        if (entity.getCharge1Name() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getCharge1Name());
        }
        if (entity.getCharge1Amount() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, entity.getCharge1Amount());
        }
        if (entity.getCharge2Name() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.getCharge2Name());
        }
        if (entity.getCharge2Amount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, entity.getCharge2Amount());
        }
        if (entity.getCharge3Name() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.getCharge3Name());
        }
        if (entity.getCharge3Amount() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, entity.getCharge3Amount());
        }
        if (entity.getCharge4Name() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, entity.getCharge4Name());
        }
        if (entity.getCharge4Amount() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, entity.getCharge4Amount());
        }
        if (entity.getCharge5Name() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getCharge5Name());
        }
        if (entity.getCharge5Amount() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, entity.getCharge5Amount());
        }
        // Sequence numbers and the soft-delete flag are primitives, so they are bound without a
        // null check. The flag is stored as 1 for true and 0 for false, which is what the
        // IS_SOFT_DELETED = 0 filters in the shared statements test for.
        stmt.bindLong(31, entity.getPaymentSeqNum());
        stmt.bindLong(32, entity.getInvoiceSeqNum());
        final int _tmp_1 = (entity.getSoftDeleted()) ? 1 : 0;
        stmt.bindLong(33, _tmp_1);
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter<InvoicePaymentDetails>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `INVOICE_PAYMENT_DETAILS` SET `INVOICE_ID` = ?,`PYMT_REFERENCE` = ?,`PYMT_DESCRIPTION` = ?,`PYMT_RECEIVED_DATE` = ?,`PYMT_RECEIVED_AMOUNT` = ?,`PYMT_CURRENCY` = ?,`INVOICE_CURRENCY_EQUIVALENT` = ?,`SPLIT_FOR_INVOICE` = ?,`SPLIT_FOR_TAX` = ?,`SPLIT_FOR_CHARGES` = ?,`TAX1_NAME` = ?,`TAX1_AMOUNT` = ?,`TAX2_NAME` = ?,`TAX2_AMOUNT` = ?,`TAX3_NAME` = ?,`TAX3_AMOUNT` = ?,`TAX4_NAME` = ?,`TAX4_AMOUNT` = ?,`TAX5_NAME` = ?,`TAX5_AMOUNT` = ?,`CHARGE1_NAME` = ?,`CHARGE1_AMOUNT` = ?,`CHARGE2_NAME` = ?,`CHARGE2_AMOUNT` = ?,`CHARGE3_NAME` = ?,`CHARGE3_AMOUNT` = ?,`CHARGE4_NAME` = ?,`CHARGE4_AMOUNT` = ?,`CHARGE5_NAME` = ?,`CHARGE5_AMOUNT` = ?,`PYMT_SEQ_NUM` = ?,`INVOICE_SEQ_NUM` = ?,`IS_SOFT_DELETED` = ? WHERE `PYMT_SEQ_NUM` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvoicePaymentDetails entity) {
        if (entity.getInvoiceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getInvoiceId());
        }
        if (entity.getPaymentReference() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getPaymentReference());
        }
        if (entity.getPaymentDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getPaymentDescription());
        }
        final Long _tmp = dateConverter.toEpochSeconds(entity.getPaymentReceivedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (entity.getPaymentReceivedAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, entity.getPaymentReceivedAmount());
        }
        if (entity.getPaymentCurrency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getPaymentCurrency());
        }
        if (entity.getInvoiceCurrencyEquivalent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getInvoiceCurrencyEquivalent());
        }
        if (entity.getSplitForInvoice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, entity.getSplitForInvoice());
        }
        if (entity.getSplitForTax() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, entity.getSplitForTax());
        }
        if (entity.getSplitForCharges() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, entity.getSplitForCharges());
        }
        if (entity.getTax1Name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getTax1Name());
        }
        if (entity.getTax1Amount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, entity.getTax1Amount());
        }
        if (entity.getTax2Name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getTax2Name());
        }
        if (entity.getTax2Amount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, entity.getTax2Amount());
        }
        if (entity.getTax3Name() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getTax3Name());
        }
        if (entity.getTax3Amount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, entity.getTax3Amount());
        }
        if (entity.getTax4Name() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getTax4Name());
        }
        if (entity.getTax4Amount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, entity.getTax4Amount());
        }
        if (entity.getTax5Name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getTax5Name());
        }
        if (entity.getTax5Amount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, entity.getTax5Amount());
        }
        if (entity.getCharge1Name() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getCharge1Name());
        }
        if (entity.getCharge1Amount() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, entity.getCharge1Amount());
        }
        if (entity.getCharge2Name() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.getCharge2Name());
        }
        if (entity.getCharge2Amount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, entity.getCharge2Amount());
        }
        if (entity.getCharge3Name() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.getCharge3Name());
        }
        if (entity.getCharge3Amount() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, entity.getCharge3Amount());
        }
        if (entity.getCharge4Name() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, entity.getCharge4Name());
        }
        if (entity.getCharge4Amount() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, entity.getCharge4Amount());
        }
        if (entity.getCharge5Name() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getCharge5Name());
        }
        if (entity.getCharge5Amount() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, entity.getCharge5Amount());
        }
        stmt.bindLong(31, entity.getPaymentSeqNum());
        stmt.bindLong(32, entity.getInvoiceSeqNum());
        final int _tmp_1 = (entity.getSoftDeleted()) ? 1 : 0;
        stmt.bindLong(33, _tmp_1);
        // Parameter 34 feeds the WHERE clause with the same sequence number bound to parameter 31,
        // so the row updated is the one already holding that number; an entity whose number
        // matches no row updates nothing.
        stmt.bindLong(34, entity.getPaymentSeqNum());
      }
    };
    // Recomputes LAST_PAYMENT_DATE and TOTAL_PYMT_RECEIVED for one non-deleted invoice from its
    // non-deleted payments. With no such payments the date subquery yields no row, so the date
    // becomes NULL, and COALESCE turns the empty SUM into 0. Because dates are stored as epoch
    // seconds, descending order with LIMIT 1 picks the latest payment.
    this.paymentSummaryUpdate = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE INVOICE SET LAST_PAYMENT_DATE = (SELECT PYMT_RECEIVED_DATE from INVOICE_PAYMENT_DETAILS WHERE INVOICE_ID =(?) and IS_SOFT_DELETED = 0 order by PYMT_RECEIVED_DATE desc LIMIT 1), TOTAL_PYMT_RECEIVED = (SELECT COALESCE(SUM(PYMT_RECEIVED_AMOUNT),0) from INVOICE_PAYMENT_DETAILS where INVOICE_ID =(?) and IS_SOFT_DELETED = 0) where INVOICE_ID =(?) and IS_SOFT_DELETED = 0";
        return _query;
      }
    };
    // Sets OUTSTANDING_PAYMENT to TOTAL_AMT_INCL minus the stored TOTAL_PYMT_RECEIVED. For
    // example, an invoice totalling 200 with live payments of 100 and 50, plus a soft-deleted 30
    // that the summary skips, gets 50, but only after updatePaymentSummary has stored 150.
    this.outstandingUpdate = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE INVOICE SET OUTSTANDING_PAYMENT = TOTAL_AMT_INCL- TOTAL_PYMT_RECEIVED where INVOICE_ID = (?) and IS_SOFT_DELETED = 0";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public void updatePaymentSummary(final String invoiceId) {
    // This is a blocking call, and Room's check rejects it when it is made from inside a
    // suspending transaction.
    database.assertNotSuspendingTransaction();
    // The compiled statement is reused across calls: acquire hands it out, and the release in the
    // finally block returns it even if execution throws.
    final SupportSQLiteStatement _stmt = paymentSummaryUpdate.acquire();
    int _argIndex = 1;
    // The same invoice id fills all three placeholders: both subqueries and the outer WHERE, so
    // the totals always come from the invoice being updated.
    _stmt.bindString(_argIndex, invoiceId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, invoiceId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, invoiceId);
    // The change commits only if executeUpdateDelete returns normally; an exception skips
    // setTransactionSuccessful, so endTransaction does not commit it.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      paymentSummaryUpdate.release(_stmt);
    }
  }

  @Override
  public void updateOutstandingPayment(final String invoiceId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = outstandingUpdate.acquire();
    int _argIndex = 1;
    // The single placeholder is the outer WHERE, so a soft-deleted invoice or an unknown id
    // updates no row.
    _stmt.bindString(_argIndex, invoiceId);
    database.beginTransaction();
    try {
      // Reads whatever TOTAL_PYMT_RECEIVED currently holds, so call this after
      // updatePaymentSummary whenever payments have changed.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      outstandingUpdate.release(_stmt);
    }
  }
}
