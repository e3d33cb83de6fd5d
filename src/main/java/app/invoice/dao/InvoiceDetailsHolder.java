/*
 * Holds one DataMarker reference fixed at construction; passing null makes the Kotlin null-check
 * intrinsic throw, naming the parameter invoiceDetailsDao.
 */
package app.invoice.dao;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceDetailsHolder {

    public final DataMarker invoiceDetailsDao;

    public InvoiceDetailsHolder(final DataMarker invoiceDetailsDao) {
        Intrinsics.checkNotNullParameter(invoiceDetailsDao, "invoiceDetailsDao");
        this.invoiceDetailsDao = invoiceDetailsDao;
    }

}
