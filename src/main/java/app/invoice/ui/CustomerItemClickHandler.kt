/*
 * Handles a tap on a customer row by opening the invoice details screen for that customer. It
 * reads the row from the RecyclerView's CustomerListAdapter and puts the customer and business
 * fields into an Intent. It starts the screen right away with request code 3, or first asks for
 * confirmation when the customer is scored "Risky". Every path returns true, so the tap counts as
 * handled.
 */
package app.invoice.ui

import android.content.Intent
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import app.business.listeners.DismissInfoListener
import app.customer.listeners.CustomerListAdapter
import app.invoice.dao.CustomerInfoListItem
import org.gardeto.smb.invoice.R
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoiceFillDetailsActivity
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickCustomerActivity

class CustomerItemClickHandler(val activity: CreateInvoicePickCustomerActivity): Function2<ItemDetailsLookup.ItemDetails<Long>, MotionEvent, Boolean> {

    override fun invoke(item: ItemDetailsLookup.ItemDetails<Long>, event: MotionEvent): Boolean {
        val position = item.selectionKey?.toInt()
        // A selection key of -1 means no row, so the tap is consumed without opening anything.
        if (position == -1) {
            return true;
        }

        val adapter = (activity.findViewById<RecyclerView>(R.id.customerRecyclerView).adapter as CustomerListAdapter)
        val customer = adapter.items[item.position] as CustomerInfoListItem
        val intent = Intent(activity, CreateInvoiceFillDetailsActivity::class.java).apply {
            putExtra("customerId", customer.customerId)
            // If firstName holds the literal string "null", keyPersonalName is sent instead.
            putExtra("customerName", (if (customer.firstName == "null") customer.keyPersonalName else customer.firstName))
            putExtra("businessId", customer.businessId)
            // A missing logo is sent as a single space rather than null.
            putExtra("businessLogo", customer.companyLogo ?: " ")
            putExtra("businessName", customer.businessName)
        }

        if (customer.customerScore == "Risky") {
            val clickListener = ConfirmIntentClickListener(activity, intent)
            AlertDialog.Builder(activity).apply {
                setCancelable(false)
                setMessage(R.string.customer_score_risky)
                setPositiveButton(R.string.ok, clickListener)
                setNegativeButton(R.string.cancel, DismissInfoListener.instance)
            }.create().show()
        } else {
            activity.startActivityForResult(intent, 3)
        }
        return true
    }

}
