package app.invoice.dao

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [CustomerInfoModel]'s delete-by-id operation.
 *
 * @property viewModel The [CustomerInfoModel] whose repository performs the delete.
 * @property id The ID of the customer info to delete.
 */
class CustomerInfoDeleteByIdContinuation(
    val viewModel: CustomerInfoModel,
    val id: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The ID is an Int here, while the invoice and product deletes take Long IDs.
        viewModel.repository.deleteById(id)
    }
}
