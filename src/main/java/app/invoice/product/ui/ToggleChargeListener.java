/*
 * Shows or hides the charge section of the product form on each click of the expand control, and
 * swaps the arrow icon to match.
 */
package app.invoice.product.ui;

import android.view.View;
import android.widget.ImageView;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.product.CreateProductActivity;

public final class ToggleChargeListener implements View.OnClickListener {
    public final CreateProductActivity activity;

    public ToggleChargeListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only VISIBLE counts as shown. A section that is GONE or INVISIBLE is made visible and
        // gets the collapse icon.
        if (activity.findViewById(R.id.fragmentCharge).getVisibility() == View.VISIBLE) {
            activity.findViewById(R.id.fragmentCharge).setVisibility(View.GONE);
            ((ImageView) activity.findViewById(R.id.expandCharge)).setImageResource(R.drawable.ic_expand_more);
        } else {
            activity.findViewById(R.id.fragmentCharge).setVisibility(View.VISIBLE);
            ((ImageView) activity.findViewById(R.id.expandCharge)).setImageResource(R.drawable.ic_expand_less);
        }
    }
}
