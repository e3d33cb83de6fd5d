/*
 * Expands or collapses the tax section of the product creation screen on each click, and swaps the
 * arrow icon to match.
 */
package app.invoice.product.ui;

import android.view.View;
import android.widget.ImageView;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.product.CreateProductActivity;

public final class CreateProductTaxToggleListener implements View.OnClickListener {

  public final CreateProductActivity activity;

  public CreateProductTaxToggleListener(CreateProductActivity activity) {
    this.activity = activity;

  }

  @Override
  public final void onClick(View view) {
    // Only VISIBLE counts as open; a section that is GONE or INVISIBLE is made VISIBLE by the else
    // branch.
    if (activity.findViewById(R.id.fragmentTax).getVisibility() == View.VISIBLE) {
      // Collapsing uses GONE so the section frees its layout space, and the icon then shows the
      // expand-more arrow.
      activity.findViewById(R.id.fragmentTax).setVisibility(View.GONE);
      ((ImageView) activity.findViewById(R.id.expandTax))
          .setImageResource(R.drawable.ic_expand_more);
    } else {
      activity.findViewById(R.id.fragmentTax).setVisibility(View.VISIBLE);
      ((ImageView) activity.findViewById(R.id.expandTax))
          .setImageResource(R.drawable.ic_expand_less);
    }
  }
}
