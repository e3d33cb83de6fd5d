/*
 * Suspends while the view model's repository deletes addresses with these ids.
 */
package app.invoice.dao

suspend fun AddressViewModel.deleteByIds(customerIds: List<Long?>) {
    repository.deleteByIds(customerIds)
}
