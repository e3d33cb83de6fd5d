/*
 * Declares an empty interface with no methods to implement.
 */
package app.invoice.dao;

public interface InvoiceMarker {
}
