/*
 * PrintJobManager.get creates one shared instance on its first call and returns that same instance
 * afterwards. email drives a PrintDocumentAdapter through its lifecycle by hand: onStart,
 * onLayout, then onWrite from inside the layout callback. Each ending path shown (open failure,
 * layout failure, write failure, write success) calls adapter.onFinish, which pairs with the
 * onStart call. Only a finished write reaches the caller, through callback.onCancel, after the
 * file descriptor is closed.
 */
package app.print;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import app.invoice.pdf.PdfExporter;

/**
 * Writes the document of a print adapter (the WebView's) into a PDF file, without the print
 * dialog: layout on A4, then write all pages to the file.
 */
public final class PrintJobManager {
    private static final String TAG = "PrintJobManager";
    private static PrintJobManager instance;

    public static PrintJobManager get() {
        if (instance == null) {
            instance = new PrintJobManager();
        }
        return instance;
    }

    /**
     * Lays out and writes the adapter's document to pdfFile, then calls callback once the file is
     * written. A failed layout or write is logged and the callback is not called.
     */
    public void email(Context context, final PrintDocumentAdapter adapter, final File pdfFile,
                      final PdfExporter.PdfCancelCallback callback) {
        // The adapter lays out its content for these attributes: an A4 page, 600 by 600 dpi, and
        // no minimum margins.
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        adapter.onStart();
        // Old attributes are null because this is the first layout. The CancellationSignal is
        // never cancelled, and the extras Bundle is empty.
        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final ParcelFileDescriptor descriptor;
                try {
                    // MODE_CREATE makes the file if it is missing. MODE_TRUNCATE empties an
                    // existing file first, so a shorter PDF keeps no trailing bytes from an older
                    // one.
                    descriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_CREATE
                            | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (IOException e) {
                    Log.e(TAG, "Cannot open " + pdfFile, e);
                    adapter.onFinish();
                    return;
                }
                // ALL_PAGES asks for every page the layout produced.
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                // The descriptor is closed before the callback runs, so whatever
                                // the callback does with pdfFile sees a closed file.
                                close(descriptor);
                                adapter.onFinish();
                                callback.onCancel();
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                Log.e(TAG, "Write failed: " + error);
                                close(descriptor);
                                adapter.onFinish();
                            }
                        });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                Log.e(TAG, "Layout failed: " + error);
                adapter.onFinish();
            }
        }, new Bundle());
    }

    /**
     * The IOException is logged and swallowed, so the write callbacks still go on to
     * adapter.onFinish.
     */
    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (IOException e) {
            Log.e(TAG, "Cannot close the PDF", e);
        }
    }
}
