package app.invoice.dao;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the address DAO typed as AddressInfoDao and hands the writes on to it. AddressViewModel casts
 * it back to AddressInfoDaoImpl for its list queries.
 */
public final class AddressInfoHolder {
  public final AddressInfoDao addressInfoDao;

  public AddressInfoHolder(AddressInfoDao addressInfoDao) {
    Intrinsics.checkNotNullParameter(addressInfoDao, "addressInfoDao");
    this.addressInfoDao = addressInfoDao;
  }

  public final long insert(AddressInfo addressInfo) {
    return addressInfoDao.insert(addressInfo);
  }

  public final void update(AddressInfo addressInfo) {
    addressInfoDao.update(addressInfo);
  }

  public final void deleteByIds(List<Long> addressIds) {
    addressInfoDao.deleteByIds(addressIds);
  }
}
