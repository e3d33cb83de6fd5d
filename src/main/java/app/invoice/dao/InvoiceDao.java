package app.invoice.dao;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

/**
 * The DAO for INVOICE (and the INVOICE_DETAILS lines written with it), implemented by
 * InvoiceDaoImpl. Reads leave soft-deleted rows out and are observed as LiveData.
 */
public interface InvoiceDao extends InvoiceDao2, DataMarker {
    LiveData<List<InvoiceListItem>> getInvoiceSummary(SupportSQLiteQuery query);

    LiveData<List<InvoiceListItem>> getAllInvoices();

    LiveData<Invoice> getInvoiceById(String invoiceId);

    void updateInvoice(Invoice invoice);

    void softDeleteInvoice(int invoiceSeqNum);

    void deleteByIds(List<Long> invoiceSeqNums);

    /**
     * Writes the invoice, then its lines under the new INVOICE_SEQ_NUM, and returns that number.
     */
    default long insertInvoice(Invoice invoice, List<InvoiceDetail> invoiceDetails) {
        return InvoiceDao2.InvoiceDaoHelpers.insert$app_debug(this, invoice, invoiceDetails);
    }
}
