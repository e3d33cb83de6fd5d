package app.invoice.product.ui;

import android.content.DialogInterface;

import org.gardeto.smb.invoice.product.CreateProductActivity;

/**
 * Saves the product when the user confirms the save dialog shown while picking
 * products during invoice creation.
 */
public final class ConfirmSaveListener implements DialogInterface.OnClickListener {
    public final CreateProductActivity activity;

    public ConfirmSaveListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    /**
     * Only calls saveProduct. It ignores which button was pressed and does not finish the activity
     * itself.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.saveProduct();
    }
}
