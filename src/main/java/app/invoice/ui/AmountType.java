/*
 * Four amount kinds as plain enum constants, with no fields or methods.
 */
package app.invoice.ui;

public enum AmountType {
    MATERIAL,
    TIME,
    PIECE,
    FIXED_VALUE
}
