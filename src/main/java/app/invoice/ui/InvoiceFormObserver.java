/*
 * Copies a loaded invoice into the fill-details form. The business and customer ids go into the
 * shared invoice object, and the purchase order, notes, type and cycle go into their views.
 */
package app.invoice.ui;

import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;

import app.invoice.dao.Invoice;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoiceFillDetailsActivity;

public final class InvoiceFormObserver implements Observer<Invoice> {
    public final Invoice invoice;
    public final CreateInvoiceFillDetailsActivity activity;

    public InvoiceFormObserver(Invoice invoice, CreateInvoiceFillDetailsActivity activity) {
        this.invoice = invoice;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Invoice updated) {
        // A null arrives once the source draft is soft-deleted after the save; like
        // PreviewInvoiceObserver on the same query, it is ignored.
        if (updated == null) {
            return;
        }
        // The spinner positions below come from enum ordinals, so InvoiceType and DateRangePreset
        // must list their constants in the spinners' entry order. A stored name that matches no
        // constant makes valueOf throw.
        invoice.businessId = updated.businessId;
        invoice.customerId = updated.customerId;
        ((AppCompatEditText) activity.findViewById(R.id.textPurchaseOrderNo)).setText(updated.purchaseOrderRef);
        ((AppCompatEditText) activity.findViewById(R.id.textNotes)).setText(updated.invoiceNotes);
        ((Spinner) activity.findViewById(R.id.spinnerInvoiceType)).setSelection(InvoiceType.valueOf(updated.invoiceType).ordinal());
        ((Spinner) activity.findViewById(R.id.spinnerInvoiceCycle)).setSelection(DateRangePreset.valueOf(updated.invoiceCycle).ordinal());
    }
}
