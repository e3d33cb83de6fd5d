package app.invoice.dao

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [ProductInfoModel]'s delete-by-ids operation.
 * Marks the given products as soft-deleted.
 *
 * @property productInfoModel The [ProductInfoModel] whose repository performs the update.
 * @property productInfoIds The product IDs to mark as deleted.
 */
class ProductInfoDeleteByIdsContinuation(
    val productInfoModel: ProductInfoModel,
    val productInfoIds: List<Long>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Soft-deletes the product info rows with the stored IDs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The list is forwarded as given, so empty or duplicate IDs are left to the repository's
        // deleteByIds.
        productInfoModel.repository.deleteByIds(productInfoIds)
    }
}
