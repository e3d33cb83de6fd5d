/*
 * Dialog button listener that dismisses the dialog and then finishes the activity that the owning
 * DialogHelper's context refers to.
 */
package app.business.listeners;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final DialogHelper owner;

    public FinishActivityListener(DialogHelper dialogHelper) {
        this.owner = dialogHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogHelper dialogHelper = this.owner;
        // The helper's context must be an Activity, otherwise the cast on the next line throws
        // ClassCastException after the dialog is already gone.
        dialogInterface.dismiss();
        ((Activity) dialogHelper.getContext()).finish();
    }
}
