/*
 * Advances the profile wizard's ViewAnimator one page with a slide-left transition, then passes
 * the newly displayed child index to updateStepIndicator. The in and out animations are set before
 * showNext because ViewAnimator uses whichever animations are current at the moment it switches.
 */
package app.customer.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

public final class NextPageClickListener implements View.OnClickListener {
    public final CreateCustomerProfileActivity activity;

    @Override
    public final void onClick(View view) {
        CreateCustomerProfileActivity activity = this.activity;
        ((ViewAnimator) activity.findViewById(R.id.viewAnimator))
                .setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_left));
        ((ViewAnimator) activity.findViewById(R.id.viewAnimator))
                .setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_right));
        ((ViewAnimator) activity.findViewById(R.id.viewAnimator)).showNext();
        // The index is read after showNext, so the indicator receives the page now on screen.
        activity.updateStepIndicator(((ViewAnimator) activity.findViewById(R.id.viewAnimator)).getDisplayedChild());
    }

    public NextPageClickListener(CreateCustomerProfileActivity activity) {
        this.activity = activity;
    }
}
