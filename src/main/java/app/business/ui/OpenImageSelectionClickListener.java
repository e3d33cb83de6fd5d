/*
 * Forwards a click on the create profile screen to the activity's openImageChooser; choosing and
 * handling the image happen in the activity.
 */
package app.business.ui;

import android.view.View;

import org.gardeto.smb.invoice.business.CreateBusinessProfileActivity;

public final class OpenImageSelectionClickListener implements View.OnClickListener {

    public final CreateBusinessProfileActivity activity;

    public OpenImageSelectionClickListener(CreateBusinessProfileActivity activity){
            this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.openImageChooser();
    }
}
