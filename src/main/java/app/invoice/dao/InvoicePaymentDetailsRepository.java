/*
 * Holds the payment-details DAO for the view model; Kotlin's parameter check in the constructor
 * rejects a null DAO.
 */
package app.invoice.dao;

import kotlin.jvm.internal.Intrinsics;

public final class InvoicePaymentDetailsRepository {
    public final InvoicePaymentDetailsDao dao;

    public InvoicePaymentDetailsRepository(InvoicePaymentDetailsDao dao) {
        super();
        Intrinsics.checkNotNullParameter(dao, "invoicePaymentDetailsDao");
        this.dao = dao;
    }
}
