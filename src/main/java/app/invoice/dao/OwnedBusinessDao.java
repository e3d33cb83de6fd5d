package app.invoice.dao;

/**
 * Declares no methods; OwnedBusinessDaoImpl exposes its adapters as public fields.
 */
public interface OwnedBusinessDao {
}
