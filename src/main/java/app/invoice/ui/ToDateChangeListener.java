package app.invoice.ui;

import android.view.View;
import android.widget.TextView;

import app.business.listeners.DateFormats;
import app.util.text.TextBuilders;

import org.gardeto.smb.invoice.R;

/**
 * Takes the picked date as a Long and stores it as the dialog's selectedDueDate. It then shows
 * that date in the toDate view in dd-MMM-yyyy form.
 */
public final class ToDateChangeListener implements h.d.b.b.o.u {
    public final InvoiceDetailsDialog dialog;

    public ToDateChangeListener(InvoiceDetailsDialog invoiceDetailsDialog) {
        this.dialog = invoiceDetailsDialog;
    }

    @Override // h.d.b.b.o.u
    public final void a(Object obj) {
        InvoiceDetailsDialog invoiceDetailsDialog = this.dialog;
        Long l = (Long) obj;
        DateFormats.DateConverter dateConverter = DateFormats.helper;
        invoiceDetailsDialog.selectedDueDate = TextBuilders.toDate(l, "it", dateConverter);
        View view = invoiceDetailsDialog.J;
        ((TextView) (view == null ? null : view.findViewById(R.id.toDate))).setText(dateConverter.formatInstant(invoiceDetailsDialog.selectedDueDate, "dd-MMM-yyyy"));
    }
}
