package app.invoice.dao;

/**
 * Declares no members, so it can serve only as a type.
 */
public interface EmptyMarker {
}
