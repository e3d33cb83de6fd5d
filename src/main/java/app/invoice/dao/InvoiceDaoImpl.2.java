package app.invoice.dao;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the database handle that InvoiceDetailsQuery reads through its owner.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
    public final g.v.h_2 database;

    public InvoiceDaoImpl(g.v.h_2 database) {
        this.database = database;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
