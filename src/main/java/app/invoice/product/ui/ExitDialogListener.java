package app.invoice.product.ui;

import android.content.DialogInterface;

import org.gardeto.smb.invoice.product.CreateProductActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final CreateProductActivity activity;

    public ExitDialogListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls the activity's back dispatcher for any button. Neither dialog nor which is used.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
