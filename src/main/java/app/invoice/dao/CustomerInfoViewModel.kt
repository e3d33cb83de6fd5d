/*
 * Exposes customer reads as LiveData and runs updates in a coroutine scope tied to the view model.
 * The repository and the scope are built once at construction, and onCleared cancels the scope's
 * job and with it any update launched there.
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

class CustomerInfoViewModel(application: Application) : AndroidViewModel(application) {
    var viewModelJob = Job()
    /**
     * Uses the Main dispatcher by default; update work switches to IO explicitly.
     */
    val viewModelScope = CoroutineScope(viewModelJob + Dispatchers.Main)
    val customerDaoHolder: CustomerInfoRepository

    init {
        val customerDao = InvoiceDatabase.companion.getDatabase(application, viewModelScope).customerDao()
        customerDaoHolder = CustomerInfoRepository(customerDao)
    }

    fun loadCustomer(customerId: Int): LiveData<CustomerInfo> {
        // The cast throws ClassCastException if the repository holds a DAO of another type.
        val customerDao = customerDaoHolder.customerInfoDao as CustomerDao
        return customerDao.getCustomerById(customerId)
    }

    fun getCustomerListItems(): LiveData<List<CustomerInfoListItem>>{
        val customerDao = customerDaoHolder.customerInfoDao as CustomerDao
        return customerDao.getCustomerListItems()
    }

    fun updateCustomerInfo(customerInfo: CustomerInfo): Job {
        val job = viewModelScope.launch(Dispatchers.IO) {
            customerDaoHolder.customerInfoDao.update(customerInfo)
        }
        return job
    }

    override fun onCleared() {
        viewModelJob.cancel()
    }
}
