package app.invoice.dao

/**
 * Suspends the caller until the repository delete returns.
 */
suspend fun AddressInfoModel.deleteByIds(customerIds: List<Long?>) {
    repository.deleteByIds(customerIds)
}
