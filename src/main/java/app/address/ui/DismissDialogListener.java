package app.address.ui;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import org.gardeto.smb.invoice.address.CreateAddressActivity;

/**
 * Dialog button handler on the create screen; ignores which button was pressed and calls through
 * the activity's OnBackPressedDispatcher.
 */
public final class DismissDialogListener
implements DialogInterface.OnClickListener {
   public final CreateAddressActivity activity;

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
    ComponentActivity componentActivity = activity;
    componentActivity.getOnBackPressedDispatcher().onBackPressed();
   }

   public DismissDialogListener(CreateAddressActivity activity) {
    this.activity = activity;
   }
}
