package app.invoice.ui;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.invoiceDetails.CreateInvoiceFillDetailsActivity;

/**
 * Every dialog button routed here behaves the same way. The dialog and which arguments are
 * ignored, and the activity's back dispatcher is run.
 */
public final class CreateInvoiceDialogListener implements DialogInterface.OnClickListener {
    public final CreateInvoiceFillDetailsActivity activity;

     @Override
     public final void onClick(DialogInterface dialog, int which) {
         Intrinsics.checkNotNullParameter(activity, "this$0");
         activity.getOnBackPressedDispatcher().onBackPressed();
     }

    public CreateInvoiceDialogListener(CreateInvoiceFillDetailsActivity createInvoiceFillDetailsActivity) {
        this.activity = createInvoiceFillDetailsActivity;
    }
}
