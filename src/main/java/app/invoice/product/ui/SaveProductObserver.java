package app.invoice.product.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import org.gardeto.smb.invoice.product.CreateProductActivity;

public final class SaveProductObserver implements Observer {
    public final CreateProductActivity activity;

    public SaveProductObserver(CreateProductActivity activity) {
        this.activity = activity;
    }

    /**
     * The value is the inserted row id. A null value throws on unboxing, and the long is narrowed
     * to int for setProductId. It returns under the same key and result code as DiscardProductListener.
     */
    @Override
    public final void onChanged(Object o) {
        CreateProductActivity activity = this.activity;
        Long rowId = (Long) o;
        Toast.makeText(activity.getBaseContext(),
                "Inserted " + activity.productInfo.getProductName(),
                Toast.LENGTH_LONG).show();

        activity.productInfo.setProductId((int) rowId.longValue());
        Intent intent = new Intent();
        intent.putExtra("newlyCreatedProduct", activity.productInfo);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
