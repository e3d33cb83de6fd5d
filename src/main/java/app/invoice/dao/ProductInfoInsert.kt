/*
 * Adds one product, then posts the returned id with postValue, which works from any thread, to
 * observers.
 */
package app.invoice.dao

import androidx.lifecycle.MutableLiveData

class ProductInfoInsert(private val inserted: MutableLiveData<Long>, private val viewModel: ProductInfoViewModel, private val productInfo: ProductInfo) {

    suspend fun insert() {
        val newId = viewModel.productDaoHolder.productInfoDao.add(productInfo)
        inserted.postValue(newId)
    }
}
