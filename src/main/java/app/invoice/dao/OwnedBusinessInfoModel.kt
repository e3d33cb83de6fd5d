/*
 * View model for owned-business records that exposes LiveData reads and runs writes as coroutines
 * in its own scope. Writes here and in the package's extensions share that scope, so onCleared
 * cancels them through parentJob.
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

class OwnedBusinessInfoModel(application: Application) : AndroidViewModel(application) {
    private var parentJob = Job()
    /**
     * Main is only the default dispatcher; each write shown here switches to Dispatchers.IO.
     */
    val scope = CoroutineScope(parentJob + Dispatchers.Main)
    val dao: OwnedBusinessHolder
    fun loadBusinessSummaries(): LiveData<MutableList<OwnedBusinessInfoListItem>?> {
        // This cast throws ClassCastException unless ownedBusinessDao is an OwnedBusinessDaoImpl.
        return (dao.ownedBusinessDao as OwnedBusinessDaoImpl).loadOwnedBusinessSummaries()
    }

    fun loadBusinessById(businessId: Int): LiveData<OwnedBusinessInfo?>? {
        return (dao.ownedBusinessDao as OwnedBusinessDaoImpl).loadBusinessById(businessId)
    }

    fun updateOwnedBusinessInfo(ownedBusinessInfo: OwnedBusinessInfo): Job {
        return scope.launch(Dispatchers.IO) {
            (dao.ownedBusinessDao as OwnedBusinessDaoImpl).update(ownedBusinessInfo)
        }
    }

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }

    /**
     * Runs after the property initializers above it, so getDatabase receives a scope that is
     * already built.
     */
    init {
        val invoiceDatabase = InvoiceDatabase.companion.getDatabase(application, scope)
        dao = OwnedBusinessHolder(invoiceDatabase.ownedBusinessDao())
    }
}
