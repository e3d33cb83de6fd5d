/*
 * Opens the customer-creation screen when the bound view is tapped, using a scene transition that
 * animates from the tapped view into the new activity.
 */
package app.customer.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;
import org.gardeto.smb.invoice.customer.ManageCustomersActivity;

public final class AddCustomerClickListener implements View.OnClickListener {
    public final ManageCustomersActivity activity;

    public AddCustomerClickListener(final ManageCustomersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        int zeroValue;
        final ManageCustomersActivity activity = this.activity;
        zeroValue = ManageCustomersActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(v, "v");
        // The tapped view becomes the shared element under the name "transition"; the target
        // screen needs a view with that same transition name for the animation to link the two.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, v, "transition");
        Intrinsics.checkNotNullExpressionValue(options, "makeSceneTransitionAnimation(this, view, \"transition\")");
        // Passing options.toBundle() is what applies the transition; without it the activity would
        // open with the default animation.
        activity.startActivity(new Intent(activity, CreateCustomerProfileActivity.class), options.toBundle());
    }
}
