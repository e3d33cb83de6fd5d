/*
 * Suspending call that adds one customer through the view model's DAO.
 */
package app.invoice.dao

class CustomerInfoInsert(private val viewModel: CustomerInfoViewModel, private val customerInfo: CustomerInfo) {

    suspend fun insert() {
        viewModel.customerDaoHolder.customerInfoDao.add(customerInfo)
    }
}
