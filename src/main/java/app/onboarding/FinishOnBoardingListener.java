package app.onboarding;

import android.view.View;

import j.o.c.h_2;

import org.gardeto.smb.invoice.OnBoardingActivity;

/**
 * Click handler that hands control to the activity's finishOnBoarding. It ignores which view was
 * clicked.
 */
public final class FinishOnBoardingListener implements View.OnClickListener {
    public final OnBoardingActivity activity;

    public FinishOnBoardingListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingActivity activity = this.activity;
        int i = OnBoardingActivity.MARKER;
        h_2.f(activity, "this$0");
        activity.finishOnBoarding();
    }
}
