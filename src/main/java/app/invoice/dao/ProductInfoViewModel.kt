/*
 * Gives screens LiveData views of products and launches update and delete work on IO inside a
 * scope owned by the view model. The repository is built in init from the shared database. Every
 * launched Job is a child of viewModelJob, so onCleared cancels any write still in flight.
 */
package app.invoice.dao

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.gardeto.smb.invoice.database.InvoiceDatabase

class ProductInfoViewModel(application: Application) : AndroidViewModel(application) {
    var viewModelJob = Job()
    val viewModelScope = CoroutineScope(viewModelJob + Dispatchers.Main)
    val productDaoHolder: ProductInfoRepository

    init {
        val productInfoDao = InvoiceDatabase.companion.getDatabase(application, viewModelScope).productInfoDao()
        productDaoHolder = ProductInfoRepository(productInfoDao)
    }

    fun getProductList(): LiveData<List<ProductInfo>> {
        // The cast throws ClassCastException unless the repository's DAO is a ProductDaoImpl.
        var pdtDao = productDaoHolder.productInfoDao as ProductDaoImpl
        return pdtDao.getProductList()
    }

    fun getProductById(productId: Int): LiveData<ProductInfo> {
        var pdtDao = productDaoHolder.productInfoDao as ProductDaoImpl
        return pdtDao.getProductById(productId)
    }

    /**
     * Returns the Job so a caller can wait for the update or cancel it.
     */
    fun updateProductInfo(productInfo: ProductInfo): Job {
        val job = viewModelScope.launch(Dispatchers.IO) {
            productDaoHolder.productInfoDao.update(productInfo)
        }
        return job
    }

    fun deleteProductInfoById(productId: Int): Job {
        // Soft-deletes one product on IO; the list LiveData drops it when the table changes.
        return viewModelScope.launch(Dispatchers.IO) {
            deleteProductInfoCoroutine(this@ProductInfoViewModel, productId)
        }
    }

    fun deleteProductInfoByIds(productIds: List<Long>): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Runs the batch delete object inside the launched coroutine and passes it that
            // coroutine's scope.
            ProductInfoDeleteByIdsContinuation(this@ProductInfoViewModel, productIds).invoke(this)
        }
    }

    override fun onCleared() {
        viewModelJob.cancel()
    }
}
