/*
 * Handles activation of a row in the business list. The row's Long selection key is stored as
 * businessInfo.businessId, and the wizard then moves one page forward with the same slide-left
 * animations and step indicator update as NextPageClickListener. As a Kotlin Function2 it can be
 * wrapped by TouchListenerWrapper, and it returns TRUE so the activation counts as handled.
 */
package app.customer.listeners;

import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import androidx.recyclerview.selection.ItemDetailsLookup;

import app.invoice.dao.CustomerInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

public final class NextPageTouchHandler extends Lambda<Boolean> implements Function2<ItemDetailsLookup.ItemDetails<Long>, MotionEvent, Boolean> {
    public final CreateCustomerProfileActivity activity;

    @Override
    public Boolean invoke(ItemDetailsLookup.ItemDetails<Long> o, MotionEvent o1) {
        ItemDetailsLookup.ItemDetails item = (ItemDetailsLookup.ItemDetails) o;
        MotionEvent event = (MotionEvent) o1;
        CustomerInfo info = this.activity.businessInfo;
        Long key = (Long) item.getSelectionKey();
        // The narrowing cast keeps only the low 32 bits of the key. For example, a key of 5 gives
        // businessId 5.
        info.businessId = (int) key.longValue();
        ((ViewAnimator) this.activity.findViewById(R.id.viewAnimator))
                .setOutAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_out_left));
        ((ViewAnimator) this.activity.findViewById(R.id.viewAnimator))
                .setInAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_right));
        ((ViewAnimator) this.activity.findViewById(R.id.viewAnimator)).showNext();
        CreateCustomerProfileActivity createCustomerProfileActivity = this.activity;
        createCustomerProfileActivity.updateStepIndicator(((ViewAnimator) createCustomerProfileActivity.findViewById(R.id.viewAnimator)).getDisplayedChild());
        // Returning TRUE reports the activation as consumed to the selection library.
        return Boolean.TRUE;
    }

    public NextPageTouchHandler(CreateCustomerProfileActivity activity) {
        // The 2 matches the two parameters that invoke takes.
        super(2);
        this.activity = activity;
    }
}
