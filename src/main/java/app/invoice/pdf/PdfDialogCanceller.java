/*
 * Callback that cancels the owning PdfExporter's progress dialog; PdfExporter runs it before the
 * caller's action once the PDF is written.
 */
package app.invoice.pdf;

/**
 * Cancels the progress dialog.
 */
public final class PdfDialogCanceller implements PdfExporter.PdfCancelCallback {
    public final PdfExporter exporter;

    public PdfDialogCanceller(PdfExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public void onCancel() {
        exporter.progressDialog.cancel();
    }
}
