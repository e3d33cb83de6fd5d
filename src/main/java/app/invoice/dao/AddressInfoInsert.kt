/*
 * Suspends while the view model's repository inserts the given address.
 */
package app.invoice.dao

suspend fun AddressViewModel.insert(address: AddressInfo) {
    repository.insert(address)
}
