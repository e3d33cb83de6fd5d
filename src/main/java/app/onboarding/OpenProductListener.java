/*
 * Click handler on the onboarding screen that starts CreateProductActivity with no extras. Unlike
 * OpenCustomerListener, it does not first check that a business profile exists.
 */
package app.onboarding;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.OnBoardingActivity;
import org.gardeto.smb.invoice.product.CreateProductActivity;

public final class OpenProductListener implements View.OnClickListener {
    public final OnBoardingActivity activity;

    public OpenProductListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingActivity activity = this.activity;
        // Throws NullPointerException if the captured activity is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, CreateProductActivity.class));
    }
}
