/*
 * Invoice statuses; ProceedToPickProductsListener picks one by spinner position, so declaration
 * order matters.
 */
package app.invoice.ui;

public enum InvoiceStatus {
    CREATED,
    SENT,
    AWAITING_RESPONSE,
    INVALID,
    PARTIALLY_PAID,
    FULLY_PAID,
    DRAFT,
    APPROVED,
    DEFERRED,
    INVOICE_ACCEPTED,
    PENDING_FOR_PAYMENT,
    CANCELLED;

    InvoiceStatus() {
    }
}
