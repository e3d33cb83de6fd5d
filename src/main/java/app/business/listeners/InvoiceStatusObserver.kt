/*
 * Applies the status picked in the status dialog to an invoice when the observed LiveData delivers
 * it. It saves the invoice through InvoiceModel, dismisses the dialog and stops the activity's
 * observation, so the update runs only once.
 */
package app.business.listeners

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.invoice.dao.Invoice
import app.invoice.dao.InvoiceModel
import app.invoice.ui.InvoiceStatus

class InvoiceStatusObserver(private val dialog: DialogInterface,
                            private val invoiceModel: InvoiceModel,
                            private val liveData: LiveData<*>,
                            private val activity: AppCompatActivity) : Observer<Invoice?> {
    override fun onChanged(invoice: Invoice?) {
        if (invoice != null) {
            val status = InvoiceStatus.values()
            val di = dialog as AlertDialog
            val listView = di.listView
            // The checked row maps to a status by index, because the dialog lists the statuses in
            // values() order.
            invoice.invoiceStatus = status[listView.checkedItemPosition].name
            invoiceModel.updateInvoice(invoice)
            dialog.dismiss()
            // Removes every observer the activity has registered on this LiveData, not only this
            // one.
            liveData.removeObservers(activity)
        }
    }
}
