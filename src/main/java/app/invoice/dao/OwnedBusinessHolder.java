/*
 * Wraps an OwnedBusinessDao and passes inserts and bulk deletes by id straight through to it.
 * Building the wrapper with a null DAO throws at once.
 */
package app.invoice.dao;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OwnedBusinessHolder {
  public final OwnedBusinessDao ownedBusinessDao;

  public OwnedBusinessHolder(OwnedBusinessDao ownedBusinessDao) {
    Intrinsics.checkNotNullParameter(ownedBusinessDao, "ownedBusinessDao");
    this.ownedBusinessDao = ownedBusinessDao;
  }

  public final long insert(OwnedBusinessInfo ownedBusinessInfo) {
    return ownedBusinessDao.insert(ownedBusinessInfo);
  }

  public final void deleteByIds(List<Long> businessIds) {
    ownedBusinessDao.deleteByIds(businessIds);
  }
}
