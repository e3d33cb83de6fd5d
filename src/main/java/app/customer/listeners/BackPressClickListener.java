package app.customer.listeners;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

public final class BackPressClickListener implements DialogInterface.OnClickListener {
    public final CreateCustomerProfileActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Calls onBackPressed() on the activity's back dispatcher; the dialog and which arguments are ignored.
        ComponentActivity activity = this.activity;
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public BackPressClickListener(CreateCustomerProfileActivity activity) {
        this.activity = activity;
    }
}
