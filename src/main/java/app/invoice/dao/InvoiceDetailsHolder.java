package app.invoice.dao;

public final class InvoiceDetailsHolder {

    public final InvoiceDetailsDao invoiceDetailsDao;

    public InvoiceDetailsHolder(final InvoiceDetailsDao invoiceDetailsDao) {
        j.o.c.h_2.f(invoiceDetailsDao, "invoiceDetailsDao");
        // The dao is set once here, and the final field never changes afterward.
        this.invoiceDetailsDao = invoiceDetailsDao;
    }

}
