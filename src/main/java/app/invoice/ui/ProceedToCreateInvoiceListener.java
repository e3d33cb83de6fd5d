package app.invoice.ui;

import android.view.View;
import android.widget.ImageButton;

import app.business.listeners.DismissAlertListener;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;

/**
 * Asks for confirmation before creating the invoice. It does nothing once invoiceCreated is true.
 */
public final class ProceedToCreateInvoiceListener implements View.OnClickListener {
    public final InvoicePreviewActivity activity;

    @Override
    public final void onClick(View view) {
        InvoicePreviewActivity this$0 = this.activity;
        int i = InvoicePreviewActivity.DEFAULT_FLAG;
        j.o.c.h_2.f(this$0, "this$0");
        if (!this$0.invoiceCreated) {
            j.o.c.h_2.f(this$0, "context");
            InvoiceLogClickListener saveClickListener = new InvoiceLogClickListener(this$0);
            j.o.c.h_2.f(saveClickListener, "saveClickListener");
            g.b.c.j_2.a_2 builder = new g.b.c.j_2.a_2(this$0);
            builder.a.k = false;
            builder.b(R.string.proceed_to_create_invoice);
            // Create runs InvoiceLogClickListener. Cancel uses the shared DismissAlertListener.
            builder.e(R.string.create, saveClickListener);
            builder.c(R.string.cancel, DismissAlertListener.instance);
            // imageButton becomes visible as soon as the dialog opens, before the user picks
            // create or cancel.
            builder.a().show();
            ((ImageButton) this$0.findViewById(R.id.imageButton)).setVisibility(View.VISIBLE);
        }
    }

    public ProceedToCreateInvoiceListener(InvoicePreviewActivity invoicePreviewActivity) {
        this.activity = invoicePreviewActivity;
    }

}
