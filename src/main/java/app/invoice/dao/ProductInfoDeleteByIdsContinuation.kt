package app.invoice.dao

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [ProductInfoViewModel]'s delete-by-ids operation.
 * Marks the given products as soft-deleted.
 *
 * @property productInfoModel The [ProductInfoViewModel] whose productDaoHolder performs the update.
 * @property productInfoIds The product IDs to mark as deleted.
 */
class ProductInfoDeleteByIdsContinuation(
    val productInfoModel: ProductInfoViewModel,
    val productInfoIds: List<Long>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Soft-deletes the product info rows with the stored IDs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The list is forwarded as given, so empty or duplicate IDs are left to the holder's
        // deleteByIds.
        productInfoModel.productDaoHolder.deleteByIds(productInfoIds)
    }
}
