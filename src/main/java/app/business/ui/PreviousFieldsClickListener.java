/*
 * Moves the create profile wizard one page back, with the new page sliding in from the left, and
 * passes the new page index to the activity's step indicator.
 */
package app.business.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.CreateBusinessProfileActivity;

public final class PreviousFieldsClickListener implements View.OnClickListener {

    public final CreateBusinessProfileActivity activity;
    public PreviousFieldsClickListener(CreateBusinessProfileActivity activity){
            this.activity = activity;
    }


    @Override
    public final void onClick(View it) {

        ((ViewAnimator)activity.findViewById(R.id.viewAnimator)).setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_left));
        ((ViewAnimator)activity.findViewById(R.id.viewAnimator)).setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_right));
        ((ViewAnimator)activity.findViewById(R.id.viewAnimator)).showPrevious();
        // Read after showPrevious, so the indicator sees the new index; on page 0 ViewAnimator
        // wraps to the last page, for example page 2 when there are three pages.
        activity.updateStepIndicator(( (ViewAnimator)activity.findViewById(R.id.viewAnimator)).getDisplayedChild());

    }

}
