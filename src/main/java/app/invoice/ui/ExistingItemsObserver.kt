/*
 * Each new list of invoice details becomes the activity's card items. The previous items are
 * rebuilt from the invoice id and the products. Then the previous items go to the passed adapter
 * and the card items go to cardAdapter.
 */
package app.invoice.ui

import androidx.lifecycle.Observer
import app.invoice.dao.InvoiceDetail
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickProductsActivity

class ExistingItemsObserver(
    private val activity: CreateInvoicePickProductsActivity,
    private val adapter: InvoiceDetailsAdapter
) : Observer<List<InvoiceDetail>> {

    override fun onChanged(items: List<InvoiceDetail>) {
        activity.cardItems = items as MutableList<InvoiceDetail>
        val inv = activity.invoice
        activity.previousItems = activity.buildInvoiceItems(inv.invoiceId, activity.products) as MutableList<InvoiceDetail>
        adapter.setInvoiceDetails(activity.previousItems)
        activity.cardAdapter.setInvoiceDetails(activity.cardItems)
    }
}
