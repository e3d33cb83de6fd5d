/*
 * Implements the invoice DAO on Room. Three entity adapters turn Invoice and InvoiceDetail objects
 * into bound INSERT and UPDATE statements, while a shared statement and a statement built per call
 * mark invoices as soft-deleted. Three read methods return LiveData driven by Room's invalidation
 * tracker; each passes this DAO and a query object to a loader callable and names the tables whose
 * changes re-run it. The adapters and the shared statement are created once against a single
 * RoomDatabase and reused on every call. updateInvoice, softDeleteInvoice and deleteByIds each run
 * inside a transaction that is marked successful only after the statement completes, so an
 * exception rolls it back.
 */
package app.invoice.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteQuery;
import java.util.List;
import androidx.room.util.StringUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Builds the SQL text and parameter binding for writing INVOICE and INVOICE_DETAILS rows. Each
 * binder must bind its parameters in exactly the order of the column list in its SQL string,
 * counting from 1. Adding or moving a column means changing both together. InvoiceDetailsQuery
 * reads the database handle through its owner.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
    /**
     * Every binder uses this converter to turn its date fields into boxed epoch values. It is
     * public, so any holder of this DAO reaches the same conversion.
     */
    public final InstantConverter dateConverter = new InstantConverter();
    public final RoomDatabase database;
    /**
     * INSERT OR IGNORE: a row that breaks a constraint is skipped without raising an exception.
     */
    public final EntityInsertionAdapter<Invoice> invoiceInsertionAdapter;
    /**
     * INSERT OR ABORT: a constraint conflict aborts the statement and throws, unlike the invoice
     * insert.
     */
    public final EntityInsertionAdapter<InvoiceDetail> invoiceDetailInsertionAdapter;
    /**
     * Its binder fills the 25 SET values and then binds the WHERE key as parameter 26.
     */
    public final EntityDeletionOrUpdateAdapter<Invoice> invoiceUpdateAdapter;
    /**
     * Compiled once and reused. Each use must acquire it and release it afterwards, as
     * softDeleteInvoice does.
     */
    public final SharedSQLiteStatement softDeleteInvoiceStatement;

    /**
     * Only builds the adapters and the shared statement. Room compiles each createQuery text when
     * that statement is first needed, so no SQL runs here.
     */
    public InvoiceDaoImpl(RoomDatabase database) {
        this.database = database;
        invoiceInsertionAdapter = new EntityInsertionAdapter(database) {
            // Binds the Invoice fields in the column order of createQuery: parameter n goes to the
            // n-th listed column. Nullable fields bind NULL when they are null, while the
            // primitive amounts, the seq number and the flag are always bound as values.
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                Invoice invoice = (Invoice) value;
                Integer customerId = invoice.customerId;
                if (customerId == null) {
                    // An explicit NULL sets every position on each call, so no value from the
                    // previous entity bound to this reused statement can carry over.
                    statement.bindNull(1);
                } else {
                    // The Integer widens to long, because SQLite integer binding takes only long.
                    long customerIdValue = customerId.intValue();
                    statement.bindLong(1, customerIdValue);
                }
                Integer businessId = invoice.businessId;
                if (businessId == null) {
                    statement.bindNull(2);
                } else {
                    long businessIdValue = businessId.intValue();
                    statement.bindLong(2, businessIdValue);
                }
                String invoiceName = invoice.invoiceName;
                if (invoiceName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, invoiceName);
                }
                String invoiceId = invoice.invoiceId;
                if (invoiceId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, invoiceId);
                }
                // The converter returns a boxed Long, and a null result binds NULL. The created,
                // due and last-payment dates follow the same pattern.
                Long invoiceDate = InvoiceDaoImpl.this.dateConverter.toEpochSeconds(invoice.invoiceDate);
                if (invoiceDate == null) {
                    statement.bindNull(5);
                } else {
                    // Unboxed only after the null check, so this line cannot throw
                    // NullPointerException.
                    long longValue = invoiceDate;
                    statement.bindLong(5, longValue);
                }
                String invoiceCurrency = invoice.invoiceCurrency;
                if (invoiceCurrency == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, invoiceCurrency);
                }
                Long createdDate = InvoiceDaoImpl.this.dateConverter.toEpochSeconds(invoice.createdDate);
                if (createdDate == null) {
                    statement.bindNull(7);
                } else {
                    long longValue = createdDate;
                    statement.bindLong(7, longValue);
                }
                Long dueDate = InvoiceDaoImpl.this.dateConverter.toEpochSeconds(invoice.dueDate);
                if (dueDate == null) {
                    statement.bindNull(8);
                } else {
                    long longValue = dueDate;
                    statement.bindLong(8, longValue);
                }
                String invoiceDescription = invoice.invoiceDescription;
                if (invoiceDescription == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, invoiceDescription);
                }
                String invoiceType = invoice.invoiceType;
                if (invoiceType == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, invoiceType);
                }
                String invoiceCycle = invoice.invoiceCycle;
                if (invoiceCycle == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, invoiceCycle);
                }
                String purchaseOrderRef = invoice.purchaseOrderRef;
                if (purchaseOrderRef == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, purchaseOrderRef);
                }
                String currency = invoice.currency;
                if (currency == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, currency);
                }
                // The totals are primitive doubles, so an unset amount is stored as 0.0 and never
                // as NULL.
                double totalInvoiceAmt = invoice.totalInvoiceAmt;
                statement.bindDouble(14, totalInvoiceAmt);
                double totalTaxAmt = invoice.totalTaxAmt;
                statement.bindDouble(15, totalTaxAmt);
                double totalCharges = invoice.totalCharges;
                statement.bindDouble(16, totalCharges);
                double totalDiscount = invoice.totalDiscount;
                statement.bindDouble(17, totalDiscount);
                double totalAmtIncl = invoice.totalAmtIncl;
                statement.bindDouble(18, totalAmtIncl);
                String invoiceStatus = invoice.invoiceStatus;
                if (invoiceStatus == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, invoiceStatus);
                }
                double totalPaymentReceived = invoice.totalPaymentReceived;
                statement.bindDouble(20, totalPaymentReceived);
                double outstandingPayment = invoice.outstandingPayment;
                statement.bindDouble(21, outstandingPayment);
                String invoiceNotes = invoice.invoiceNotes;
                if (invoiceNotes == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, invoiceNotes);
                }
                Long lastPaymentDate = InvoiceDaoImpl.this.dateConverter.toEpochSeconds(invoice.lastPaymentDate);
                if (lastPaymentDate == null) {
                    statement.bindNull(23);
                } else {
                    long longValue = lastPaymentDate;
                    statement.bindLong(23, longValue);
                }
                long invoiceSeqNum = invoice.invoiceSeqNum;
                // Bound as is. The SQL wraps this parameter in nullif, so a 0 here becomes NULL.
                statement.bindLong(24, invoiceSeqNum);
                // The boolean is stored as 1 or 0.
                long isSoftDeleted = (long) (invoice.isSoftDeleted ? 1 : 0);
                statement.bindLong(25, isSoftDeleted);
            }

            @Override
            public String createQuery() {
                // Only parameter 24 is wrapped in nullif(?, 0). An invoice whose seq num is still
                // 0 inserts NULL into INVOICE_SEQ_NUM instead of 0; for example, seq 0 stores NULL
                // and seq 12 stores 12.
                return "INSERT OR IGNORE INTO `INVOICE` (`CUSTOMER_ID`,`BUSINESS_ID`,`INVOICE_NAME`,`INVOICE_ID`,`INVOICE_DATE`,`INVOICE_CURRENCY`,`CREATED_DATE`,`DUE_DATE`,`INVOICE_DESCRIPTION`,`INVOICE_TYPE`,`INVOICE_CYCLE`,`PURCHASE_ORDER_REF`,`CURRENCY`,`TOTAL_INVOICE_AMT`,`TOTAL_TAX_AMT`,`TOTAL_CHARGES`,`TOTAL_DISCOUNT`,`TOTAL_AMT_INCL`,`INVOICE_STATUS`,`TOTAL_PYMT_RECEIVED`,`OUTSTANDING_PAYMENT`,`INVOICE_NOTES`,`LAST_PAYMENT_DATE`,`INVOICE_SEQ_NUM`,`IS_SOFT_DELETED`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
            }
        };
        invoiceDetailInsertionAdapter = new EntityInsertionAdapter(database) {
            // Binds 35 parameters with the same null handling as the invoice binder. Positions 13
            // to 22 hold five tax name/amount pairs and 23 to 32 hold five charge name/amount
            // pairs, with the name at the odd position and the amount at the even one.
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                InvoiceDetail detail = (InvoiceDetail) value;
                // The line is tied to its invoice in two ways: by the INVOICE_ID string here and
                // by the parent's seq number at parameter 34.
                String invoiceId = detail.invoiceId;
                if (invoiceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, invoiceId);
                }
                Integer productId = detail.productId;
                if (productId == null) {
                    statement.bindNull(2);
                } else {
                    long productIdValue = productId.intValue();
                    statement.bindLong(2, productIdValue);
                }
                String itemName = detail.itemName;
                if (itemName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, itemName);
                }
                String itemDescription = detail.itemDescription;
                if (itemDescription == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, itemDescription);
                }
                String itemType = detail.itemType;
                if (itemType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, itemType);
                }
                String unitType = detail.unitType;
                if (unitType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, unitType);
                }
                String unitSubType = detail.unitSubType;
                if (unitSubType == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, unitSubType);
                }
                // The unit price and every amount below are boxed Doubles, so unlike the invoice
                // totals they can be stored as NULL.
                Double unitPrice = detail.unitPrice;
                if (unitPrice == null) {
                    statement.bindNull(8);
                } else {
                    double doubleValue = unitPrice;
                    statement.bindDouble(8, doubleValue);
                }
                // totalUnits is primitive and is always bound, with 0.0 when unset.
                double totalUnits = detail.totalUnits;
                statement.bindDouble(9, totalUnits);
                String currency = detail.currency;
                if (currency == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, currency);
                }
                Double totalItemAmount = detail.totalItemAmount;
                if (totalItemAmount == null) {
                    statement.bindNull(11);
                } else {
                    double doubleValue = totalItemAmount;
                    statement.bindDouble(11, doubleValue);
                }
                Double itemDiscountAmount = detail.itemDiscountAmount;
                if (itemDiscountAmount == null) {
                    statement.bindNull(12);
                } else {
                    double doubleValue = itemDiscountAmount;
                    statement.bindDouble(12, doubleValue);
                }
                String tax1Name = detail.tax1Name;
                if (tax1Name == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, tax1Name);
                }
                Double tax1Amount = detail.tax1Amount;
                if (tax1Amount == null) {
                    statement.bindNull(14);
                } else {
                    double doubleValue = tax1Amount;
                    statement.bindDouble(14, doubleValue);
                }
                String tax2Name = detail.tax2Name;
                if (tax2Name == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, tax2Name);
                }
                Double tax2Amount = detail.tax2Amount;
                if (tax2Amount == null) {
                    statement.bindNull(16);
                } else {
                    double doubleValue = tax2Amount;
                    statement.bindDouble(16, doubleValue);
                }
                String tax3Name = detail.tax3Name;
                if (tax3Name == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, tax3Name);
                }
                Double tax3Amount = detail.tax3Amount;
                if (tax3Amount == null) {
                    statement.bindNull(18);
                } else {
                    double doubleValue = tax3Amount;
                    statement.bindDouble(18, doubleValue);
                }
                String tax4Name = detail.tax4Name;
                if (tax4Name == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, tax4Name);
                }
                Double tax4Amount = detail.tax4Amount;
                if (tax4Amount == null) {
                    statement.bindNull(20);
                } else {
                    double doubleValue = tax4Amount;
                    statement.bindDouble(20, doubleValue);
                }
                String tax5Name = detail.tax5Name;
                if (tax5Name == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, tax5Name);
                }
                Double tax5Amount = detail.tax5Amount;
                if (tax5Amount == null) {
                    statement.bindNull(22);
                } else {
                    double doubleValue = tax5Amount;
                    statement.bindDouble(22, doubleValue);
                }
                String charge1Name = detail.charge1Name;
                if (charge1Name == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, charge1Name);
                }
                Double charge1Amount = detail.charge1Amount;
                if (charge1Amount == null) {
                    statement.bindNull(24);
                } else {
                    double doubleValue = charge1Amount;
                    statement.bindDouble(24, doubleValue);
                }
                String charge2Name = detail.charge2Name;
                if (charge2Name == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, charge2Name);
                }
                Double charge2Amount = detail.charge2Amount;
                if (charge2Amount == null) {
                    statement.bindNull(26);
                } else {
                    double doubleValue = charge2Amount;
                    statement.bindDouble(26, doubleValue);
                }
                String charge3Name = detail.charge3Name;
                if (charge3Name == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, charge3Name);
                }
                Double charge3Amount = detail.charge3Amount;
                if (charge3Amount == null) {
                    statement.bindNull(28);
                } else {
                    double doubleValue = charge3Amount;
                    statement.bindDouble(28, doubleValue);
                }
                String charge4Name = detail.charge4Name;
                if (charge4Name == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, charge4Name);
                }
                Double charge4Amount = detail.charge4Amount;
                if (charge4Amount == null) {
                    statement.bindNull(30);
                } else {
                    double doubleValue = charge4Amount;
                    statement.bindDouble(30, doubleValue);
                }
                String charge5Name = detail.charge5Name;
                if (charge5Name == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, charge5Name);
                }
                Double charge5Amount = detail.charge5Amount;
                if (charge5Amount == null) {
                    statement.bindNull(32);
                } else {
                    double doubleValue = charge5Amount;
                    statement.bindDouble(32, doubleValue);
                }
                long invoiceDetailsSeqNum = detail.invoiceDetailsSeqNum;
                // Bound as is; nullif in the SQL turns a 0 into NULL for INVOICE_DTLS_SEQ_NUM.
                statement.bindLong(33, invoiceDetailsSeqNum);
                long invoiceSeqNum = detail.invoiceSeqNum;
                // The parent's INVOICE_SEQ_NUM has no nullif around it, so a 0 is stored as 0.
                statement.bindLong(34, invoiceSeqNum);
                long isSoftDeleted = (long) (detail.isSoftDeleted ? 1 : 0);
                statement.bindLong(35, isSoftDeleted);
            }

            @Override
            public String createQuery() {
                // The column list and the placeholders both count 35, and nullif wraps only the
                // 33rd.
                return "INSERT OR ABORT INTO `INVOICE_DETAILS` (`INVOICE_ID`,`PRODUCT_ID`,`ITEM_NAME`,`ITEM_DESCRIPTION`,`ITEM_TYPE`,`UNIT_TYPE`,`UNIT_SUB_TYPE`,`UNIT_PRICE`,`TOTAL_UNITS`,`CURRENCY`,`TOTAL_ITEM_AMOUNT`,`ITEM_DISCOUNT_AMOUNT`,`TAX1_NAME`,`TAX1_AMOUNT`,`TAX2_NAME`,`TAX2_AMOUNT`,`TAX3_NAME`,`TAX3_AMOUNT`,`TAX4_NAME`,`TAX4_AMOUNT`,`TAX5_NAME`,`TAX5_AMOUNT`,`CHARGE1_NAME`,`CHARGE1_AMOUNT`,`CHARGE2_NAME`,`CHARGE2_AMOUNT`,`CHARGE3_NAME`,`CHARGE3_AMOUNT`,`CHARGE4_NAME`,`CHARGE4_AMOUNT`,`CHARGE5_NAME`,`CHARGE5_AMOUNT`,`INVOICE_DTLS_SEQ_NUM`,`INVOICE_SEQ_NUM`,`IS_SOFT_DELETED`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
            }
        };
        invoiceUpdateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            // Binds the same 25 values in the same order as the invoice insert binder, so the two
            // column lists have to change together.
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                Invoice invoice = (Invoice) value;
                Integer customerId = invoice.customerId;
                if (customerId == null) {
                    statement.bindNull(1);
                } else {
                    long customerIdValue = customerId.intValue();
                    statement.bindLong(1, customerIdValue);
                }
                Integer businessId = invoice.businessId;
                if (businessId == null) {
                    statement.bindNull(2);
                } else {
                    long businessIdValue = businessId.intValue();
                    statement.bindLong(2, businessIdValue);
                }
                String invoiceName = invoice.invoiceName;
                if (invoiceName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, invoiceName);
                }
                String invoiceId = invoice.invoiceId;
                if (invoiceId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, invoiceId);
                }
                Long invoiceDate = InvoiceDaoImpl.this.dateConverter.toEpochSeconds(invoice.invoiceDate);
                if (invoiceDate == null) {
                    statement.bindNull(5);
                } else {
                    long longValue = invoiceDate;
                    statement.bindLong(5, longValue);
                }
                String invoiceCurrency = invoice.invoiceCurrency;
                if (invoiceCurrency == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, invoiceCurrency);
                }
                Long createdDate = InvoiceDaoImpl.this.dateConverter.toEpochSeconds(invoice.createdDate);
                if (createdDate == null) {
                    statement.bindNull(7);
                } else {
                    long longValue = createdDate;
                    statement.bindLong(7, longValue);
                }
                Long dueDate = InvoiceDaoImpl.this.dateConverter.toEpochSeconds(invoice.dueDate);
                if (dueDate == null) {
                    statement.bindNull(8);
                } else {
                    long longValue = dueDate;
                    statement.bindLong(8, longValue);
                }
                String invoiceDescription = invoice.invoiceDescription;
                if (invoiceDescription == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, invoiceDescription);
                }
                String invoiceType = invoice.invoiceType;
                if (invoiceType == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, invoiceType);
                }
                String invoiceCycle = invoice.invoiceCycle;
                if (invoiceCycle == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, invoiceCycle);
                }
                String purchaseOrderRef = invoice.purchaseOrderRef;
                if (purchaseOrderRef == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, purchaseOrderRef);
                }
                String currency = invoice.currency;
                if (currency == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, currency);
                }
                double totalInvoiceAmt = invoice.totalInvoiceAmt;
                statement.bindDouble(14, totalInvoiceAmt);
                double totalTaxAmt = invoice.totalTaxAmt;
                statement.bindDouble(15, totalTaxAmt);
                double totalCharges = invoice.totalCharges;
                statement.bindDouble(16, totalCharges);
                double totalDiscount = invoice.totalDiscount;
                statement.bindDouble(17, totalDiscount);
                double totalAmtIncl = invoice.totalAmtIncl;
                statement.bindDouble(18, totalAmtIncl);
                String invoiceStatus = invoice.invoiceStatus;
                if (invoiceStatus == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, invoiceStatus);
                }
                double totalPaymentReceived = invoice.totalPaymentReceived;
                statement.bindDouble(20, totalPaymentReceived);
                double outstandingPayment = invoice.outstandingPayment;
                statement.bindDouble(21, outstandingPayment);
                String invoiceNotes = invoice.invoiceNotes;
                if (invoiceNotes == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, invoiceNotes);
                }
                Long lastPaymentDate = InvoiceDaoImpl.this.dateConverter.toEpochSeconds(invoice.lastPaymentDate);
                if (lastPaymentDate == null) {
                    statement.bindNull(23);
                } else {
                    long longValue = lastPaymentDate;
                    statement.bindLong(23, longValue);
                }
                // INVOICE_SEQ_NUM is set to its own current value. Because the WHERE key at 26
                // comes from the same field, this update never changes the key; for example, seq 7
                // binds 7 at both 24 and 26.
                long invoiceSeqNum = invoice.invoiceSeqNum;
                statement.bindLong(24, invoiceSeqNum);
                long isSoftDeleted = (long) (invoice.isSoftDeleted ? 1 : 0);
                statement.bindLong(25, isSoftDeleted);
                // key for the WHERE clause
                long whereSeqNum = invoice.invoiceSeqNum;
                statement.bindLong(26, whereSeqNum);
            }

            // There is no nullif here, so a seq num of 0 targets only a row whose INVOICE_SEQ_NUM
            // is 0. If no row matches, nothing changes.
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `INVOICE` SET `CUSTOMER_ID` = ?,`BUSINESS_ID` = ?,`INVOICE_NAME` = ?,`INVOICE_ID` = ?,`INVOICE_DATE` = ?,`INVOICE_CURRENCY` = ?,`CREATED_DATE` = ?,`DUE_DATE` = ?,`INVOICE_DESCRIPTION` = ?,`INVOICE_TYPE` = ?,`INVOICE_CYCLE` = ?,`PURCHASE_ORDER_REF` = ?,`CURRENCY` = ?,`TOTAL_INVOICE_AMT` = ?,`TOTAL_TAX_AMT` = ?,`TOTAL_CHARGES` = ?,`TOTAL_DISCOUNT` = ?,`TOTAL_AMT_INCL` = ?,`INVOICE_STATUS` = ?,`TOTAL_PYMT_RECEIVED` = ?,`OUTSTANDING_PAYMENT` = ?,`INVOICE_NOTES` = ?,`LAST_PAYMENT_DATE` = ?,`INVOICE_SEQ_NUM` = ?,`IS_SOFT_DELETED` = ? WHERE `INVOICE_SEQ_NUM` = ?";
            }
        };
        softDeleteInvoiceStatement = new SharedSQLiteStatement(database) {
            // The seq num is the only parameter, and the flag value 1 is a literal in the SQL.
            @Override
            public String createQuery() {
                return "UPDATE invoice SET IS_SOFT_DELETED =1 WHERE INVOICE_SEQ_NUM = ?";
            }
        };
        // created but never kept
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Runs a query built at run time (InvoiceModel.searchInvoices) and observes the four tables
     * such a query can read.
     */
    @Override
    public LiveData<List<InvoiceListItem>> getInvoiceSummary(final SupportSQLiteQuery query) {
        // The false runs the loader outside a transaction. A write to any of the four named tables
        // re-runs it for active observers, and the caller's query object is passed to
        // InvoiceListQuery unchanged.
        return database.getInvalidationTracker().createLiveData(new String[]{"invoice", "owned_business_info", "customer_info", "address_info"}, false, new InvoiceListQuery(this, query));
    }

    @Override
    public LiveData<List<InvoiceListItem>> getAllInvoices() {
        // Subquery a keeps invoices whose business and customer exist and are live
        // (IS_SOFT_DELETED = 0), because both joins are inner. For each customer, subquery b picks
        // the live addresses whose valid_since equals the largest valid_since among all of that
        // customer's ADDRESS_INFO rows. The LEFT JOIN keeps invoices that have no such address,
        // with ZIPCODE and COUNTRY null. Two addresses sharing the latest valid_since give two
        // rows for one invoice. The newest INVOICE_DATE comes first.
        final String _sql = "select * from (SELECT DISTINCT INVOICE_SEQ_NUM,INVOICE_ID,INVOICE_DATE,INVOICE_CURRENCY,INVOICE_TYPE,INVOICE_NAME,DUE_DATE,CREATED_DATE,INVOICE_STATUS,INVOICE_DESCRIPTION,TOTAL_AMT_INCL,TOTAL_PYMT_RECEIVED,OUTSTANDING_PAYMENT,LAST_PAYMENT_DATE,COMPANY_LOGO,owned_business_info.BUSINESS_NAME,customer_info.FIRST_NAME, customer_info.KEY_PERSONAL_NAME, invoice.customer_id as custid from invoice INNER JOIN owned_business_info on owned_business_info.BUSINESS_ID = invoice.BUSINESS_ID INNER JOIN customer_info on invoice.CUSTOMER_ID = customer_info.CUSTOMER_ID WHERE owned_business_info.IS_SOFT_DELETED = 0 AND customer_info.IS_SOFT_DELETED = 0 AND invoice.IS_SOFT_DELETED = 0) as a LEFT JOIN (SELECT ZIPCODE,COUNTRY, CUSTOMER_INFO.customer_id as addinfocustid, valid_since from address_info,CUSTOMER_INFO WHERE CUSTOMER_INFO.CUSTOMER_ID = ADDRESS_INFO.customer_id and ADDRESS_INFO.IS_SOFT_DELETED = 0 and CUSTOMER_INFO.IS_SOFT_DELETED = 0 and valid_since = (select max(valid_since) from ADDRESS_INFO where ADDRESS_INFO.customer_id = addinfocustid)) as b on b.addinfocustid = a.custid order by INVOICE_DATE desc";
        // Acquired with an argument count of 0, because this SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes every table the SQL reads, so a change to a business, customer or address also
        // refreshes the list.
        return database.getInvalidationTracker().createLiveData(new String[]{"invoice", "owned_business_info", "customer_info", "address_info"}, false, new InvoiceSummaryLoader(this, _statement));
    }

    @Override
    public LiveData<Invoice> getInvoiceById(final String invoiceId) {
        // Soft-deleted invoices are excluded, so the id of a deleted invoice yields no row.
        final String _sql = "SELECT * FROM invoice WHERE INVOICE_ID = ? AND IS_SOFT_DELETED = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id binds NULL. INVOICE_ID = NULL is never true in SQL, so nothing matches.
        if (invoiceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, invoiceId);
        }
        // Only the invoice table is observed, because this query reads no other table.
        return database.getInvalidationTracker().createLiveData(new String[]{"invoice"}, false, new InvoiceDetailLoader(this, _statement));
    }

    @Override
    public void updateInvoice(final Invoice value) {
        // Room's check that this blocking write is not mixed into a suspending transaction from
        // another thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE. Its affected-row count is ignored, so
            // an invoice with no matching INVOICE_SEQ_NUM changes nothing and raises no error.
            invoiceUpdateAdapter.handle(value);
            // Reached only if handle did not throw. endTransaction then commits; otherwise it
            // rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void softDeleteInvoice(final int id) {
        database.assertNotSuspendingTransaction();
        // Hands out the shared compiled statement, which must be released after use; the finally
        // block releases it after ending the transaction.
        final SupportSQLiteStatement _stmt = softDeleteInvoiceStatement.acquire();
        // The int widens to long; for example, 42 binds 42. The matching row is flagged rather
        // than removed, so it stays in the table.
        _stmt.bindLong(1, id);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released even when the update throws, so the shared statement is free for the next
            // call.
            softDeleteInvoiceStatement.release(_stmt);
        }
    }

    /**
     * Soft-deletes every row whose key is in the list: one bound parameter per id, as Room expands
     * a list argument.
     */
    @Override
    public void deleteByIds(final List<Long> ids) {
        // ids must not be null, because size() is read before anything else.
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE invoice SET IS_SOFT_DELETED = 1 WHERE INVOICE_SEQ_NUM IN (");
        // Adds one comma-separated ? per element, so three ids give IN (?,?,?). An empty list
        // gives IN (), which SQLite accepts and which matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // Compiled on each call, because the number of placeholders depends on the list size.
        final SupportSQLiteStatement _stmt = database.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        // Binds in list order from index 1, matching the placeholders one to one. A null element
        // binds NULL, which IN never matches. A duplicate id only repeats a placeholder, and its
        // row is flagged once.
        for (Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            // Flags every matching row with a single statement inside the transaction, so either
            // all of them change or, if it throws, none do.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
