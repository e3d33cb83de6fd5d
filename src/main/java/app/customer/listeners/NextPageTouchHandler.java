package app.customer.listeners;

import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import app.invoice.dao.CustomerInfo;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

/**
 * Item touch handler: it records the touched item's key as businessInfo.businessId, then advances
 * the wizard one page.
 */
public final class NextPageTouchHandler extends j.o.c.i_2 implements j.o.b.p<g.u.b.t.a_2<Long>, MotionEvent, Boolean> {
    public final CreateCustomerProfileActivity activity;

    @Override
    public Object c(Object o, Object o1) {
        g.u.b.t.a_2 item = (g.u.b.t.a_2) o;
        MotionEvent event = (MotionEvent) o1;
        CustomerInfo info = this.activity.businessInfo;
        Long key = (Long) item.b();
        // The Long key is narrowed to int. Keys outside int range are truncated, and negative keys
        // stay negative.
        info.businessId = (int) key.longValue();
        ((ViewAnimator) this.activity.findViewById(R.id.viewAnimator))
                .setOutAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_out_left));
        ((ViewAnimator) this.activity.findViewById(R.id.viewAnimator))
                .setInAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_right));
        ((ViewAnimator) this.activity.findViewById(R.id.viewAnimator)).showNext();
        CreateCustomerProfileActivity createCustomerProfileActivity = this.activity;
        createCustomerProfileActivity.updateStepIndicator(((ViewAnimator) createCustomerProfileActivity.findViewById(R.id.viewAnimator)).getDisplayedChild());
        // Always returns TRUE; the event itself is never inspected.
        return Boolean.TRUE;
    }

    public NextPageTouchHandler(CreateCustomerProfileActivity activity) {
        // The 2 matches the two parameters that c takes.
        super(2);
        this.activity = activity;
    }
}
