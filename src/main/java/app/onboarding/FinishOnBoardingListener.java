package app.onboarding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.OnBoardingActivity;

/**
 * Click handler that hands control to the activity's showOnboardingCards: the new user skips the
 * restore offer. It ignores which view was clicked.
 */
public final class FinishOnBoardingListener implements View.OnClickListener {
    public final OnBoardingActivity activity;

    public FinishOnBoardingListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showOnboardingCards();
    }
}
