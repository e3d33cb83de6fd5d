/*
 * Handles the confirm button of the invoice delete dialog. It fetches the activity-scoped
 * InvoiceModel and deletes by the held item's invoiceSeqNum. The button index in which is not
 * checked, so any button wired to this listener deletes.
 */
package app.invoice.ui;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import app.invoice.dao.InvoiceListItem;
import app.invoice.dao.InvoiceModel;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final InvoiceListAdapter.InvoiceActionHandler editListener;
    public final InvoiceListItem invoice;

    public DeleteClickListener(InvoiceListAdapter.InvoiceActionHandler invoiceActionHandler, InvoiceListItem invoiceListItem) {
        this.editListener = invoiceActionHandler;
        this.invoice = invoiceListItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        InvoiceListAdapter.InvoiceActionHandler invoiceActionHandler = this.editListener;
        InvoiceListItem invoiceListItem = this.invoice;
        Intrinsics.checkNotNullParameter(invoiceActionHandler, "this$0");
        Intrinsics.checkNotNullParameter(invoiceListItem, "$invoiceListItem");
        // ViewModelProvider on the activity returns one InvoiceModel per activity and creates it
        // on first request, so the delete goes to the model shared by everything that asks that
        // same activity.
        ViewModel model = new ViewModelProvider(invoiceActionHandler.activity).get(InvoiceModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(activity).get(InvoiceModel::class.java)");
        ((InvoiceModel) model).deleteInvoiceSeqById(invoiceListItem.invoiceSeqNum);
    }
}
