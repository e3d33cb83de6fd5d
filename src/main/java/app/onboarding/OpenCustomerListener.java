/*
 * Click handler that starts CreateCustomerProfileActivity only when the activity's prefManager
 * reports that a business profile exists. Otherwise it shows a long toast asking the user to
 * create the business profile first.
 */
package app.onboarding;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.business.listeners.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.OnBoardingActivity;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

public final class OpenCustomerListener implements View.OnClickListener {
    public final OnBoardingActivity activity;

    public OpenCustomerListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppPreferences prefManager = activity.prefManager;
        // prefManager must be assigned on the activity before any click; a null value throws an
        // uninitialized-property exception.
        if (prefManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefManager");
            throw null;
        }
        if (prefManager.isBusinessCreated()) {
            activity.startActivity(new Intent(activity, CreateCustomerProfileActivity.class));
        } else {
            // No activity starts on this branch, so the user stays on the onboarding screen.
            Toast.makeText(activity, activity.getResources().getString(R.string.create_business_profile_first), Toast.LENGTH_LONG).show();
        }
    }
}
