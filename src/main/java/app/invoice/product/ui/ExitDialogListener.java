package app.invoice.product.ui;

import android.content.DialogInterface;

import org.gardeto.smb.invoice.product.CreateProductActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final CreateProductActivity activity;

    public ExitDialogListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls activity.j_3.b() for any button. Neither dialog nor which is used.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.j_3.b();
    }
}
