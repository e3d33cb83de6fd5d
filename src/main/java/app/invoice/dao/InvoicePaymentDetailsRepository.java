package app.invoice.dao;

/**
 * Holds one InvoicePaymentDetailsDao. InvoicePaymentViewModel reaches the DAO through the dao
 * field.
 */
public final class InvoicePaymentDetailsRepository {
    public final InvoicePaymentDetailsDao dao;

    public InvoicePaymentDetailsRepository(InvoicePaymentDetailsDao dao) {
        super();
        j.o.c.h_2.f(dao, "invoicePaymentDetailsDao");
        this.dao = dao;
    }
}
