package app.invoice.dao;

/**
 * Holds the address DAO typed as EmptyMarker. AddressViewModel casts it back to
 * AddressInfoDaoImpl.
 */
public final class AddressInfoHolder {
  public final EmptyMarker addressInfoDao;

  public AddressInfoHolder(EmptyMarker addressInfoDao) {
    j.o.c.h_2.f(addressInfoDao, "addressInfoDao");
    this.addressInfoDao = addressInfoDao;
  }
}
