package app.invoice.dao;

/**
 * Holds the owned-business DAO passed at construction.
 */
public final class OwnedBusinessHolder {
  public final OwnedBusinessDao ownedBusinessDao;

  public OwnedBusinessHolder(OwnedBusinessDao ownedBusinessDao) {
    j.o.c.h_2.f(ownedBusinessDao, "ownedBusinessDao");
    this.ownedBusinessDao = ownedBusinessDao;
  }
}
