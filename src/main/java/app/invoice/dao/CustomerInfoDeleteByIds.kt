package app.invoice.dao

/**
 * Suspends the caller until the holder's delete returns.
 */
suspend fun CustomerInfoModel.deleteByIds(customerIds: List<Long?>) {
    customerDaoHolder.deleteByIds(customerIds)
}
