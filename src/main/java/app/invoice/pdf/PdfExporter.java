/*
 * Turns an HTML string into a PDF in the app cache. renderPdf loads the HTML into a new WebView.
 * When the page finishes, it builds a print adapter and hands it to PrintJobManager.email,
 * together with the target file and a callback. That callback cancels progressDialog and then runs
 * the caller's action. The webView field keeps the view referenced from loading until that
 * handover. replaceAllMatches is a separate in-place regex substitution on a StringBuilder.
 */
package app.invoice.pdf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.print.PrintDocumentAdapter;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.print.PrintJobManager;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.pdf.TemplateActivity;

public final class PdfExporter {

    public File pdfFile;
    public WebView webView;
    public InputStream inputStream;
    public Context context;
    public StringBuilder builder;
    public AlertDialog progressDialog;

    public PdfExporter(Context context) {
        this.context = context;
        builder = new StringBuilder();

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setView((android.view.View) null);
        builder.setView(R.layout.dialog_progress_pdf);
        // The user cannot dismiss the dialog, so only cancel calls, such as PdfDialogCanceller's,
        // close it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        progressDialog = dialog;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void renderPdf(String html, final TemplateActivity.Callback param) {
        WebView view = new WebView(context);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Context context = PdfExporter.this.context;
                PrintDocumentAdapter documentAdapter;
                WebView webView = view;
                documentAdapter = webView.createPrintDocumentAdapter("DaytoDayInvoice.pdf");
                File cache = context.getCacheDir();
                File dir = new File(cache, "daytodayinvoice");
                if (!dir.exists())
                    dir.mkdirs();
                // This is the same cache folder and file name that EmailInvoiceAction attaches, so
                // a later email finds this output.
                PdfExporter.this.pdfFile = new File(dir, "DaytoDayInvoice.pdf");

                PrintJobManager mgr = PrintJobManager.get();
                final PdfCancelCallback canceller = new PdfDialogCanceller(PdfExporter.this);
                // The action runs once the PDF is written, so it finds the file in place.
                mgr.email(context, documentAdapter, PdfExporter.this.pdfFile, new PdfCancelCallback() {
                    @Override
                    public void onCancel() {
                        canceller.onCancel();
                        param.onAction();
                    }
                });
                // The reference is dropped only after the adapter has been handed over.
                PdfExporter.this.webView = null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of passing it to
                // another app.
                return false;
            }
        });

        WebSettings settings = view.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);

        // With null HTML nothing loads, so onPageFinished never fires and the caller's action
        // never runs.
        if (html != null)
            view.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);

        webView = view;
    }

    /**
     * find is a regular expression, while replace is inserted literally, with no group references.
     * Scanning resumes just after each inserted text, so that text is never rescanned. Example: sb
     * aXbXc, find X, replace YY gives aYYbXc, resumes at index 3, then gives aYYbYYc.
     */
    public final void replaceAllMatches(StringBuilder sb, String find, String replace) {
        Pattern p = Pattern.compile(find);
        Matcher m = p.matcher(sb);
        int s = 0;
        // find(int) resets the matcher, so each search sees the length of sb after the previous
        // replacement.
        while (m.find(s)) {
            sb.replace(m.start(), m.end(), replace);
            s = m.start() + replace.length();
        }
    }

    public interface PdfCancelCallback {
        void onCancel();
    }
}
