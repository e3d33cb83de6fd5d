/*
 * Moves the create profile wizard one page forward with a slide-to-the-left animation and tells
 * the activity which page is now shown, so the step indicator matches.
 */
package app.business.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.CreateBusinessProfileActivity;

public final class NextFieldsClickListener implements View.OnClickListener {

    public final CreateBusinessProfileActivity activity;

    public NextFieldsClickListener(CreateBusinessProfileActivity activity){
            this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ((ViewAnimator)activity.findViewById(R.id.viewAnimator)).setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_left));
        ((ViewAnimator)activity.findViewById(R.id.viewAnimator)).setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_right));
        ((ViewAnimator)activity.findViewById(R.id.viewAnimator)).showNext();
        // Read after showNext, so the indicator gets the new index; on the last page ViewAnimator
        // wraps around to page 0.
        activity.updateStepIndicator(( (ViewAnimator)activity.findViewById(R.id.viewAnimator)).getDisplayedChild());
    }
}
