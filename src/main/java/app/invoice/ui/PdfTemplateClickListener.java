/*
 * Opens TemplateActivity with the preview's current invoice object and its detail lines as extras,
 * so the template screen gets whatever the preview holds at the moment of the click.
 */
package app.invoice.ui;

import android.content.Intent;
import android.view.View;

import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;
import org.gardeto.smb.invoice.invoiceDetails.pdf.TemplateActivity;

public final class PdfTemplateClickListener implements View.OnClickListener {
    public final InvoicePreviewActivity activity;

    public PdfTemplateClickListener(InvoicePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getBaseContext(), TemplateActivity.class);
        intent.putExtra("invoiceObject", activity.invoice);
        intent.putExtra("invoiceDetailExtra", activity.invoiceDetails);
        activity.startActivity(intent);
    }
}
