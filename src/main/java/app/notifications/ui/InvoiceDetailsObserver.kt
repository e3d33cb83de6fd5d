/*
 * Opens TemplateActivity once, when the invoice's detail list arrives. The observer detaches from
 * its LiveData first, then sends the invoice and the details as intent extras.
 */
package app.notifications.ui

import android.content.Intent
import android.os.Parcelable
import app.invoice.dao.Invoice
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.gardeto.smb.invoice.invoiceDetails.pdf.TemplateActivity
import org.gardeto.smb.invoice.ui.notifications.NotificationsFragment

internal class InvoiceDetailsObserver (private val fragment : NotificationsFragment, private val invoice : Invoice?=null,
                                       private val liveData : LiveData<List<Parcelable>>)
    : Observer<List<Parcelable>>
{
    override fun onChanged(details: List<Parcelable>?)
    {
        // One tap opens the screen once: later emissions are not observed.
        liveData.removeObserver(this)
        val intent = Intent(fragment.requireContext(), TemplateActivity::class.java)
        // The invoice defaults to null, in which case the extra carries null.
        intent.putExtra("invoiceObject", invoice)
        // The cast succeeds only if the emitted list is an ArrayList at runtime; any other List
        // type throws here.
        intent.putParcelableArrayListExtra("invoiceDetailExtra", details as ArrayList<out Parcelable>)
        fragment.startActivity(intent)
    }
}
