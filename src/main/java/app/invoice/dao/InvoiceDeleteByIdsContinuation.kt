package app.invoice.dao

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [InvoiceModel]'s delete-by-ids operation.
 * Marks the given invoices as soft-deleted.
 *
 * @property invoiceModel The [InvoiceModel] whose dao performs the update.
 * @property invoiceIds The invoice sequence numbers to mark as deleted.
 */
class InvoiceDeleteByIdsContinuation(
    val invoiceModel: InvoiceModel,
    val invoiceIds: List<Long>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Soft-deletes the invoices with the stored IDs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The whole list goes to the repository in one call, so empty or duplicate IDs are left to
        // deleteByIds.
        invoiceModel.dao.deleteByIds(invoiceIds)
    }
}
