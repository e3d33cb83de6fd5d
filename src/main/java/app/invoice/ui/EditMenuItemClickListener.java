/*
 * Handles a click in one invoice row's popup menu. It reads the adapter's onEditListener, fetches
 * the invoice at the stored position, and acts on the menu id. Update payment starts
 * UpdatePaymentActivity with the invoice's figures as extras. Extend due date shows an
 * EditDueDateBottomSheet, change status opens DialogHelper's status dialog, and delete asks for
 * confirmation and hands the item to DeleteClickListener. Each branch throws if onEditListener was
 * never set. The method returns true for every id, so the click counts as handled even when no
 * branch matches.
 */
package app.invoice.ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity;

import app.business.listeners.DialogHelper;
import app.business.listeners.DismissWarningListener;
import app.invoice.dao.InvoiceListItem;

public final class EditMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final InvoiceListAdapter owner;
    /**
     * Fixed when the listener is built; invoices.get reads whatever item sits at this index at
     * click time, so the list must not shift in between.
     */
    public final int position;

    public EditMenuItemClickListener(InvoiceListAdapter invoiceListAdapter, int position) {
        this.owner = invoiceListAdapter;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        InvoiceListAdapter invoiceListAdapter = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(invoiceListAdapter, "this$0");
        if (menuItem.getItemId() == R.id.updatePayment) {
            InvoiceListAdapter.InvoiceActionHandler invoiceActionHandler = invoiceListAdapter.onEditListener;
            if (invoiceActionHandler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onEditListener");
                // throwUninitializedPropertyAccessException always throws, so throw null is never
                // reached; the same holds in each branch below.
                throw null;
            }
            InvoiceListItem invoiceListItem = invoiceListAdapter.invoices.get(position);
            Intrinsics.checkNotNullParameter(invoiceListItem, "invoiceListItem");
            // The receiving activity reads these extras by key, so the key names and value types
            // must match there.
            Intent intent = new Intent(invoiceActionHandler.activity, UpdatePaymentActivity.class);
            intent.putExtra("invoiceName", invoiceListItem.invoiceName);
            intent.putExtra("invoiceAmount", invoiceListItem.totalAmtIncl);
            intent.putExtra("invoiceSeqNum", invoiceListItem.invoiceSeqNum);
            intent.putExtra("invoiceId", invoiceListItem.invoiceId);
            intent.putExtra("currency", invoiceListItem.invoiceCurrency);
            intent.putExtra("invoicePaymentReceived", invoiceListItem.totalPaymentReceived);
            intent.putExtra("invoiceOutstandingPayment", invoiceListItem.outstandingPayment);
            // The invoice date travels as epoch millis, so invoiceDate must not be null here.
            intent.putExtra("invoiceDate", invoiceListItem.invoiceDate.toEpochMilli());
            invoiceActionHandler.activity.startActivity(intent);
        } else if (menuItem.getItemId() == R.id.extendDueDate) {
            InvoiceListAdapter.InvoiceActionHandler invoiceActionHandler2 = invoiceListAdapter.onEditListener;
            if (invoiceActionHandler2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onEditListener");
                throw null;
            }
            InvoiceListItem invoiceListItem2 = invoiceListAdapter.invoices.get(position);
            Intrinsics.checkNotNullParameter(invoiceListItem2, "invoiceListItem");
            // The sheet receives the item's id, name, due date and invoice date; the chip listener
            // later computes new dates from fields on this sheet.
            EditDueDateBottomSheet editDueDateBottomSheet = new EditDueDateBottomSheet(invoiceListItem2.invoiceId, invoiceListItem2.invoiceName, invoiceListItem2.dueDate, invoiceListItem2.invoiceDate);
            // getTag() on a fragment that has not been added yet returns null, so the sheet is
            // shown with a null tag.
            editDueDateBottomSheet.show(invoiceActionHandler2.activity.getSupportFragmentManager(), editDueDateBottomSheet.getTag());
        } else if (menuItem.getItemId() == R.id.changeStatus) {
            InvoiceListAdapter.InvoiceActionHandler invoiceActionHandler3 = invoiceListAdapter.onEditListener;
            if (invoiceActionHandler3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onEditListener");
                throw null;
            }
            InvoiceListItem invoiceListItem3 = invoiceListAdapter.invoices.get(position);
            Intrinsics.checkNotNullParameter(invoiceListItem3, "invoiceListItem");
            // The dialog receives the item's current status and its invoiceId.
            new DialogHelper(invoiceActionHandler3.activity).showStatusDialog(invoiceActionHandler3.activity, invoiceListItem3.invoiceStatus, invoiceListItem3.invoiceId);
        } else if (menuItem.getItemId() == R.id.delete) {
            InvoiceListAdapter.InvoiceActionHandler invoiceActionHandler4 = invoiceListAdapter.onEditListener;
            if (invoiceActionHandler4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onEditListener");
                throw null;
            }
            InvoiceListItem invoiceListItem4 = invoiceListAdapter.invoices.get(position);
            Intrinsics.checkNotNullParameter(invoiceListItem4, "invoiceListItem");
            AppCompatActivity context = invoiceActionHandler4.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            DeleteClickListener deleteClickListener = new DeleteClickListener(invoiceActionHandler4, invoiceListItem4);
            Intrinsics.checkNotNullParameter(deleteClickListener, "deleteClickListener");
            Intrinsics.checkNotNullParameter("", "message");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Only the positive button deletes; cancel uses the shared DismissWarningListener
            // instance, and a new dialog is built on every click.
            builder.setMessage(R.string.delete_confirmation);
            builder.setPositiveButton(R.string.delete, deleteClickListener);
            builder.setNegativeButton(R.string.cancel, DismissWarningListener.instance);
            builder.create().show();
        }
        return true;
    }
}
