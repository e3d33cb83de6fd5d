/*
 * Click handler on InvoicePreviewActivity that, while the invoice is not yet created, asks for
 * confirmation before creation and reveals the image button.
 */
package app.invoice.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import app.business.listeners.DismissAlertListener;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProceedToCreateInvoiceListener implements View.OnClickListener {
    public final InvoicePreviewActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Once activity.invoiceCreated is true, the click does nothing.
        if (!activity.invoiceCreated) {
            Intrinsics.checkNotNullParameter(activity, "context");
            InvoiceLogClickListener saveClickListener = new InvoiceLogClickListener(activity);
            Intrinsics.checkNotNullParameter(saveClickListener, "saveClickListener");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Not cancelable, so back or an outside tap cannot close it; the user must choose
            // create or cancel.
            builder.setCancelable(false);
            builder.setMessage(R.string.proceed_to_create_invoice);
            builder.setPositiveButton(R.string.create, saveClickListener);
            builder.setNegativeButton(R.string.cancel, DismissAlertListener.instance);
            builder.create().show();
            ((ImageButton) activity.findViewById(R.id.imageButton)).setVisibility(View.VISIBLE);
        }
    }

    public ProceedToCreateInvoiceListener(InvoicePreviewActivity invoicePreviewActivity) {
        this.activity = invoicePreviewActivity;
    }

}
