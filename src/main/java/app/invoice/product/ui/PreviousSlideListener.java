/*
 * Moves the product form's ViewAnimator one step back with slide-in-left and slide-out-right
 * animations, then passes the new displayed index to updateStepIndicator.
 */
package app.invoice.product.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.product.CreateProductActivity;

public final class PreviousSlideListener implements View.OnClickListener {
    public final CreateProductActivity activity;

    public PreviousSlideListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateProductActivity activity = this.activity;
        ((ViewAnimator) activity.findViewById(R.id.viewAnimator)).setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_left));
        ((ViewAnimator) this.activity.findViewById(R.id.viewAnimator)).setOutAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_out_right));
        ((ViewAnimator) this.activity.findViewById(R.id.viewAnimator)).showPrevious();
        int childIndex = ((ViewAnimator) this.activity.findViewById(R.id.viewAnimator)).getDisplayedChild();
        this.activity.updateStepIndicator(childIndex);
    }
}
