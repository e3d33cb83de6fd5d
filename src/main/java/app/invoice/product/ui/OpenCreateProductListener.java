/*
 * Opens the product creation screen from the product list with a shared-element transition that
 * starts from the clicked view.
 */
package app.invoice.product.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import org.gardeto.smb.invoice.product.CreateProductActivity;
import org.gardeto.smb.invoice.product.ManageProductsActivity;

public final class OpenCreateProductListener implements View.OnClickListener {

  public final ManageProductsActivity activity;

  public OpenCreateProductListener(ManageProductsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The clicked view is paired under the transition name "transition"; the animation links it
    // only to a view in the new screen that has the same name.
    ActivityOptionsCompat options = ActivityOptionsCompat
        .makeSceneTransitionAnimation(activity, v, "transition");
    Intent intent = new Intent(activity, CreateProductActivity.class);
    Bundle bundle = options.toBundle();
    activity.startActivity(intent, bundle);
  }
}
