/*
 * Click handler for the welcome screen that ignores the clicked view and calls the activity's
 * openOnBoarding. The Kotlin check throws NullPointerException if the activity is null.
 */
package app.onboarding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.WelcomeActivity;

public final class FinishWelcomeListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public FinishWelcomeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openOnBoarding();
    }
}
