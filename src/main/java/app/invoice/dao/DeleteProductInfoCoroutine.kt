/*
 * Soft-deletes the product with the given id through the view model's product DAO holder.
 */
package app.invoice.dao

internal suspend fun deleteProductInfoCoroutine(viewModel: ProductInfoViewModel, id: Int) {
    viewModel.productDaoHolder.softDelete(id)
}
