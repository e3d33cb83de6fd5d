package app.invoice.dao;

/**
 * Holds the ProductInfoDao it is constructed with. The field is final and is never reassigned.
 */
public final class ProductInfoRepository {
  public final ProductInfoDao productInfoDao;

  public ProductInfoRepository(ProductInfoDao productInfoDao) {
    super();
    j.o.c.h_2.f(productInfoDao, "productInfoDao");
    this.productInfoDao = productInfoDao;
  }
}
