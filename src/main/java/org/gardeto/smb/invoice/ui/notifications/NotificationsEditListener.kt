package org.gardeto.smb.invoice.ui.notifications

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.invoice.dao.InvoiceDetailsViewModel
import app.invoice.dao.InvoiceListItem
import app.notifications.ui.EmailInvoiceObserver
import app.notifications.ui.NotificationsAdapter
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity

/**
 * Handles the two row actions of the notifications list: a note edit looks up the invoice and
 * hands its LiveData to EmailInvoiceObserver, and an invoice edit opens the invoice preview.
 */
class NotificationsEditListener(private val notificationsFragment: NotificationsFragment,private val invoiceDetailsModel: InvoiceDetailsViewModel, fragmentActivity: FragmentActivity):
    NotificationsAdapter.EditListener(fragmentActivity as AppCompatActivity) {
    override fun onNoteEdit(invoiceListItem: InvoiceListItem, emailId: String) {

        // Covers only the lookup and the observe call; anything thrown later inside the observer
        // is not caught here, and a caught exception is only logged at debug level under the
        // fragment's logTag.
        try {
            val inv = notificationsFragment.invoiceModel.getInvoiceById(invoiceListItem.invoiceId)
            inv.observe(notificationsFragment.requireActivity(), EmailInvoiceObserver(invoiceDetailsModel, notificationsFragment, inv))

        } catch (e: Exception){
            Log.d(notificationsFragment.logTag, "is exception raises during sending mail" + e)
        }


    }

    override fun onInvoiceEdit(invoiceListItem: InvoiceListItem) {

        val intent = Intent(notificationsFragment.context, InvoicePreviewActivity::class.java)
        intent.putExtra("invoiceItem", invoiceListItem)
        notificationsFragment.startActivity(intent)
    }


}
