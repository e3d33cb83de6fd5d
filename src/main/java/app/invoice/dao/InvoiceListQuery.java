package app.invoice.dao;

import android.database.Cursor;

import j$.time.Instant;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns each row of the invoice list query into an InvoiceListItem, in cursor order. The cursor is
 * closed whether mapping finishes or throws.
 */
public class InvoiceListQuery implements Callable<List<InvoiceListItem>> {
    public final InvoiceDao database;
    public final g.x.a.e_2 statement;

    public InvoiceListQuery(InvoiceDao invoiceDao, g.x.a.e_2 statement1) {
        super();
        this.database = invoiceDao;
        this.statement = statement1;
    }

    @Override
    public List<InvoiceListItem> call() {
        Cursor cursor = g.v.p.b.c(this.database.database , this.statement, false ,null);
        ArrayList invoiceListItems;

        try {

            // Column positions are looked up once, before the loop, so each row is read by index
            // only.
            int invoiceSeqNum = g.t.m.g(cursor, "INVOICE_SEQ_NUM");
            int invoiceName = g.t.m.g(cursor, "INVOICE_NAME");
            int invoiceId = g.t.m.g(cursor, "INVOICE_ID");
            int invoiceDate = g.t.m.g(cursor, "INVOICE_DATE");
            int invoiceCurrency = g.t.m.g(cursor, "INVOICE_CURRENCY");
            int invoiceDueDate = g.t.m.g(cursor, "DUE_DATE");
            int invoiceDescription = g.t.m.g(cursor, "INVOICE_DESCRIPTION");
            int invoiceType = g.t.m.g(cursor, "INVOICE_TYPE");
            int totalAmtIncl = g.t.m.g(cursor, "TOTAL_AMT_INCL");
            int invoiceStatus = g.t.m.g(cursor, "INVOICE_STATUS");
            int totalPaymentReceived = g.t.m.g(cursor, "TOTAL_PYMT_RECEIVED");
            int outstandingPayment = g.t.m.g(cursor, "OUTSTANDING_PAYMENT");
            int lastPaymentDate = g.t.m.g(cursor, "LAST_PAYMENT_DATE");
            int companyLogo = g.t.m.g(cursor, "COMPANY_LOGO");
            int businessName = g.t.m.g(cursor, "BUSINESS_NAME");
            // customerName is read from the FIRST_NAME column.
            int customerName = g.t.m.g(cursor, "FIRST_NAME");
            int keyPersonalName = g.t.m.g(cursor, "KEY_PERSONAL_NAME");
            int customerCountry = g.t.m.g(cursor, "COUNTRY");
            int customerZipCode = g.t.m.g(cursor, "ZIPCODE");
            invoiceListItems = new ArrayList(cursor.getCount());

            // Columns missing from the result (-1) get null or zero
            while (cursor.moveToNext()) {
                // A NULL sequence number also reads as 0 through getInt, so 0 cannot tell an
                // absent column from a NULL value.
                int seqNumValue = invoiceSeqNum == -1 ? 0 : cursor.getInt(invoiceSeqNum);
                String nameValue = invoiceName == -1 ? null : cursor.getString(invoiceName);
                String idValue = invoiceId == -1 ? null : cursor.getString(invoiceId);
                Instant dateValue;
                if (invoiceDate == -1) {
                    dateValue = null;
                } else {
                    Long epoch;
                    // getLong reads NULL as 0, which would become epoch zero. Checking isNull
                    // first passes null to fromEpochSeconds instead.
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
                    // Same NULL check as for INVOICE_DATE, so a NULL due date is passed as null,
                    // not as 0.
                    Long epoch = cursor.isNull(invoiceDueDate) ? null : Long.valueOf(cursor.getLong(invoiceDueDate));
                    dueDateValue = database.dateConverter.fromEpochSeconds(epoch);
                }
                String descriptionValue = invoiceDescription == -1 ? null : cursor.getString(invoiceDescription);
                String typeValue = invoiceType == -1 ? null : cursor.getString(invoiceType);
                // This stays 0.0 when the column is absent. A NULL value also reads as 0.0 through
                // getDouble, as do TOTAL_AMT_INCL and TOTAL_PYMT_RECEIVED.
                double outstandingValue = 0.0;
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
                // Argument order must follow the InvoiceListItem constructor. Neighbouring
                // arguments share types (String, double, Instant), so a swap still compiles.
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
            cursor.close();
        }
        // An empty result gives an empty list, not null.
        return invoiceListItems;
    }
}
