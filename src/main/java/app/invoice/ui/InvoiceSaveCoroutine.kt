/*
 * Saves the previewed invoice and its details in one transaction and reports the result on the UI
 * thread. It then deletes the draft that the invoice came from.
 */
package app.invoice.ui

import app.invoice.dao.InvoiceDeleteByIdsContinuation
import app.invoice.dao.InvoiceModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity

suspend fun InvoiceSaveCoroutine(activity: InvoicePreviewActivity, model: InvoiceModel) {
    val invoice = activity.invoice
    val invoiceDetails = activity.invoiceDetails
    val draftId = activity.intent.getStringExtra("draftInvoiceId")
    var seqNum = -1
    val invoiceDAO = model.dao
    val db = invoiceDAO.database
    // If insertInvoice throws, the transaction ends without being marked successful and is rolled
    // back. The exception also skips every step below.
    db.beginTransaction()
    try {
        // Insert the invoice and its details using the DAO.
        seqNum = invoiceDAO.insertInvoice(invoice, invoiceDetails).toInt()
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
    }

    activity.invoiceSeqNum = seqNum
    activity.runOnUiThread(PaymentSavedRunnable(activity))

    // Delete the draft invoice
    if (draftId != null) {
        val draft = ArrayList<Long>()
        // A draft id of "42" becomes 42L. The deletion runs on the IO dispatcher and is not
        // awaited.
        draft.add(draftId.toInt().toLong())
        model.scope.launch(Dispatchers.IO) { InvoiceDeleteByIdsContinuation(model, draft).invoke(this) }
    }
}
