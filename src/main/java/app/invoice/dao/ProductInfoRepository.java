/*
 * Passes product soft deletes and bulk deletes by id straight through to the injected
 * ProductInfoDao, which the constructor requires to be non-null.
 */
package app.invoice.dao;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductInfoRepository {
  public final ProductInfoDao productInfoDao;

  public ProductInfoRepository(ProductInfoDao productInfoDao) {
    super();
    Intrinsics.checkNotNullParameter(productInfoDao, "productInfoDao");
    this.productInfoDao = productInfoDao;
  }

  public final void softDelete(int productId) {
    productInfoDao.softDelete(productId);
  }

  public final void deleteByIds(List<Long> productIds) {
    productInfoDao.deleteByIds(productIds);
  }
}
