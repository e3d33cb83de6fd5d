package app.invoice.dao;

/**
 * The DAO for INVOICE_PAYMENT_DETAILS, implemented by InvoicePaymentDao. A payment write is
 * followed by the two INVOICE updates that recompute the invoice's totals.
 */
public interface InvoicePaymentDetailsDao extends ListItemMarker {
    void updatePaymentSummary(String invoiceId);

    void updateOutstandingPayment(String invoiceId);

    /**
     * The interface's method bodies, as Kotlin compiles them.
     */
    final class DefaultImpls {
        public static void insertInvoicePaymentAndUpdatePaymentDate(InvoicePaymentDetailsDao dao, InvoicePaymentDetails invoicePaymentDetails) {
            InvoiceDao.InvoiceDaoHelpers.savePaymentDetails(dao, invoicePaymentDetails);
        }

        public static void updateOrDelete(InvoicePaymentDetailsDao dao, InvoicePaymentDetails invoicePaymentDetails) {
            InvoiceDao.InvoiceDaoHelpers.replacePaymentDetails(dao, invoicePaymentDetails);
        }
    }
}
