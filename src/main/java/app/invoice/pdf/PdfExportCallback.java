package app.invoice.pdf;

import android.content.Intent;

import org.gardeto.smb.invoice.invoiceDetails.pdf.TemplateActivity;

/**
 * Asks the user where to save the generated invoice PDF. TemplateActivity.onActivityResult
 * (request 1) copies the cached PDF to the chosen document.
 */
public final class PdfExportCallback implements TemplateActivity.Callback {
    public final TemplateActivity activity;

    public PdfExportCallback(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, "DaytoDayInvoice.pdf");
        activity.startActivityForResult(intent, 1);
    }
}
