/*
 * Invoice types, picked by spinner position, so declaration order matters.
 */
package app.invoice.ui;

public enum InvoiceType {
    STANDARD,
    INVOICE_FOR_PAST_DUE,
    CARRY_FORWARD,
    RECURRING,
    ONE_TIME,
    EXPENSE_INCURRED,
    TIME_AND_MATERIAL,
    GOODS_SUPPLY;

    InvoiceType() {
    }
}
