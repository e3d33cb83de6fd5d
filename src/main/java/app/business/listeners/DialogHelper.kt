/*
 * Builds and shows alert dialogs for a given context. A save prompt runs the caller's listener on
 * OK, and its Cancel button uses FinishActivityListener. A status prompt lists every InvoiceStatus
 * as single-choice radio items in enum order, with the current status checked. OK hands control to
 * OpenInvoiceListener for the chosen invoice id.
 */
package app.business.listeners

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.invoice.ui.InvoiceStatus
import org.gardeto.smb.invoice.R
import java.util.Locale

class DialogHelper(var context: Context) {
    fun showSaveDialog(saveClickListener: DialogInterface.OnClickListener, message: String) {
        val builder = AlertDialog.Builder(
            context)
        builder.setCancelable(true)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok, saveClickListener)
        builder.setNegativeButton(R.string.cancel,
            FinishActivityListener(this))
        builder.create().show()
    }

    fun showStatusDialog(activity: AppCompatActivity, existingStatus: String, invoiceId: String) {
        val builder = AlertDialog.Builder(
            context)
        builder.setTitle(R.string.invoice_status)
        val stringValues = invoiceStatusStringValues//array of radio options to show
        // The uppercased status must equal an InvoiceStatus constant name, or valueOf throws
        // IllegalArgumentException. For example, "paid" becomes "PAID".
        val invoiceTemplate = existingStatus.toUpperCase()
        val status = InvoiceStatus.valueOf(invoiceTemplate)
        // The ordinal works as the checked index because the labels are built in the same values()
        // order.
        val checkedItemIndex = status.ordinal
        // The null listener means a tap only moves the check mark, and the choice is kept in the
        // dialog's list view.
        builder.setSingleChoiceItems(stringValues, checkedItemIndex, null)

        builder.setPositiveButton("OK",
            OpenInvoiceListener(activity, invoiceId))
        builder.setNegativeButton("Cancel",
            DismissPromptListener.instance)
        val dialog = builder.create()
        dialog.show()
    }

    private val invoiceStatusStringValues: Array<CharSequence>
        private get() {
            val stringValues: MutableList<CharSequence> = ArrayList<CharSequence>()
            for (status in InvoiceStatus.values()) {
                val stringValue = status.name.lowercase(Locale.ROOT)
                // Each label is the string resource named by the lowercase status name. If that
                // resource is missing, getIdentifier returns 0 and getString throws.
                val stringId = context.resources
                    .getIdentifier(stringValue.toLowerCase(), "string", context.packageName)
                stringValues.add(context.getString(stringId))
            }
            return stringValues.toTypedArray()
        }
}
