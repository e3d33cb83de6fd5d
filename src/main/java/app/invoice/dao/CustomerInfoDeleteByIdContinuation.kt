package app.invoice.dao

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [CustomerInfoViewModel]'s delete-by-id operation.
 *
 * @property viewModel The [CustomerInfoViewModel] whose customerDaoHolder performs the delete.
 * @property id The ID of the customer info to delete.
 */
class CustomerInfoDeleteByIdContinuation(
    val viewModel: CustomerInfoViewModel,
    val id: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The ID is an Int here, while the invoice and product deletes take Long IDs.
        viewModel.customerDaoHolder.deleteById(id)
    }
}
