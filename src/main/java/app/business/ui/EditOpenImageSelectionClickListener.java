/*
 * Forwards a click on the view it is attached to to the edit screen activity's openImageChooser,
 * and keeps no state of its own.
 */
package app.business.ui;

import android.view.View;

import org.gardeto.smb.invoice.business.EditBusinessProfileActivity;

public final class EditOpenImageSelectionClickListener implements View.OnClickListener {

    public final EditBusinessProfileActivity activity;

    public EditOpenImageSelectionClickListener(EditBusinessProfileActivity activity){
            this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.openImageChooser();
    }


}
