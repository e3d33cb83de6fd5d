/*
 * Click handler on the onboarding screen that starts CreateBusinessProfileActivity with no extras,
 * whichever view was clicked.
 */
package app.onboarding;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.OnBoardingActivity;
import org.gardeto.smb.invoice.business.CreateBusinessProfileActivity;

public final class OpenBusinessProfileListener implements View.OnClickListener {
    public final OnBoardingActivity activity;

    public OpenBusinessProfileListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingActivity activity = this.activity;
        // The Kotlin check throws NullPointerException if the activity reference is null, before
        // any intent is built.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, CreateBusinessProfileActivity.class));
    }
}
