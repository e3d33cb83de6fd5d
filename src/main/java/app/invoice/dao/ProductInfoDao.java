package app.invoice.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The DAO for PRODUCT_INFO, implemented by ProductDaoImpl. Reads leave soft-deleted rows out.
 */
public interface ProductInfoDao extends InvoiceMarker {
    long add(ProductInfo productInfo);

    void update(ProductInfo productInfo);

    LiveData<List<ProductInfo>> getProductList();

    LiveData<ProductInfo> getProductById(int productId);

    void softDelete(int productId);

    void deleteByIds(List<Long> productIds);
}
