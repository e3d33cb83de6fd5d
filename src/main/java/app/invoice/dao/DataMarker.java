/*
 * Empty marker interface; implementing it adds no members or behaviour.
 */
package app.invoice.dao;

public interface DataMarker {

}
