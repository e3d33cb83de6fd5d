package app.invoice.dao;

import j.o.c.h_2;

/**
 * Holds the DAO passed at construction, and it is never reassigned.
 */
public final class CustomerInfoRepository
{
  public CustomerInfoRepository(EntityMarker customerInfoDao)
  {
    h_2.f(customerInfoDao, "customerInfoDao");

    this.customerInfoDao = customerInfoDao;
  }

  public final EntityMarker customerInfoDao;
}
