/*
 * Builds a send intent for the cached invoice PDF and lets the user pick the receiving app from a
 * chooser. The subject, body and recipient come from the activity's invoiceObject JSON string. The
 * attachment is a content URI for the same cache path that PdfExporter writes, so the PDF must
 * already be there.
 */
package app.invoice.pdf;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.gardeto.smb.invoice.invoiceDetails.pdf.TemplateActivity;

/**
 * Shares the generated invoice PDF with the customer by e-mail.
 */
public final class EmailInvoiceAction implements TemplateActivity.Callback {
    public final TemplateActivity activity;

    public EmailInvoiceAction(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("application/pdf");
        // The read grant lets the receiving app open the content URI attached below.
        email.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        JSONObject invoiceObject = null;
        try {
            // getString throws JSONException for any missing key used in the body, subject or
            // recipient, so the chooser is not opened when one is absent.
            invoiceObject = new JSONObject(activity.invoiceObject);
            String message = new StringBuilder("Dear ")
                    .append(invoiceObject.getString("billedTo"))
                    .append(", \n\n\tYour invoice ")
                    .append(invoiceObject.getString("title"))
                    .append(" bearing no ")
                    .append(invoiceObject.getString("invoiceNumber"))
                    .append(" is due on ")
                    .append(invoiceObject.getString("due"))
                    .append(" for ")
                    .append(invoiceObject.getString("totalOutstandingPayment"))
                    .append(".\n")
                    .append("Attached is invoice for your reference in case if you missed it.\n")
                    .append("Please feel free to reach out to us for any clarifications.\n")
                    .append("\nThanks,\n")
                    .append(invoiceObject.getString("businessName"))
                    .append(",\n")
                    .append("Contact:")
                    .append(invoiceObject.getString("businessPhone")).toString();
            // A title of Rent with a due value of X gives the subject Rent: Due on X.
            email.putExtra(Intent.EXTRA_SUBJECT, invoiceObject.getString("title") + ": Due on " + invoiceObject.getString("due"));
            email.putExtra(Intent.EXTRA_TEXT, message);
            // EXTRA_EMAIL takes an array of addresses; here it holds only customerEmail.
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{invoiceObject.getString("customerEmail")});
        } catch (JSONException e) {
            // Rethrown unchanged, without wrapping
            throw sneakyThrow(e);
        }

        File cache = activity.getCacheDir();
        File dir = new File(cache, "daytodayinvoice");
        // Only the directory is created here; the PDF inside it comes from PdfExporter.
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, "DaytoDayInvoice.pdf");
        // The authority is the package name plus a fixed suffix. It must equal the authority of
        // the app's declared FileProvider, whose configured paths must cover this cache folder, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".org.gardeto.smb.invoice.common.GenericFileProvider", file);
        email.putExtra(Intent.EXTRA_STREAM, uri);

        Intent chooser = Intent.createChooser(email, "Open With");
        // NEW_TASK starts the chooser in its own task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(chooser);
    }

    /**
     * The erased cast lets a checked JSONException escape onAction, which declares none.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
