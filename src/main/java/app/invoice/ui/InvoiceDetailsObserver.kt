/*
 * Saves each new detail list and the invoice's sequence number on the preview activity. The
 * activity then binds the invoice with those details through the given adapter.
 */
package app.invoice.ui

import androidx.lifecycle.Observer
import app.invoice.dao.Invoice
import app.invoice.dao.InvoiceDetail
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity

class InvoiceDetailsObserver(
    private val activity: InvoicePreviewActivity,
    private val invoice: Invoice,
    private val adapter: InvoiceDetailsAdapter
) : Observer<List<InvoiceDetail>> {

    override fun onChanged(details: List<InvoiceDetail>) {
        activity.invoiceDetails = details as ArrayList<InvoiceDetail>
        activity.invoiceSeqNum = invoice.invoiceSeqNum
        activity.bindInvoice(invoice, details, adapter)
    }
}
