/*
 * Runs a prepared invoice-list query against the Room database held by InvoiceDaoImpl and turns
 * each row of the cursor into an InvoiceListItem. Columns are looked up by name, so the query may
 * return any subset of them: a missing column gives null for text and dates and zero for numbers.
 * Date columns hold epoch numbers and go through the DAO's dateConverter to become Instant values.
 * Once the query has opened the cursor, it is closed in a finally block whether the mapping
 * finishes or throws.
 */
package app.invoice.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;

import java.time.Instant;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class InvoiceListQuery implements Callable<List<InvoiceListItem>> {
    public final InvoiceDaoImpl database;
    public final SupportSQLiteQuery statement;

    public InvoiceListQuery(InvoiceDaoImpl invoiceDao, SupportSQLiteQuery statement1) {
        super();
        this.database = invoiceDao;
        this.statement = statement1;
    }

    @Override
    public List<InvoiceListItem> call() {
        // false means the cursor is not first copied into memory, and null means no cancellation
        // signal is passed.
        Cursor cursor = DBUtil.query(this.database.database , this.statement, false ,null);
        ArrayList invoiceListItems;

        try {

            // getColumnIndex returns -1 for a column that is not in the result instead of
            // throwing, and every -1 check below depends on that.
            int invoiceSeqNum = CursorUtil.getColumnIndex(cursor, "INVOICE_SEQ_NUM");
            int invoiceName = CursorUtil.getColumnIndex(cursor, "INVOICE_NAME");
            int invoiceId = CursorUtil.getColumnIndex(cursor, "INVOICE_ID");
            int invoiceDate = CursorUtil.getColumnIndex(cursor, "INVOICE_DATE");
            int invoiceCurrency = CursorUtil.getColumnIndex(cursor, "INVOICE_CURRENCY");
            int invoiceDueDate = CursorUtil.getColumnIndex(cursor, "DUE_DATE");
            int invoiceDescription = CursorUtil.getColumnIndex(cursor, "INVOICE_DESCRIPTION");
            int invoiceType = CursorUtil.getColumnIndex(cursor, "INVOICE_TYPE");
            int totalAmtIncl = CursorUtil.getColumnIndex(cursor, "TOTAL_AMT_INCL");
            int invoiceStatus = CursorUtil.getColumnIndex(cursor, "INVOICE_STATUS");
            int totalPaymentReceived = CursorUtil.getColumnIndex(cursor, "TOTAL_PYMT_RECEIVED");
            int outstandingPayment = CursorUtil.getColumnIndex(cursor, "OUTSTANDING_PAYMENT");
            int lastPaymentDate = CursorUtil.getColumnIndex(cursor, "LAST_PAYMENT_DATE");
            int companyLogo = CursorUtil.getColumnIndex(cursor, "COMPANY_LOGO");
            int businessName = CursorUtil.getColumnIndex(cursor, "BUSINESS_NAME");
            // The customer name is read only from the FIRST_NAME column.
            int customerName = CursorUtil.getColumnIndex(cursor, "FIRST_NAME");
            int keyPersonalName = CursorUtil.getColumnIndex(cursor, "KEY_PERSONAL_NAME");
            int customerCountry = CursorUtil.getColumnIndex(cursor, "COUNTRY");
            int customerZipCode = CursorUtil.getColumnIndex(cursor, "ZIPCODE");
            // The list is sized to the row count up front, so it does not need to grow while being
            // filled.
            invoiceListItems = new ArrayList(cursor.getCount());

            // Columns missing from the result (-1) get null or zero
            while (cursor.moveToNext()) {
                int seqNumValue = invoiceSeqNum == -1 ? 0 : cursor.getInt(invoiceSeqNum);
                String nameValue = invoiceName == -1 ? null : cursor.getString(invoiceName);
                String idValue = invoiceId == -1 ? null : cursor.getString(invoiceId);
                Instant dateValue;
                if (invoiceDate == -1) {
                    dateValue = null;
                } else {
                    Long epoch;
                    // Checking isNull first lets a SQL NULL reach the converter as null instead of
                    // being read as a number.
                    if (cursor.isNull(invoiceDate)) {
                        epoch = null;
                    } else {
                        epoch = cursor.getLong(invoiceDate);
                    }
                    dateValue = database.dateConverter.fromEpochSeconds(epoch);
                }
                String currencyValue = invoiceCurrency == -1 ? null : cursor.getString(invoiceCurrency);
                Instant dueDateValue;
                if (invoiceDueDate == -1) {
                    dueDateValue = null;
                } else {
                    // This is the same NULL handling as for the invoice date, written as a single
                    // expression.
                    Long epoch = cursor.isNull(invoiceDueDate) ? null : Long.valueOf(cursor.getLong(invoiceDueDate));
                    dueDateValue = database.dateConverter.fromEpochSeconds(epoch);
                }
                String descriptionValue = invoiceDescription == -1 ? null : cursor.getString(invoiceDescription);
                String typeValue = invoiceType == -1 ? null : cursor.getString(invoiceType);
                // Outstanding payment starts at 0.0 and is replaced only when the column exists,
                // which gives the same zero default as the other numeric fields.
                double outstandingValue = 0.0;
                // Amounts are read as doubles. A missing column gives 0.0, so an absent total
                // cannot be told apart from a real zero.
                double totalAmtInclValue = totalAmtIncl == -1 ? 0.0 : cursor.getDouble(totalAmtIncl);
                String statusValue = invoiceStatus == -1 ? null : cursor.getString(invoiceStatus);
                double paymentReceivedValue = totalPaymentReceived == -1 ? 0.0 : cursor.getDouble(totalPaymentReceived);
                if (outstandingPayment != -1) {
                    outstandingValue = cursor.getDouble(outstandingPayment);
                }
                Instant lastPaymentDateValue;
                if (lastPaymentDate == -1) {
                    lastPaymentDateValue = null;
                } else {
                    Long epoch;
                    if (cursor.isNull(lastPaymentDate)) {
                        epoch = null;
                    } else {
                        epoch = cursor.getLong(lastPaymentDate);
                    }
                    lastPaymentDateValue = database.dateConverter.fromEpochSeconds(epoch);
                }
                String companyLogoValue;
                if (companyLogo == -1) {
                    companyLogoValue = null;
                } else {
                    companyLogoValue = cursor.getString(companyLogo);
                }
                String businessNameValue;
                if (businessName == -1) {
                    businessNameValue = null;
                } else {
                    businessNameValue = cursor.getString(businessName);
                }
                String customerNameValue;
                if (customerName == -1) {
                    customerNameValue = null;
                } else {
                    customerNameValue = cursor.getString(customerName);
                }
                String keyPersonalNameValue;
                if (keyPersonalName == -1) {
                    keyPersonalNameValue = null;
                } else {
                    keyPersonalNameValue = cursor.getString(keyPersonalName);
                }
                String countryValue;
                if (customerCountry == -1) {
                    countryValue = null;
                } else {
                    countryValue = cursor.getString(customerCountry);
                }
                String zipCodeValue = customerZipCode == -1 ? null : cursor.getString(customerZipCode);
                // The arguments must follow InvoiceListItem's constructor order exactly. Several
                // neighbours share a type (String, double or Instant), so a swap would still
                // compile and would put values in the wrong fields without any error.
                invoiceListItems.add(
                        new InvoiceListItem(
                                seqNumValue,
                                nameValue,
                                idValue,
                                dateValue,
                                currencyValue,
                                dueDateValue,
                                descriptionValue,
                                typeValue,
                                totalAmtInclValue,
                                statusValue,
                                paymentReceivedValue,
                                outstandingValue,
                                lastPaymentDateValue,
                                companyLogoValue,
                                businessNameValue,
                                customerNameValue,
                                keyPersonalNameValue,
                                countryValue,
                                zipCodeValue
                        )
                );
            }
        } finally {
            // Closing here frees the cursor even if a read or the converter throws; the exception
            // then carries on to the caller and no list is returned.
            cursor.close();
        }
        // A query with no rows gives an empty list, never null.
        return invoiceListItems;
    }
}
