/*
 * Dialog button listener that dismisses the clicked dialog, whichever button was pressed. It keeps
 * no state, so the one static instance can be reused by every dialog.
 */
package app.business.listeners;

import android.content.DialogInterface;

public final class DismissInfoListener implements DialogInterface.OnClickListener {
    public static final DismissInfoListener instance = new DismissInfoListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
