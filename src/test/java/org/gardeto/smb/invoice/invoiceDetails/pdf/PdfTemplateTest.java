/*
 * Checks the template screen opened from the invoice preview. Picking template, colour and font
 * chips is checked against the HTML loaded into the preview WebView. Share and download are
 * followed through the exporter's own WebView, the print adapter the shadow supplies, the cached
 * PDF, the chooser and the create-document result. render() reaches the exporter through the
 * button's click listener, fires onPageFinished by hand and pumps so the writes finish.
 * onePagePdf() builds the exact bytes the adapter writes, so share and export can be compared byte
 * for byte.
 */
package org.gardeto.smb.invoice.invoiceDetails.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.invoice.pdf.PdfExporter;
import app.invoice.pdf.PdfExportClickListener;
import app.invoice.pdf.PdfShareClickListener;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;
import org.gardeto.smb.invoice.invoiceDetails.PayPdfFixture;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * From the home list's row and the invoice preview: template, colour and font reach the HTML; share and export write the PDF through the print
 * adapter. Robolectric's WebView neither runs the page nor prints it: the test fires the page-load
 * callbacks and its print adapter writes a one-page PDF; every step around it is the app's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = PdfTemplateTest.PrintingWebView.class)
public class PdfTemplateTest {
    private PayPdfFixture f;
    /**
     * The template screen that setUp builds; each test works on it.
     */
    private TemplateActivity screen;

