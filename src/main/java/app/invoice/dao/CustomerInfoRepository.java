/*
 * Forwards customer deletions, by a single id or by a list of ids, to the CustomerInfoDao given at
 * construction, which must not be null.
 */
package app.invoice.dao;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CustomerInfoRepository
{
  public CustomerInfoRepository(CustomerInfoDao customerInfoDao)
  {
    Intrinsics.checkNotNullParameter(customerInfoDao, "customerInfoDao");

    this.customerInfoDao = customerInfoDao;
  }

  public final CustomerInfoDao customerInfoDao;

  public final void deleteById(int customerId) {
    customerInfoDao.deleteById(customerId);
  }

  public final void deleteByIds(List<Long> customerIds) {
    customerInfoDao.deleteByIds(customerIds);
  }
}
