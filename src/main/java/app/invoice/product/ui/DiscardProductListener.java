/*
 * Handles No on the save dialog. The product goes back to the caller unsaved, with id -1 in place
 * of a database id. It returns under the newlyCreatedProduct key with RESULT_OK, the same key and
 * code SaveProductObserver uses after an insert.
 */
package app.invoice.product.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import org.gardeto.smb.invoice.product.CreateProductActivity;

public final class DiscardProductListener implements DialogInterface.OnClickListener {
    public final CreateProductActivity activity;

    public DiscardProductListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.productInfo.setProductId(-1);
        Intent intent = new Intent();
        intent.putExtra("newlyCreatedProduct", activity.productInfo);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
