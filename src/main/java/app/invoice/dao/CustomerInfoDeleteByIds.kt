/*
 * Suspends while customerDaoHolder deletes the customers with the listed ids.
 */
package app.invoice.dao

suspend fun CustomerInfoViewModel.deleteByIds(customerIds: List<Long?>) {
    customerDaoHolder.deleteByIds(customerIds)
}
