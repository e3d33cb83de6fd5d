/*
 * Moves the profile wizard's ViewAnimator back one page with a slide-right transition, then passes
 * the displayed child index to updateStepIndicator. Both animations are assigned before
 * showPrevious because ViewAnimator applies the ones set at the moment of the switch.
 */
package app.customer.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

public final class PreviousPageClickListener implements View.OnClickListener {
    public final CreateCustomerProfileActivity activity;

    @Override
    public final void onClick(View view) {
        CreateCustomerProfileActivity activity = this.activity;
        ((ViewAnimator) activity.findViewById(R.id.viewAnimator))
                .setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_left));
        ((ViewAnimator) activity.findViewById(R.id.viewAnimator))
                .setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_right));
        ((ViewAnimator) activity.findViewById(R.id.viewAnimator)).showPrevious();
        // Read after showPrevious, so the indicator gets the page just shown.
        activity.updateStepIndicator(((ViewAnimator) activity.findViewById(R.id.viewAnimator)).getDisplayedChild());
    }

    public PreviousPageClickListener(CreateCustomerProfileActivity activity) {
        this.activity = activity;
    }
}
