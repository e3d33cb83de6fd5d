package app.invoice.ui;

import android.widget.TextView;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoiceFillDetailsActivity;

import app.invoice.dao.Invoice;
import app.business.listeners.DateFormats;

/**
 * Applies a picked due date to the invoice and refreshes the due date label.
 */
public final class DueDateChangeListener implements h.d.b.b.o.u {
    public final Invoice invoice;
    public final CreateInvoiceFillDetailsActivity activity;

    public DueDateChangeListener(Invoice invoice, CreateInvoiceFillDetailsActivity createInvoiceFillDetailsActivity) {
        this.invoice = invoice;
        this.activity = createInvoiceFillDetailsActivity;
    }

    @Override
    public final void a(Object value) {
        Invoice invoice = this.invoice;
        g.b.c.k_2 this$0 = this.activity;
        // The picked value must be a Long. Any other type throws ClassCastException here.
        Long dueDateMillis = (Long) value;
        int i = CreateInvoiceFillDetailsActivity.UNSET_ID;
        j.o.c.h_2.f(invoice, "$invoice");
        j.o.c.h_2.f(this$0, "this$0");
        DateFormats.DateConverter converter = DateFormats.helper;
        j.o.c.h_2.e(dueDateMillis, "it");
        // The label is formatted from invoice.dueDate as it stands after setDueDate, not from the
        // raw picked value.
        invoice.setDueDate(converter.toStartOfDay(dueDateMillis));
        ((TextView) this$0.findViewById(R.id.textDueDate)).setText(converter.formatInstant(invoice.dueDate, DateFormats.defaultPattern));

    }
}
