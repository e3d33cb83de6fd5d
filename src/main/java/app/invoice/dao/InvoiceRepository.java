package app.invoice.dao;

public final class InvoiceRepository {
    public final InvoiceDao2 invoiceDao;

    /**
     * Keeps the given InvoiceDao2; this final field is set only here.
     */
    public InvoiceRepository(final InvoiceDao2 invoiceDao) {
        j.o.c.h_2.f(invoiceDao, "invoiceDao");
        this.invoiceDao = invoiceDao;
    }
}
