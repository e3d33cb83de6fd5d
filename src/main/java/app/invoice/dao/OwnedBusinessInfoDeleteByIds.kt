/*
 * Launches deletion by ids on Dispatchers.IO in the model's scope and returns the Job.
 */
package app.invoice.dao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun OwnedBusinessInfoModel.deleteByIds(customerIds: List<Long?>): Job {
    return scope.launch(Dispatchers.IO) {
        dao.deleteByIds(customerIds)
    }
}