    /** The WebView's print adapter: lays out one A4 page and writes a small PDF naming the document. */
    @Implements(WebView.class)
    public static class PrintingWebView extends ShadowWebView {
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String name) {
            return new PrintDocumentAdapter() {
                @Override public void onLayout(PrintAttributes old, PrintAttributes attrs, CancellationSignal s, LayoutResultCallback cb, Bundle b) {
                    // Reports a single page, and true marks the content as changed.
                    cb.onLayoutFinished(new PrintDocumentInfo.Builder(name).setPageCount(1).build(), true);
                }

                @Override public void onWrite(PageRange[] pages, ParcelFileDescriptor fd, CancellationSignal s, WriteResultCallback cb) {
                    // Try-with-resources closes the stream before the result is reported.
                    try (FileOutputStream out = new FileOutputStream(fd.getFileDescriptor())) {
                        out.write(onePagePdf(name));
                    } catch (IOException e) { cb.onWriteFailed(e.toString()); return; }
                    // Reports the requested ranges as the pages written.
                    cb.onWriteFinished(pages);
                }
            };
        }
    }

    /**
     * Builds a minimal PDF 1.4 file: five objects (catalog, page tree, one 595 by 842 point page,
     * its content stream, a Helvetica font), an xref table of byte offsets and a trailer naming
     * the catalog as root. text goes unescaped inside a PDF string literal.
     */
    static byte[] onePagePdf(String text) {
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                null, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        // Begins text, selects Helvetica at 18 points, moves to (72, 770) from the bottom-left
        // corner, shows the text and ends.
        String stream = "BT /F1 18 Tf 72 770 Td (" + text + ") Tj ET";
        // /Length counts characters, which equal bytes for ASCII text. This slot stays null until
        // the stream and its length are known.
        objects[3] = "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream";
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // Entry 0 is the free-list head, and "0 6" covers it plus the five objects. Each entry is
        // exactly 20 bytes: a 10-digit offset, a space, a 5-digit generation, a space, a flag, a
        // space and a newline.
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // The offset is taken before the object is appended, so it points at its "N 0 obj"
            // line. For example, object 1 sits at 9, right after the 9-byte "%PDF-1.4\n" header.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref must give the byte offset of the xref keyword, which is the length written so
        // far.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    @Before public void setUp() throws Exception {
        f = new PayPdfFixture(RuntimeEnvironment.getApplication());
        f.seed();
        // Home list row -> invoice preview -> its PDF button.
        InvoicePreviewActivity preview = f.openPreview();
        preview.findViewById(R.id.imageButton).performClick();
        // The PDF button only records the intent, so the template screen is built from it and then
        // pumped so its database reads finish.
        screen = Robolectric.buildActivity(TemplateActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        f.pump();
    }

    @After public void tearDown() { f.close(); }

    /**
     * Opens the option panel with button, then clicks every chip in group whose label equals
     * chipText exactly.
     */
    private void pick(int button, int group, String chipText) {
        screen.findViewById(button).performClick();
        ChipGroup chips = screen.findViewById(group);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((TextView) chips.getChildAt(i)).getText().toString().equals(chipText)) chips.getChildAt(i).performClick();
        }
    }

    /** Taps a FAB and lets the off-screen page "finish loading"; returns the cached PDF. */
    private File render(int fab) {
        View button = screen.findViewById(fab);
        button.performClick();
        // The listener is read back from the button's shadow to reach the exporter. Share and
        // download use different listener classes, each holding the exporter in loader.
        View.OnClickListener listener = shadowOf(button).getOnClickListener();
        PdfExporter exporter = listener instanceof PdfShareClickListener ? ((PdfShareClickListener) listener).loader : ((PdfExportClickListener) listener).loader;
        String html = shadowOf(exporter.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<title>template2</title>"));
        // Robolectric never finishes loading the page, so the callback is fired by hand; pump()
        // then lets the PDF writing that follows it complete.
        shadowOf(exporter.webView).getWebViewClient().onPageFinished(exporter.webView, null);
        f.pump();
        // The cached PDF that the exporter wrote.
        return exporter.pdfFile;
    }

    @Test public void templateColourAndFontReachTheHtml() {
        pick(R.id.btn_template, R.id.chipGroup, "template2");
        pick(R.id.btn_color, R.id.chipGroupColor, "crimson");
        pick(R.id.btn_font, R.id.chipGroupFont, "Courier New, monospace");
        // After the last pick the font panel is shown and the template chips are hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chipsFont).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.chips).getVisibility());
        String html = shadowOf((WebView) screen.findViewById(R.id.layout_preview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<title>template2</title>"));
        assertTrue(html.contains("font-family: Courier New, monospace;"));
        // The crimson chip becomes #DC143C in the header style.
        assertTrue(html.contains(".head { background: #DC143C;"));
        // The invoice JSON holds what the business, customer and address observers added.
        assertTrue(html, html.contains("\"billedTo\":\"Bolt Ltd\"") && html.contains("\"customerEmail\":\"bo@bolt.test\"")
                && html.contains("9 Side Rd") && html.contains("1 Main St") && html.contains("\"itemName\":\"Bolt\""));
    }

    @Test public void shareAttachesThePdfAndExportCopiesIt() throws IOException {
        pick(R.id.btn_template, R.id.chipGroup, "template2");
        File pdf = render(R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Share starts a chooser that wraps an ACTION_SEND carrying the PDF.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("application/pdf", email.getType());
        assertArrayEquals(new String[]{"bo@bolt.test"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("March: Due on "));
        Uri stream = email.getParcelableExtra(Intent.EXTRA_STREAM);
        // The PDF goes out as a content URI; reading it through the resolver must give the same
        // bytes as the cached file.
        assertEquals("content", stream.getScheme());
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        try (InputStream in = f.app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(bytes, org.apache.commons.io.IOUtils.toByteArray(in));
        }
        // The header written by onePagePdf shows the bytes came from the shadow's adapter.
        assertTrue(new String(bytes, StandardCharsets.US_ASCII).startsWith("%PDF-1.4"));
        System.out.println("share intent: " + email + " extras " + email.getExtras() + "\nPDF " + pdf + " (" + bytes.length + " bytes)");

        // Download goes through the system document picker. The test answers it with a file URI in
        // the app's files directory, and the exported bytes must equal the shared ones.
        render(R.id.download);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        File target = new File(f.app.getFilesDir(), "exported.pdf");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
        // After the export, the folder the shared PDF was cached in no longer exists.
        assertFalse(pdf.getParentFile().exists());
        // Keeps a copy relative to the working directory for inspection; REPLACE_EXISTING lets
        // reruns overwrite it.
        Files.copy(target.toPath(), new File("target/paypdf-exported.pdf").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
}
