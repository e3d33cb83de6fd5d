package app.invoice.pdf;

import android.view.View;

import org.gardeto.smb.invoice.invoiceDetails.pdf.TemplateActivity;

/**
 * Renders the PDF for key and passes the result to an EmailInvoiceAction bound to the activity.
 */
public final class PdfShareClickListener implements View.OnClickListener {
    public final PdfExporter loader;
    public final String key;
    public final TemplateActivity activity;

    public PdfShareClickListener(PdfExporter loader, String key, TemplateActivity activity) {
        this.loader = loader;
        this.key = key;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PdfExporter exporter = this.loader;
        String str = this.key;
        TemplateActivity templateActivity = this.activity;
        // A new callback is created for each click.
        exporter.renderPdf(str, new EmailInvoiceAction(templateActivity));
    }
}
