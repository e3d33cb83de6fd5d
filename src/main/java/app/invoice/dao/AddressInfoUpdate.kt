/*
 * Suspends while the view model's repository updates the given address.
 */
package app.invoice.dao

suspend fun AddressViewModel.update(address: AddressInfo) {
    repository.update(address)
}
